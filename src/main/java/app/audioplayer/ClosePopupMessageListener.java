/*
 * Click handler for a popup message's close control. Every click dismisses the stored dialog and
 * nothing more.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction.
 */
public final class ClosePopupMessageListener implements View.OnClickListener {
    public final Dialog dialog;

    public ClosePopupMessageListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
