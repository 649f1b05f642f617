/*
 * Click handler for downloading the current surah's audio. It first checks that the selected qari
 * has the surah, then that the device is online. Only then does it clear the ayah selection and
 * start a SurahDownloadTask. A failed availability check returns with a warning naming the qari,
 * and a false result from checkOnlineOrNotify returns with nothing else done.
 */
package app.audioplayer;

import android.os.AsyncTask;
import android.view.View;

import java.util.LinkedHashSet;

import app.db.QuranDbHelper;
import app.messages.MessageHelper;
import app.util2.AppUtils;

/**
 * Starts a whole-surah audio download for the selected qari, but only after the availability and
 * connectivity checks pass.
 */
public final class DownloadSurahAudioClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The qari string is read three times here: for the availability check, for the warning
        // text and for the download task.
        String currentQari = QuranDbHelper.getSelectedQari();

        // Check if surah audio is available for this qari
        boolean availableForSurah =
                AyahAudioDialog.isAyahAvailableFor(AyahAudioDialog.surahNumber, currentQari);

        if (!availableForSurah) {
            String unavailableMessage = "\u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc %s \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5";
            // The parenthesised suffix is stripped from the qari name, with or without inner
            // spaces, before it goes into the warning.
            String qariName = QuranDbHelper.getSelectedQari()
                    .replaceAll("\\(\u0628\u06ce \u0628\u0686\u0695\u0627\u0646\\)|\\( \u0628\u06ce \u0628\u0686\u0695\u0627\u0646 \\)", "");
            String message = String.format(unavailableMessage, qariName.trim());
            MessageHelper.showWarning(message);
            return;
        }

        // Check internet before starting download
        boolean online = AppUtils.checkOnlineOrNotify();
        // When offline, nothing is started and the selection is left as it was.
        if (!online) {
            return;
        }

        // Clear previously selected ayahs
        AyahAudioDialog.selectedAyahs = new LinkedHashSet<>();

        // Start downloading current surah
        String qariName = QuranDbHelper.getSelectedQari();
        // The info message is shown before the task is started.
        MessageHelper.showInfo("\u062f\u06d5\u0633\u062a \u0643\u0631\u0627 \u0628\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646.");
        // Runs on the thread pool executor instead of queuing behind other tasks on the default
        // serial AsyncTask executor.
        new SurahDownloadTask(qariName)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
