/*
 * Click handler for a font choice on the ayah-image screen: it applies the font's typeface to both
 * Arabic views and records its name. It then reads the current ayah's Arabic text from the
 * database and rebuilds the shown text only when the view still contains that text.
 */
package app.handlers;

import android.database.Cursor;
import android.view.View;

import app.db.QuranDbHelper;
import app.fonts.FontItem;
import app.logging.ErrorLogger;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

public final class TypefaceOnClickListener implements View.OnClickListener {
    private final FontItem fontItem;

    public TypefaceOnClickListener(FontItem fontItem) {
        this.fontItem = fontItem;
    }

    @Override
    public void onClick(View v) {
        ImageFromAyahActivity.arabicTextView.setTypeface(fontItem.typeface);
        ImageFromAyahActivity.arabicSampleView.setTypeface(fontItem.typeface);
        ImageFromAyahActivity.arabicFontName = fontItem.name;

        String quranArabic2;
        String quranArabic = ImageFromAyahActivity.arabicTextView.getText().toString();
        // Queries the current surah and ayah; the first row's first column holds the stored Arabic
        // text.
        Cursor cursor = QuranDbHelper.queryVerseColumn(ImageFromAyahActivity.surahNumber, ImageFromAyahActivity.ayahNumber, QuranDbHelper.COL_QURAN_ARABIC);
        cursor.moveToNext();
        quranArabic2 = cursor.getString(0);
        try {
            cursor.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // The refresh runs only when the view holds the stored ayah text, so other text put in the
        // view is left alone.
        if (quranArabic.contains(quranArabic2)) ImageFromAyahActivity.updateArabicText();
    }
}
