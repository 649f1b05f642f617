/*
 * Runs an optional action callback on click and then closes the dialog it is bound to.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

import app.callbacks.ActionCallback;

public final class DialogActionClickListener implements View.OnClickListener {

    public final ActionCallback callback;
    public final Dialog dialog;

    public DialogActionClickListener(ActionCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // A null callback is allowed; the dialog is still dismissed, and only after any action has
        // run.
        if (callback != null) {
            callback.onAction();
        }
        dialog.dismiss();
    }
}
