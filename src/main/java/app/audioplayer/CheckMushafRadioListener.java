/*
 * Click handler that checks one stored radio button, so any clicked view can act as its tap
 * target; it never unchecks it.
 */
package app.audioplayer;

import android.view.View;
import android.widget.RadioButton;

/**
 * Lets a click on any view check this radio button.
 */
public final class CheckMushafRadioListener implements View.OnClickListener {

    public final RadioButton button;

    public CheckMushafRadioListener(RadioButton button) {
        this.button = button;
    }

    @Override public final void onClick(View v) {
        button.setChecked(true);
    }
}
