/*
 * Downloads a surah's audio for one qari on a background thread, using surahNumber and totalAyahs
 * read from AyahAudioDialog's static fields. When isAudioTypeOdd is false, it requests one file
 * per ayah, sharing one queue and one progress tracker. Otherwise it requests a single whole-surah
 * file handled by an AudioDownloadListener.
 */
package app.audioplayer;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.ArrayList;

import app.download.AppConstants;
import app.download.DownloadProgress;
import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.util2.AppUtils;

public final class SurahDownloadTask extends AsyncTask<Void, Void, Void> {
    public final String qariName;

    public SurahDownloadTask(String qariName) {
        this.qariName = qariName;
    }

    @Override
    public final Void doInBackground(Void... params) {

        if (!QuranDbHelper.isAudioTypeOdd(qariName)) {
            // The selected-ayah list is cleared before the per-ayah downloads start.
            AyahAudioDialog.selectedAyahs.clear();
            ArrayList<String> queue = new ArrayList<>();
            DownloadProgress progress = new DownloadProgress(AyahAudioDialog.totalAyahs, AyahAudioDialog.surahNumber, "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(AyahAudioDialog.surahNumber));
            for (int x = 1; x <= AyahAudioDialog.totalAyahs; x++) {
                // Each ayah number joins the shared queue before its download is requested, and
                // the same queue is given to that ayah's DownloadTask.
                queue.add("" + x);
                // waits while more than 30 ayah downloads are pending
                while (queue.size() > 30) {
                    SystemClock.sleep(10);
                }
                try {
                    // File names are the surah and ayah numbers each padded to three digits, so
                    // surah 2, ayah 7 becomes "002007.mp3". toEnglishDigits is applied because
                    // String.format uses the default locale, whose digits may not be ASCII.
                    AppConstants.download(QuranDbHelper.getAudioUrl(qariName) + "/" + AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", AyahAudioDialog.surahNumber, x)),
                            "mp3/" + QuranDbHelper.findSurahEnglishName(qariName), AppUtils.toEnglishDigits(String.format("%03d%03d.mp3", AyahAudioDialog.surahNumber, x)), "", false, false, new DownloadTask(x, queue, progress));
                } catch (Exception e) {
                    // A failure for one ayah is logged and the loop moves on to the next ayah.
                    ErrorLogger.log(e);
                }
            }

        } else {
            try {
                // The whole surah is one file named by the padded surah number, so surah 2 becomes
                // "002.mp3", and the Arabic surah title is passed along with it.
                AppConstants.download(QuranDbHelper.getAudioUrl(qariName) + "/" + AppUtils.toEnglishDigits(String.format("%03d.mp3", AyahAudioDialog.surahNumber)),
                        "mp3/" + QuranDbHelper.findSurahEnglishName(qariName), AppUtils.toEnglishDigits(String.format("%03d.mp3", AyahAudioDialog.surahNumber)), "\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(AyahAudioDialog.surahNumber), true, false, new AudioDownloadListener());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return null;
    }
}
