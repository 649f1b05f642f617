/*
 * Click handler for a config dialog's close control. Every click dismisses the same stored dialog
 * and does nothing else.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction.
 */
public final class CloseConfigDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseConfigDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
