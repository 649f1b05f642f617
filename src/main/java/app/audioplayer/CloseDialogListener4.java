package app.audioplayer;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener4 implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener4(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; no action runs.
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
