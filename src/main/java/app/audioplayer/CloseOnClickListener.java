/*
 * General close handler for any dialog. The reference is fixed at construction and nothing else
 * happens on a click.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the given dialog.
 */
public final class CloseOnClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
