/*
 * Each check change on any of the three buttons is routed to DialogUtils.uncheckOthers along with
 * all three buttons.
 */
package app.audioplayer;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Passes check changes of three radio buttons to a shared handler.
 */
public final class RadioGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RadioButton firstButton;
    public final RadioButton secondButton;
    public final RadioButton thirdButton;

    public RadioGroupCheckListener(RadioButton firstButton, RadioButton secondButton, RadioButton thirdButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // A new array of the three buttons is built on every change and passed with the changed
        // button and its new checked state, so the handler sees the whole group each time.
        DialogUtils.uncheckOthers(btn, isChecked, new RadioButton[]
                {firstButton, secondButton, thirdButton});
    }
}
