/*
 * Makes sure an audio file exists for each ayah from MessageHelper.fromAyah to toAyah. Ayat whose
 * file is missing get a download, and the rest count as done at once. The thread then polls every
 * second until all are counted, closes the progress dialog, sets the audio flags and may hide the
 * tabs. It also animates the panels and starts PlaybackCountdownTask on a new thread. Because of
 * the sleeps it must run off the UI thread.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.audioplayer.DialogHelper;
import app.callbacks.ActionCallback;
import app.download.AppConstants;
import app.messages.MessageHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;

public final class Mp3DownloadTask
        implements Runnable {

    public final ImageFromAyahActivity activity;

    public Mp3DownloadTask(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The list is synchronized so that callback adds and the size() reads in the wait loop can
        // come from different threads.
        final List list = Collections.synchronizedList(new ArrayList());

        for (int i = MessageHelper.fromAyah; i <= MessageHelper.toAyah; i++) {
            final int ayah = i;

            String relativePath =
                    "mp3/" + MessageHelper.reciterFolder + "/";

            // Surah and ayah are each padded to three digits, so surah 2 and ayah 5 give
            // 002005.mp3 before toEnglishDigits.
            String fileName =
                    AppUtils.toEnglishDigits(String.format("%03d%03d.mp3",
                            MessageHelper.surahNumber, ayah));

            if (!BackupFiles.fileExists(relativePath, fileName)) {
                AppConstants.downloadFile(
                        MessageHelper.audioBaseUrl +
                                AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", MessageHelper.surahNumber, ayah)),
                        "mp3/" + MessageHelper.reciterFolder + "/",
                        AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", MessageHelper.surahNumber, ayah)),
                        "",
                        false,
                        false,
                        new ActionCallback() {
                            @Override
                            public void markDone() {
                                // Each finished download adds its ayah and shows done over total.
                                // For ayat 3 to 7 the total is 7 - 3 + 1 = 5, so the first one
                                // shows 1/5.
                                list.add(ayah);
                                DialogHelper.updateProgressMessage("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646" + "\n" +
                                        list.size() + "/" + (MessageHelper.toAyah - MessageHelper.fromAyah + 1));
                            }
                        }
                );
            } else {
                // Files already on disk are added without a callback, so the count still reaches
                // the range size.
                list.add(ayah);
            }
        }

        // Wait until the audio of every ayah in the range is available.
        while (list.size() < MessageHelper.toAyah - MessageHelper.fromAyah + 1) {
            try {
                Thread.sleep(1000);
            } catch (Exception ignored) {
            }
        }

        DialogHelper.dismissProgressDialog();
        ImageFromAyahActivity activity = this.activity;

        // These flags change only after the wait loop ends, that is after every ayah in the range
        // has been counted.
        MessageHelper.audioReady = true;
        MessageHelper.downloadingAudio = false;

        if (activity.tabsView.getTranslationY() <= 0) {
            activity.hideTabs(null);
        }

        AppUtils.animateViews(0, 10,
                ImageFromAyahActivity.binding.topPanel,
                ImageFromAyahActivity.binding.bottomPanel);

        (new Thread(new PlaybackCountdownTask(activity))).start();
    }
}
