/*
 * Background job that makes every surah pdf available locally. On a worker thread it walks
 * MainActivity.surahs in order, starting a server download for each missing file and handling each
 * present file at once. Both paths add to MainActivity.selectedIds and update one shared
 * DownloadProgress and the progress dialog. The run is complete when selectedIds holds as many
 * entries as there are surahs, checked after each addition here and in each download callback.
 */
package app.handlers;

import android.app.Activity;
import android.os.AsyncTask;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.audioplayer.DialogHelper;
import app.download.AppConstants;
import app.download.DownloadProgress;
import app.download.ProgressUiRunnable;
import app.logging.ErrorLogger;
import app.util2.AppUtils;
import app.util2.BackupFiles;

/**
 * Fetches each surah's pdf missing from the "pdf" folder. Present files are counted here, and
 * downloaded ones in SurahPdfDownloadCallback.
 */
public final class SurahPdfDownloadTask extends AsyncTask<Void, Integer, Void> {

    @Override
    public Void doInBackground(Void... voids) {
        // Does nothing when the surah list is empty or checkOnlineOrNotify returns false.
        if (MainActivity.surahs.size() > 0 && AppUtils.checkOnlineOrNotify()) {
            try {
                ((Activity) AppUtils.appContext).runOnUiThread(new StartupMessageTask());

                // The progress total is the number of surah entries.
                DownloadProgress progress =
                        new DownloadProgress(AppUtils.appContext, MainActivity.surahs.size());

                String baseUrl = AppConstants.baseUrl;

                for (int i = 0; i < MainActivity.surahs.size(); i++) {
                    // The local name is the surah's uniqueTitle plus .pdf in the pdf folder, the
                    // same name requested from the server.
                    if (!BackupFiles.fileExists("pdf", MainActivity.surahs.get(i).uniqueTitle + ".pdf")) {
                        // Each download gets its own callback holding i, so it reports which surah
                        // finished.
                        AppConstants.downloadServerFile("pdf", MainActivity.surahs.get(i).uniqueTitle + ".pdf",
                                new SurahPdfDownloadCallback(i, progress));
                    } else {
                        // A present file counts the same as a finished download.
                        MainActivity.selectedIds.add(i);

                        ((Activity) AppUtils.appContext).runOnUiThread(
                                new ProgressUiRunnable(progress, progress.current,
                                        MainActivity.selectedIds.size()));

                        // Same text as the callback builds: prefix, surah name, then count /
                        // (entries − 1), e.g. 3/114 for the third of 115 entries.
                        DialogHelper.updateProgressMessage("\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5" + "\n" +
                                MainActivity.surahs.get(i).name +
                                "\n" + MainActivity.selectedIds.size() + "/" +
                                (MainActivity.surahs.size() - 1) +
                                " + \u0628\u06d5\u0631\u06af");

                        // When every file is already present, this branch ends the progress and
                        // refreshes without the success message.
                        if (MainActivity.selectedIds.size() >=
                                MainActivity.surahs.size()) {
                            progress.finish(true);
                            DialogHelper.dismissProgressDialog();

                            MainActivity.refreshLists();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop, so later entries are neither checked nor fetched.
                ErrorLogger.logException(e);
            }
        }
        // No result value; progress goes through runOnUiThread, not publishProgress.
        return null;
    }
}
