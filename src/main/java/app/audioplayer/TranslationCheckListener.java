/*
 * Check-change listener for one translation source's checkbox, identified by its index into
 * QuranDbHelper.SOURCES. The same index builds the preference key the state is saved under.
 * Unchecking only saves false.
 */
package app.audioplayer;

import android.widget.CompoundButton;

import app.db.QuranDbHelper;
import app.util2.AppUtils;

public final class TranslationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;

    public TranslationCheckListener(int index) {
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the enabled state for this source index. Checking the source whose file is
        // kurdish_transliteration.db also opens the transliteration book.
        AppUtils.putPref(QuranDbHelper.getTranslationEnabledKey(this.index), isChecked);
        if (isChecked && QuranDbHelper.SOURCES.get(this.index).key.equals("kurdish_transliteration.db")) {
            DialogUtils.openTransliterationBook();
        }
    }
}
