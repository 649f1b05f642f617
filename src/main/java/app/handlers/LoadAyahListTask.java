package app.handlers;

import android.app.Activity;
import android.os.AsyncTask;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;

import java.util.ArrayList;

import app.ayah.Ayah;
import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.util2.AppUtils;

/**
 * Reloads the ayahs of selectedSurah off the main thread, then restores the list position.
 */
public final class LoadAyahListTask
        extends AsyncTask<Void, Integer, Void> {

    private ArrayList<Ayah> verses = new ArrayList<>();

    @Override
    public Void doInBackground(Void... voids) {
        try {
            // Only read here: the adapter's list is changed on the UI thread in onPostExecute.
            verses = QuranDbHelper.getVersesOfSurah(AyahListActivity.selectedSurah);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The list is refilled on the UI thread, and notifyDataSetChanged() follows at once. An
        // empty list skips clear().
        if (AyahListActivity.ayahs != null && AyahListActivity.ayahs.size() > 0) {
            AyahListActivity.ayahs.clear();
        }

        AyahListActivity.ayahs.addAll(verses);
        AyahListActivity.adapter.notifyDataSetChanged();

        // Restore the saved scroll position, or scroll to the ayah passed in the intent.
        if (AppUtils.savedParcel != null) {
            // A saved layout state takes priority over the "selected_ayah" intent extra.
            AyahListActivity.ayahRecyclerView.getLayoutManager()
                    .onRestoreInstanceState(AppUtils.savedParcel);
        } else if (((Activity) AppUtils.appContext).getIntent()
                .hasExtra("selected_ayah")) {
            AppUtils.onLayoutReady(AyahListActivity.ayahRecyclerView,
                    new ScrollToSelectedAyah());
        }
    }

    @Override
    public void onPreExecute() {
        // The title is set on the UI thread before the background load starts.
        super.onPreExecute();

        ((Activity) AppUtils.appContext).setTitle("\u0633\u0648\u0631\u0629 " +
                QuranDbHelper.getSurahArabicName(AyahListActivity.selectedSurah));
    }
}
