/*
 * Click handler for a dialog's confirm button: it copies the trimmed text of an EditText into the
 * callback's value field, runs apply() on that callback, and then dismisses the dialog.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.callbacks.ActionCallback;

public final class ApplyDialogListener implements View.OnClickListener {
    public final ActionCallback action;
    public final Dialog dialog;
    public final EditText editText;

    public ApplyDialogListener(ActionCallback action, Dialog dialog, EditText editText) {
        this.action = action;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // With no callback, the click only closes the dialog, so the typed text is dropped.
        if (this.action == null) {
            this.dialog.dismiss();
            return;
        }
        this.action.value = this.editText.getText().toString().trim();
        this.action.apply();
        this.dialog.dismiss();
    }
}
