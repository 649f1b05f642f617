/*
 * Forwards every checked-state change of a watched button to DialogUtils.uncheckOthers, along with
 * the changed button, its new state and the three stored radio buttons in first, second, third
 * order.
 */
package app.audioplayer;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * CompoundButton.OnCheckedChangeListener that hands check changes for a group of
 * three RadioButtons to DialogUtils.
 */
public final class RadioGroupSelectionListener implements CompoundButton.OnCheckedChangeListener {

    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;

    public RadioGroupSelectionListener(RadioButton first, RadioButton second, RadioButton third) {
        this.firstRadio = first;
        this.secondRadio = second;
        this.thirdRadio = third;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A new array is built on each change.
        DialogUtils.uncheckOthers(buttonView, isChecked, new RadioButton[]{firstRadio, secondRadio, thirdRadio});
    }
}
