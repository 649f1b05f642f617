/*
 * Worker that downloads a surah's audio as one file per ayah and skips ayahs already stored. It
 * caps how many requests are in flight, records finished ayahs in a list that the per-file
 * callbacks also write to, and reports each finish through a counter that refreshes the progress
 * text. When every ayah is recorded it posts the completion runnable to the UI thread. It blocks
 * while polling, so it must run off the UI thread.
 */
package app.handlers;

import android.app.Activity;
import android.os.SystemClock;

import app.audioplayer.AyahAudioDialog;
import app.db.QuranDbHelper;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;
import app.download.AppConstants;
import app.strings.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SurahAudioDownloader implements Runnable {
    private final int surahNumber;
    /**
     * Public because the progress runnable reads it, through the counter, for its message.
     */
    public final String surahName;

    public SurahAudioDownloader(int surahNumber, String surahName) {
        this.surahNumber = surahNumber;
        this.surahName = surahName;
    }

    @Override
    public void run() {
        int ayahNumber = QuranDbHelper.getAyahNumber(surahNumber);
        String audioUrl = QuranDbHelper.getAudioUrl(AudioSurahListActivity.selectedQari);
        // This thread and the download callbacks both write these lists, hence the synchronized
        // wrappers; entries are ayah numbers as strings.
        final List<String> downloaded = Collections.synchronizedList(new ArrayList<>());
        final List<String> pending = Collections.synchronizedList(new ArrayList<>());

        final SurahDownloadCounter surahDownloadCounter = new SurahDownloadCounter(this, downloaded, ayahNumber);
        for (int j = 1; j <= ayahNumber; j++) {
            // wait while more than 30 downloads are still pending
            int size;
            // Polls every millisecond until at most 30 ayahs are pending, so up to 31 are
            // outstanding once the next one is added.
            do {
                size = pending.size();
                SystemClock.sleep(1);
            } while (size > 30);
            // Added before the file check so that both branches remove it by the same string key.
            pending.add(AppUtils.toEnglishDigits(j));
            // Ayahs already stored count as done at once and still tick the counter, so progress
            // covers the whole surah.
            if (AyahAudioDialog.hasAyahFile(surahNumber, j, AudioSurahListActivity.qariFolder)) {
                downloaded.add(AppUtils.toEnglishDigits(j));
                pending.remove(AppUtils.toEnglishDigits(j));
                surahDownloadCounter.call();
            } else {
                // File name is the surah and ayah numbers each padded to three digits, e.g. surah
                // 2 ayah 255 gives 002255.mp3, appended directly to the source's base URL.
                String url = StringUtil.newBuilder(audioUrl).append(AppUtils.toEnglishDigits(String.format("%03d%03d.mp3",
                        surahNumber, j))).toString();
                String storageDir = "mp3/" + AudioSurahListActivity.qariFolder;
                String fileName = AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", surahNumber, j));
                SurahFileDownloadCallback surahFileDownloadCallback = new SurahFileDownloadCallback(j, downloaded, pending, surahDownloadCounter);
                AppConstants.download(url, storageDir, fileName, "", false, false, surahFileDownloadCallback);
            }
        }

        // wait until every ayah of the surah has been downloaded
        while (downloaded.size() < ayahNumber) {
            // Polls every 10 ms until the count reaches the ayah total; only then is the done
            // message posted.
            SystemClock.sleep(10);
        }

        ((Activity) AppUtils.appContext).runOnUiThread(new ShowDownloadDoneRunnable());
    }
}
