/*
 * Builds a PendingTask that already holds result and no exception, so it reports success.
 */
package app.tasks;

public final class TaskUtil {
    public static PendingTask completed(Object result) {
        return new PendingTask(result, null);
    }
}
