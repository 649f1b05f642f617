package app.audioplayer;

import android.app.Dialog;
import android.view.View;

import app.callbacks.ActionCallback;

/**
 * Click listener that runs the callback's action, if a callback is set, and dismisses the dialog.
 */
public final class ConfirmDismissListener implements View.OnClickListener {

    public final ActionCallback callback;
    public final Dialog dialog;

    public ConfirmDismissListener(ActionCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * A null callback is allowed; the dialog is dismissed either way, after the action has run.
     */
    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.downloadAudio();
        }
        dialog.dismiss();
    }
}
