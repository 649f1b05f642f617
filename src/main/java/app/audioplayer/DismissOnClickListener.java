/*
 * Generic click handler bound to one dialog. Each click dismisses it and does nothing else.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
