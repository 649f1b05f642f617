/*
 * Sets the previous and next buttons of ImageFromAyahActivity from its static current surah and
 * ayah. Previous is hidden at ayah 1 or below, and next is hidden once the ayah reaches the
 * surah's ayah count. For a 7-ayah surah at ayah 7, only previous shows. INVISIBLE keeps the
 * buttons' space in the layout.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import app.db.QuranDbHelper;

public final class ImageFromAyahNavButtonsUpdater implements Runnable {
    @Override
    public void run() {
        if (ImageFromAyahActivity.currentAyah <= 1) {
            ImageFromAyahActivity.navigationButtons.btnPrevious.setVisibility(View.INVISIBLE);
        } else {
            ImageFromAyahActivity.navigationButtons.btnPrevious.setVisibility(View.VISIBLE);
        }
        if (ImageFromAyahActivity.currentAyah >= QuranDbHelper.getAyahNumber(ImageFromAyahActivity.currentSurah)) {
            ImageFromAyahActivity.navigationButtons.btnNext.setVisibility(View.INVISIBLE);
        } else {
            ImageFromAyahActivity.navigationButtons.btnNext.setVisibility(View.VISIBLE);
        }
    }
}
