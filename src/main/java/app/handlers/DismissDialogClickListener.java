/*
 * Click handler whose only effect is dismissing the dialog passed to its constructor, so any
 * button can close a given dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
