/*
 * Chains whole-surah downloads one after another. On success it adds the surah number to
 * AudioQariListActivity.downloadedItems on the UI thread. It then either starts the next surah or,
 * once the set holds 114 entries, dismisses the dialog, shows success and clears the set. On
 * failure it stops with a message only when offline; otherwise it treats the surah as done and
 * moves on.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;

import app.audioplayer.DialogHelper;
import app.util2.AppUtils;
import download.DownloadError;
import app.callbacks.ActionCallback;

public final class SurahCompletionTask extends ActionCallback {
    public final int surahNumber;
    public final String surahName;

    public SurahCompletionTask(int surahNumber, String surahName) {
        this.surahNumber = surahNumber;
        this.surahName = surahName;
    }

    @Override
    public void onSuccess() {
            ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The key is the unpadded number, e.g. "7"; the 114 check counts every entry
                    // in the shared set.
                    AudioQariListActivity.downloadedItems.add(""+ surahNumber);
                    if (AudioQariListActivity.downloadedItems.size() >= 114) {
                        DialogHelper.dismissProgressDialog();
                        app.messages.MessageHelper.showSuccess("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u06af\u06cc\u0631\u0627.");
                        AudioQariListActivity.downloadedItems.clear();
                    } else {
                        AudioQariListActivity.downloadSurah(surahNumber +1, surahName);
                    }
                }
            });
        }

    @Override
    public void onFailure(DownloadError error) {
        if(!AppUtils.checkOnlineOrNotify()) {
            app.messages.MessageHelper.showMessage("\u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5");
            DialogHelper.dismissProgressDialog();
        } else{
            onSuccess();
        }
    }

}
