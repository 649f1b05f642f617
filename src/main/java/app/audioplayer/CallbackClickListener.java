/*
 * Turns a view click into a call to the confirm step of the SettingsSaveAction it is given, which
 * it keeps as a plain ActionCallback.
 */
package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;

public final class CallbackClickListener implements View.OnClickListener {

    public final ActionCallback callback;

    public CallbackClickListener(SettingsSaveAction callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.onConfirm();
    }

}
