/*
 * Animation evaluator that eases between two numbers along a cubic curve.
 */
package app.easing;

import android.animation.TypeEvaluator;

/** Cubic ease in and out over the given duration. */
public class EasingEvaluator implements TypeEvaluator<Number> {
    public final float duration;

    public EasingEvaluator(float duration) {
        this.duration = duration;
    }

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        float change = endValue.floatValue() - start;
        // For any non-zero duration this cancels out, so t is twice fraction. Fraction 0.25 gives
        // t 0.5 and start plus 0.0625 of change. Fraction 0.75 gives t -0.5 after the shift and
        // start plus 0.9375 of change.
        float t = duration * fraction / (duration / 2.0F);
        if (t < 1.0F) {
            return start + change / 2.0F * t * t * t;
        }
        t -= 2.0F;
        return start + change / 2.0F * (t * t * t + 2.0F);
    }
}
