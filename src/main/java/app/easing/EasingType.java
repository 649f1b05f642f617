/*
 * Names which EasingEvaluator subclass to use; it holds the class, not an instance.
 */
package app.easing;

public final class EasingType {
    public final Class<? extends EasingEvaluator> evaluatorClass;

    public EasingType(Class<? extends EasingEvaluator> evaluatorClass) {
        this.evaluatorClass = evaluatorClass;
    }
}
