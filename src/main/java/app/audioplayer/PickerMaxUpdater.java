/*
 * When the surah picker changes, limits the ayah picker to that surah's ayah count from the
 * database and resets it to ayah 1.
 */
package app.audioplayer;

import android.widget.NumberPicker;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import app.db.QuranDbHelper;

public final class PickerMaxUpdater implements NumberPicker.OnValueChangeListener {
    public final MaterialNumberPicker picker;

    public PickerMaxUpdater(MaterialNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int old, int current) {
        int maxValue = QuranDbHelper.getAyahNumber(current);
        this.picker.setMaxValue(maxValue);
        // Set after the new maximum, so the ayah picker never points past the end of a shorter
        // surah.
        this.picker.setValue(1);
    }
}
