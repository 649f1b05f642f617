/*
 * Turns the text typed in a search box into a surah choice and moves the two pickers to it. On
 * every text change the first character picks the lookup: an ASCII letter searches English surah
 * names, a digit parses the whole text as a surah number, and anything else searches Arabic names.
 * The surah picker is set to the result, and the ayah picker's maximum is then set from that
 * surah's ayah count.
 */
package app.audioplayer;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import app.db.QuranDbHelper;
import app.logging.ErrorLogger;

public final class AyahSearchWatcher implements TextWatcher {
    public final MaterialNumberPicker surahPicker;
    public final MaterialNumberPicker ayahPicker;

    public AyahSearchWatcher(MaterialNumberPicker surahPicker, MaterialNumberPicker ayahPicker) {
        this.surahPicker = surahPicker;
        this.ayahPicker = ayahPicker;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, such as after clearing the box, leaves both pickers as they were.
        if (s.length() <= 0) {
            return;
        }

        try {
            MaterialNumberPicker surahPicker = this.surahPicker;

            // Determine surah number
            int surahNo;
            char first = s.toString().charAt(0);

            if (first >= 'a' && first <= 'z' || s.charAt(0) >= 'A' && s.charAt(0) <= 'Z') {
                // English search
                Cursor cursor = QuranDbHelper.searchSurahNames(QuranDbHelper.COL_NAME_ENGLISH, s.toString());
                try {
                    // With no match, moveToNext returns false and getInt throws; the finally block
                    // still closes the cursor, and the outer catch logs the error and leaves the
                    // pickers unchanged.
                    cursor.moveToNext();
                    surahNo = cursor.getInt(cursor.getColumnIndex(QuranDbHelper.COL_SURAH_NO));
                } finally {
                    try {
                        cursor.close();
                    } catch (Exception error) {
                        ErrorLogger.log(error);
                    }
                }
            } else if (Character.isDigit(s.toString().charAt(0))) {
                // Numeric surah number
                surahNo = Integer.parseInt(s.toString());
            } else {
                // Arabic (or other) search
                Cursor cursor = QuranDbHelper.searchSurahNames(QuranDbHelper.COL_NAME_ARABIC, s.toString());
                try {
                    cursor.moveToNext();
                    surahNo = cursor.getInt(cursor.getColumnIndex(QuranDbHelper.COL_SURAH_NO));
                } finally {
                    try {
                        cursor.close();
                    } catch (Exception error) {
                        ErrorLogger.log(error);
                    }
                }
            }

            surahPicker.setValue(surahNo);

            // Update ayah picker max based on selected surah
            int ayahNo = QuranDbHelper.getAyahNumber(surahPicker.getValue());
            this.ayahPicker.setMaxValue(ayahNo);
        } catch (Exception error) {
            ErrorLogger.log(error);
        }
    }
}
