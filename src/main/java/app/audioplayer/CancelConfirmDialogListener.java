/*
 * Click handler for a confirm button that holds an action and the dialog it belongs to. Both
 * references are fixed at construction and used on every click, and the action runs while the
 * dialog is still showing.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import app.callbacks.ActionCallback;

public final class CancelConfirmDialogListener implements View.OnClickListener {
    public final ActionCallback action;
    public final Dialog dialog;

    public CancelConfirmDialogListener(ActionCallback action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    public final void onClick(@NonNull View view) {
        // Applies the action, then closes the dialog. action must be non-null, because unlike
        // ApplyDialogListener there is no null check.
        this.action.apply();
        this.dialog.dismiss();
    }
}
