/*
 * Namespace class; its nested Failure holds the throwable of a failed operation.
 */
package app.result;

public final class Outcome {
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
