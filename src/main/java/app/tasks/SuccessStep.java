/*
 * Callback that maps a success result to a further PendingTask.
 */
package app.tasks;

public interface SuccessStep {
    PendingTask thenOnSuccess(Object result);
}
