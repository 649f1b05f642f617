/*
 * Handles the confirm click of a style-picker dialog: it closes the dialog, records that the
 * picker need not show again, saves the style for the checked radio button, then restarts the
 * activity.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import app.style.AyahStyles;
import app.util2.AppUtils;

public final class AyahStyleDialogListener implements View.OnClickListener {

    public final Dialog dialog;
    public final RadioButton style1Button;
    public final RadioButton style2Button;
    public final RadioButton style3Button;

    /**
     * Arguments come in the order style 2, style 1, style 3, so callers must pass the buttons in
     * that order.
     */
    public AyahStyleDialogListener(Dialog dialog, RadioButton style2Button, RadioButton style1Button, RadioButton style3Button) {
        this.dialog = dialog;
        this.style2Button = style2Button;
        this.style1Button = style1Button;
        this.style3Button = style3Button;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
        AppUtils.putPref("show_choose_style", Boolean.FALSE);
        if (style2Button.isChecked()) {
            AppUtils.putPref("selected_ayah_style", AyahStyles.getStyle(2));
        }
        // If no button is checked, no style is saved, but the activity still restarts.
        if (style1Button.isChecked()) {
            AppUtils.putPref("selected_ayah_style", AyahStyles.getStyle(1));
        } else if (style3Button.isChecked()) {
            AppUtils.putPref("selected_ayah_style", AyahStyles.getStyle(3));
        }

        AppUtils.restartActivity();
    }
}
