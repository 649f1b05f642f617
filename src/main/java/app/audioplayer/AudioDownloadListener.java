/*
 * Download callback that reports the outcome for the surah in AyahAudioDialog.surahNumber, using
 * that surah's Arabic name in a formatted message, and appends cause.message on error. On success
 * it also rebuilds the audio playlist on the UI thread and discards the ayah selection.
 */
package app.audioplayer;

import android.app.Activity;

import app.db.QuranDbHelper;
import app.callbacks.ActionCallback;
import download.DownloadError;
import app.messages.MessageHelper;

import static app.util2.AppUtils.appContext;

public final class AudioDownloadListener extends ActionCallback {
    @Override
    public void onSuccess() {
        MessageHelper.showSuccessMessage(String.format("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc %s \u062f\u0627\u06af\u06cc\u0631\u0627", "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(AyahAudioDialog.surahNumber)));
        ((Activity) appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebuilding after the download lets hasAudioFile find the new files, so they are
                // queued as FILE_PATH entries instead of URLs; showAudioDialog later gives
                // selectedAyahs a fresh set.
                AyahAudioDialog.loadAudioPlaylist();
                AyahAudioDialog.selectedAyahs.clear();
                AyahAudioDialog.selectedAyahs = null;
            }
        });

    }

    @Override
    public void onError(DownloadError cause) {
        MessageHelper.showErrorMessage(String.format("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 %s \u062f\u0627\u06af\u06cc\u0631\u06ce\u062a", "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(AyahAudioDialog.surahNumber)) + "\n" + cause.message);
    }
}
