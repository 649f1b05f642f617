/*
 * Records one ayah as downloaded and reports overall progress. execute builds a six-digit key from
 * the surah and ayah numbers, adds it to AudioQariListActivity.downloadedItems and removes it from
 * pendingItems. It then posts a progress message to the UI thread through the Activity held in
 * AppUtils.appContext. Once the downloaded set holds 6236 entries, it posts AyahCompletionMessage
 * and calls finishAyahDownloads.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;

import app.audioplayer.DialogHelper;
import app.util2.AppUtils;
import app.callbacks.ActionCallback;

public final class AyahProgressTask extends ActionCallback {

    public final int surahNumber;
    public final int ayahNumber;
    public final String surahName;
    public final int ayahCount;

    public AyahProgressTask(int surahNumber, int ayahNumber, int ayahCount, String surahName) {
        super();
        this.surahNumber = surahNumber;
        this.ayahNumber = ayahNumber;
        this.surahName = surahName;
        this.ayahCount = ayahCount;
    }

    @Override
    public void execute() {
        // Both numbers are zero-padded to three digits, so surah 2, ayah 255 gives "002255"; the
        // same string is removed from pendingItems next.
        AudioQariListActivity.downloadedItems.add(String.format("%03d%03d", surahNumber, ayahNumber));
        AudioQariListActivity.pendingItems.remove(String.format("%03d%03d", surahNumber, ayahNumber));
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message shows the total set size over 6236, then this surah's ayah number
                // over ayahCount.
                DialogHelper.updateProgressMessage("\u0643\u06c6\u06cc \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646 :  " + AudioQariListActivity.downloadedItems.size() + "/6236" + "\n" +
                        surahName + " " + ayahNumber + "/" + ayahCount + "\n\n"
                        + "\u0644\u06d5\u0643\u0627\u062a\u06cc \u0646\u06d5\u0645\u0627\u0646\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a/\u062f\u0627\u062e\u0633\u062a\u0646\u06d5\u0648\u06d5\u060c \u0641\u0627\u06cc\u0644\u06d5 \u062f\u0627\u06af\u06cc\u0631\u0627\u0648\u06d5\u0643\u0627\u0646 \u0626\u06d5\u0645\u06ce\u0646\u0646\u06d5\u0648\u06d5.");

            }
        });

        // The size is read right after the UI post is queued, so completion depends on the set
        // size, not on when the message appears.
        if (AudioQariListActivity.downloadedItems.size() >= 6236) {

            ((Activity) AppUtils.appContext).runOnUiThread(new AyahCompletionMessage());
            AudioQariListActivity.finishAyahDownloads();
        }
    }

}
