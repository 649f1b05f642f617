/*
 * Runnable that also receives stop and cleared notifications; implementers provide run, onStop and
 * onCleared.
 */
package app.callbacks;

public interface StopHook extends Runnable {
    void onStop();

    void onCleared();
}
