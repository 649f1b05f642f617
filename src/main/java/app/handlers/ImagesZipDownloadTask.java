/*
 * Downloads the page images as one zip and unpacks them. A progress dialog is first shown on the
 * UI thread, then the images.zip download reports percent changes to that dialog. On completion,
 * the zip and its target folder are handed to ZipExtractor through static fields before
 * UnzipImagesTask starts on the thread pool executor. AppUtils.appContext must be an Activity for
 * the casts to succeed.
 */
package app.handlers;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;

import app.audioplayer.DialogHelper;
import app.callbacks.ActionCallback;
import app.download.AppConstants;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import app.util2.UnzipImagesTask;
import app.util2.ZipExtractor;

public final class ImagesZipDownloadTask implements Runnable {
    @Override
    public void run() {
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showProgressDialog("تكایە چاوەڕوانبە");
            }
        });
        AppConstants.downloadWithTitle("images", "images.zip", "پەڕەكانی قورئان", new ActionCallback() {
            // Last percent shown, so the dialog is only updated when the whole-number percent
            // changes, not on every progress callback.
            int lastPercent = 0;

            @Override
            public void onComplete() {
                File backupFile = BackupFiles.getBackupFile("images", "images.zip");
                // This second path is the extraction target, and mkdirs creates it with any parent
                // folders when it is missing.
                File backupFile2 = BackupFiles.getBackupFile("images", "");
                if (!backupFile2.exists()) {
                    backupFile2.mkdirs();
                }
                // ZipExtractor is configured only through these static fields. Both must therefore
                // be set before the unzip task starts, and any other extraction running at the
                // same time would see the same values.
                ZipExtractor.zipFile = backupFile;
                ZipExtractor.targetDir = backupFile2;
                new UnzipImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                // The dialog closes as soon as the unzip task is submitted, not when extraction
                // ends.
                DialogHelper.dismissProgressDialog();
            }

            @Override
            public void onProgress(app.progress.DownloadProgress downloadProgress) {
                // downloaded = 350 and total = 700 give 50. With total = 0, the double division gives NaN (cast to
                // 0) or Infinity (cast to Integer.MAX_VALUE).
                final int i = (int) (((double) downloadProgress.downloaded / downloadProgress.total) * 100.0d);
                if (i != this.lastPercent) {
                    this.lastPercent = i;
                    ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.updateProgressMessage("تكایە چاوەڕوانبە\n" + i + "/" + 100 + "%");
                        }
                    });
                }
            }
        });
    }
}
