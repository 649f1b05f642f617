/*
 * Outcome of a finished task, where success means only that exception is null, so a null result
 * with no exception still counts as successful.
 */
package app.tasks;

public class PendingTask {
    public final Object result;
    public final Exception exception;

    public PendingTask(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
