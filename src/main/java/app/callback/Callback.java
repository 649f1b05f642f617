package app.callback;

/**
 * perform returns a value typed by the given task's T.
 */
public interface Callback {
    <T> T perform(Task<T> task);

    /** A deferred computation producing a value. */
    interface Task<T> {
        T execute();
    }
}
