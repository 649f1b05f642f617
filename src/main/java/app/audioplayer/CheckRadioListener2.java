package app.audioplayer;

import android.view.View;
import android.widget.RadioButton;

/**
 * Lets a click on any view check this radio button.
 */
public final class CheckRadioListener2 implements View.OnClickListener {

    public final RadioButton button;

    public CheckRadioListener2(RadioButton button) {
        this.button = button;
    }

    @Override public final void onClick(View v) {
        button.setChecked(true);
    }
}
