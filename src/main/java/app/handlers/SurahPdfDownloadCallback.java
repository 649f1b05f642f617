/*
 * Completion handler for one surah pdf started by SurahPdfDownloadTask. markDone adds the surah
 * index to the shared MainActivity.selectedIds, pushes the new count to the progress bar on the UI
 * thread, and rewrites the dialog text with the surah name and running count. When the count
 * reaches the number of surahs it shows success, finishes the progress, dismisses the dialog and
 * refreshes the main lists. onResult routes every result into markDone.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.audioplayer.DialogHelper;
import app.callbacks.ActionCallback;
import app.download.DownloadProgress;
import app.download.ProgressUiRunnable;
import download.DownloadError;
import app.messages.MessageHelper;
import app.util2.AppUtils;

/**
 * Per-file callback of the bulk download. It records the surah index and closes everything once
 * all entries are counted.
 */
public final class SurahPdfDownloadCallback extends ActionCallback {

    /**
     * Position of the surah in MainActivity.surahs, used for its name and as the id recorded as
     * done.
     */
    public final int index;
    /**
     * Shared by every callback of one run, so each update moves the same progress.
     */
    public final DownloadProgress progress;

    public SurahPdfDownloadCallback(int index, DownloadProgress progress) {
        super();
        this.index = index;
        this.progress = progress;
    }

    @Override
    public void markDone() {
        MainActivity.selectedIds.add(index);

        ((Activity) AppUtils.appContext).runOnUiThread(
                new ProgressUiRunnable(progress, progress.current, MainActivity.selectedIds.size()));

        // The shown total is the entry count minus one, for example 114 for 115 entries, followed
        // by a fixed suffix.
        DialogHelper.updateProgressMessage("\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5" + "\n" +
                MainActivity.surahs.get(index).name +
                "\n" + MainActivity.selectedIds.size() + "/" +
                (MainActivity.surahs.size() - 1) +
                " + \u0628\u06d5\u0631\u06af");

        // selectedIds is also filled by SurahPdfDownloadTask for files already present, so completion
        // can be reached from either place.
        if (MainActivity.selectedIds.size() >=
                MainActivity.surahs.size()) {
            MessageHelper.showSuccess("\u0641\u0627\u06cc\u0644\u06d5\u0643\u0627\u0646 \u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u0627\u06af\u06cc\u0631\u0627\u0646");
            progress.finish(true);
            DialogHelper.dismissProgressDialog();

            MainActivity.refreshLists();
        }
    }

    @Override
    public void onResult(DownloadError error) {
        // A failed download is still counted as done, so the total can still be reached.
        markDone();
    }
}
