/*
 * Holds three radio buttons fixed at construction and forwards every check change to
 * DialogUtils.uncheckOthers. Each call passes the changed button, its new state and the whole
 * group in the order first, second, third.
 */
package app.audioplayer;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * CompoundButton.OnCheckedChangeListener that hands check changes for a group of
 * three RadioButtons to DialogUtils.
 */
public final class ListRadioCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;

    public ListRadioCheckListener(RadioButton first, RadioButton second, RadioButton third) {
        this.firstRadio = first;
        this.secondRadio = second;
        this.thirdRadio = third;
    }

    /**
     * Every change, whether checked or unchecked, is passed on with all three buttons. The array
     * is rebuilt on each call from the fields set at construction.
     */
    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        DialogUtils.uncheckOthers(buttonView, isChecked, new RadioButton[]{firstRadio, secondRadio, thirdRadio});
    }
}
