/*
 * Runs the callback when Enter is pressed down and consumes that event, while key-up events and
 * other keys return false and reach default handling.
 */
package app.audioplayer;

import android.view.KeyEvent;
import android.view.View;

import app.callbacks.ActionCallback;

public final class EnterKeyListener implements View.OnKeyListener {
    public final ActionCallback callback;
    public EnterKeyListener(SettingsSaveAction callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking only ACTION_DOWN keeps one Enter press from running the callback twice, once
        // for down and once for up.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            callback.execute();
            return true;
        }
        return false;
    }
}
