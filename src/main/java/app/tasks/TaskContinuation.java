/*
 * Callback that derives an object from a finished PendingTask.
 */
package app.tasks;

public interface TaskContinuation {
    Object then(PendingTask task);
}
