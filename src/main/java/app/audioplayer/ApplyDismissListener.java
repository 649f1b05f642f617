/*
 * Click handler that runs refresh() on the given callback and then dismisses the dialog, without
 * reading any input field.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

import app.callbacks.ActionCallback;

public final class ApplyDismissListener implements View.OnClickListener {
    public final ActionCallback action;
    public final Dialog dialog;

    public ApplyDismissListener(ActionCallback action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.action.refresh();
        this.dialog.dismiss();
    }
}
