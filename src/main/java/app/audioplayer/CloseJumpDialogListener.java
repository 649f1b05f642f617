/*
 * Click handler for the jump dialog's cancel control. It holds only the dialog reference set at
 * construction.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

public final class CloseJumpDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseJumpDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog; no action runs.
     */
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
