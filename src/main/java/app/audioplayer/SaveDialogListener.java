/*
 * Click handler for a dialog's save button that passes non-blank, trimmed input to a callback
 * through its value field and refresh(), then closes the dialog. Unlike ApplyDialogListener, it
 * calls refresh() rather than apply() and keeps the dialog open when the input is empty.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.callbacks.ActionCallback;

public final class SaveDialogListener implements View.OnClickListener {
    public final ActionCallback action;
    public final Dialog dialog;
    public final EditText editText;

    public SaveDialogListener(ActionCallback action, Dialog dialog, EditText editText) {
        this.action = action;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // Without a callback, the dialog closes at once and no validation runs.
        if (this.action == null) {
            this.dialog.dismiss();
            return;
        }
        // Emptiness is checked after trimming, so whitespace-only input counts as empty. Empty
        // input shows the error and leaves the dialog open.
        if (!this.editText.getText().toString().trim().isEmpty()) {
            this.action.value = this.editText.getText().toString().trim();
            this.action.refresh();
            this.dialog.dismiss();
            return;
        }
        // setError marks the field itself, so the user can correct the input in the dialog that is
        // still open.
        this.editText.setError("\u0646\u0627\u0628\u06ce\u062a \u0628\u06d5\u062a\u0627\u06b5 \u0628\u06ce\u062a");
    }

}
