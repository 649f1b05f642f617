/*
 * Callback interface with a single onStart method for start notifications.
 */
package app.events;

public interface StartHook {
    void onStart();
}
