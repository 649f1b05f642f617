/*
 * Checks the held radio button when the attached view is tapped; tapping again leaves it checked,
 * since nothing here unchecks it.
 */
package app.audioplayer;

import android.view.View;
import android.widget.RadioButton;

/**
 * Click listener that selects a radio button.
 */
public final class SelectRadioListener implements View.OnClickListener {

    public final RadioButton radioButton;

    public SelectRadioListener(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override
    public void onClick(View v) {
        radioButton.setChecked(true);
    }
}
