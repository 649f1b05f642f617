/*
 * Per-ayah download callback that tracks the overall progress of a surah's audio download. Each
 * progress call records the ayah in the static AyahAudioDialog.selectedAyahs collection, removes
 * its key from the shared pending queue and posts a progress update to the UI thread. When that
 * collection's size reaches AyahAudioDialog.totalAyahs, it sets the listener to loading, shows a
 * message naming the surah and reloads the playlist. On error it clears loading, removes the ayah
 * from the queue and shows an error naming the surah.
 */
package app.audioplayer;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.db.QuranDbHelper;
import app.util2.AppUtils;
import app.callbacks.ActionCallback;
import app.download.DownloadProgress;
import app.download.ProgressUiRunnable;
import app.messages.MessageHelper;
import download.DownloadError;

import java.util.ArrayList;

public final class DownloadTask extends ActionCallback {
    public final DownloadProgress progressListener;

    /**
     * Queue shared with other tasks of the same download; removal here passes
     * String.valueOf(ayah), so it only matches string entries equal to that text.
     */
    public final ArrayList pendingQueue;

    public final int ayah;

    public DownloadTask(
            int ayah,
            @NonNull ArrayList pendingQueue,
            @NonNull DownloadProgress progressListener
    ) {
        super();
        this.ayah = ayah;
        this.pendingQueue = pendingQueue;
        this.progressListener = progressListener;
    }

    @Override
    public final void onProgress() {
        // selectedAyahs is static and shared, so its size measures progress across every task of
        // the download rather than a per-task count.
        AyahAudioDialog.selectedAyahs.add(ayah);
        final String ayahKey = String.valueOf(ayah);
        // ayahKey is a String, so this removes the matching element by value, not the element at
        // position ayah.
        pendingQueue.remove(ayahKey);
        final int total = AyahAudioDialog.totalAyahs;
        final int progress = AyahAudioDialog.selectedAyahs.size();
        ((Activity) AppUtils.appContext).runOnUiThread(new ProgressUiRunnable(progressListener, total, progress));
        int completed = AyahAudioDialog.selectedAyahs.size();
        // For example, with totalAyahs 7, the call that brings the size to 7 runs the finish step;
        // >= also lets it fire if the size goes past the total.
        if (completed >= AyahAudioDialog.totalAyahs) {

            ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    progressListener.setLoading(true);
                    String msg = String.format("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc %s \u062f\u0627\u06af\u06cc\u0631\u0627", "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(AyahAudioDialog.surahNumber));
                    MessageHelper.showMessage(msg);
                    AyahAudioDialog.loadAudioPlaylist();
                }
            });
        }
    }

    /**
     * Clears the loading state and shows the error text under the surah that failed.
     */
    @Override
    public final void onError(@NonNull DownloadError error) {
        progressListener.setLoading(false);
        // The failed ayah leaves the queue as on success but is not added to selectedAyahs, so it
        // never counts toward the completion threshold.
        pendingQueue.remove(String.valueOf(ayah));
        String message = error.message;
        MessageHelper.showErrorMessage(String.format("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 %s \u062f\u0627\u06af\u06cc\u0631\u06ce\u062a", "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(AyahAudioDialog.surahNumber)) + "\n" + message);
    }
}
