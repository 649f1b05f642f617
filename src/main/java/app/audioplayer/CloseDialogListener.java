/*
 * Dismisses the held dialog on any tap of the attached view; no callback runs.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the dialog.
 */
public final class CloseDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
