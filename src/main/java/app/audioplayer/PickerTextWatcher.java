/*
 * Moves a number picker to the number typed in a text field, on each change of the text.
 */
package app.audioplayer;

import android.text.Editable;
import android.text.TextWatcher;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

public final class PickerTextWatcher implements TextWatcher {
    public final MaterialNumberPicker picker;

    public PickerTextWatcher(MaterialNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is skipped, so clearing the field leaves the picker where it was; typing "7"
        // sets the picker to 7.
        if (s.toString().length() <= 0) {
            return;
        }
        int value = Integer.parseInt(s.toString());
        picker.setValue(value);
    }
}
