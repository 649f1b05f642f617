/*
 * Fades a view to a target alpha, using an ObjectAnimator on the view's "alpha" property for the
 * given duration. A second animator can follow when the first ends, driven by the next* fields.
 * The constructor fills those fields with null, -1 and 0.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AlphaAnimationTask
        implements Runnable {

    public final View view;
    public final String propertyName;
    public final float alpha;
    public final long duration;
    public final String nextPropertyName;
    public final float nextAlpha;
    public final long nextDuration;

    public AlphaAnimationTask(View view, float alpha, long duration) {

        this.view = view;
        this.propertyName = "alpha";
        this.alpha = alpha;
        this.duration = duration;
        this.nextPropertyName = null;
        this.nextAlpha = (float) -1.0;
        this.nextDuration = 0;

    }

    @Override
    public final void run() {
        // A one-value array makes the animator start from the view's current alpha and end at
        // alpha. For example, a current alpha of 1.0, alpha 0.0 and duration 300 fade the view out
        // over 300 ms.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(
                                               view,
                                               propertyName,
                                               new float[] {alpha})
                                               .setDuration(duration);
        // The follow-up animator is built only inside onAnimationEnd, so it starts after the first
        // animator has finished or been cancelled.
        if (nextPropertyName != null) {
            firstAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public final void onAnimationEnd(Animator animation) {
                    ObjectAnimator.ofFloat(
                        view,
                        nextPropertyName,
                        new float[] {nextAlpha})
                        .setDuration(nextDuration)
                        .start();
                }
            });
        }
        // The listener is attached before start, so the end callback cannot be missed.
        firstAnimator.start();
    }
}
