package app.audioplayer;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction.
 */
public final class CloseDialogListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
