package app.audioplayer;

import android.view.View;
import android.widget.RadioButton;

/**
 * Click listener that checks a radio button when its container is tapped.
 */
public final class CheckRadioListener implements android.view.View.OnClickListener {
    public final RadioButton radioButton;

    public CheckRadioListener(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    /**
     * Only ever checks the button; a tap never unchecks it, even if it is already checked.
     */
    @Override
    public void onClick(android.view.View v) {
        radioButton.setChecked(true);
    }
}
