/*
 * Makes sure all 604 page images for the current mushaf style are present. For each missing file
 * it starts a download, and each file already present is counted at once. One list records every
 * finished page, whether it was present, downloaded or failed. When that list holds 604 entries,
 * the progress dialog closes and the success message is shown.
 */
package app.handlers;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.messages.MessageHelper;
import app.db.QuranDbHelper;
import app.audioplayer.DialogHelper;
import app.callbacks.ActionCallback;
import app.download.AppConstants;
import app.util2.AppUtils;
import app.util2.BackupFiles;

public final class PageImageDownloadChecker implements Runnable {
    @Override
    public void run() {
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showProgressDialog("تكایە چاوەڕوانبە");
            }
        });
        // Wrapped with Collections.synchronizedList so that each add and size call from the loop
        // or the download callbacks is synchronized on the list.
        List<Integer> arrayList = Collections.synchronizedList(new ArrayList<>());
        for (int i = 1; i <= 604; i++) {
            // Final copy of the loop index so the anonymous callback can record which page
            // finished.
            final int i2 = i;
            // The file name is the mushaf style prefix followed by a three-digit page, so page 7
            // becomes page007.png after the prefix.
            if (!BackupFiles.fileExists("images", AppUtils.toEnglishDigits(String.format(QuranDbHelper.getMushafStyle() + "page%03d.png", i2)))) {
                ActionCallback action = new ActionCallback() {
                    @Override
                    public void onComplete() {
                        // The count is shown before this page is added, so the message runs one
                        // behind the list.
                        DialogHelper.updateProgressMessage(arrayList.size() + "/" + 604);
                        arrayList.add(i2);
                        if (arrayList.size() >= 604) {
                            DialogHelper.dismissProgressDialog();
                            MessageHelper.showSuccess("بە سەركەوتووی وێنەكان داگیرا.");
                        }
                    }

                    @Override
                    public void onError(download.DownloadError error) {
                        // A failed page is counted as well, so failures still let the count reach
                        // 604.
                        arrayList.add(i2);
                        if (arrayList.size() >= 604) {
                            DialogHelper.dismissProgressDialog();
                            MessageHelper.showSuccess("بە سەركەوتووی وێنەكان داگیرا.");
                        }
                    }
                };
                AppConstants.download("images", AppUtils.toEnglishDigits(String.format(QuranDbHelper.getMushafStyle() + "page%03d.png", i)), action);
            } else {
                arrayList.add(i);
                ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.updateProgressMessage(arrayList.size() + "/604");
                    }
                });
                // When every file already exists, the last page brings the count to 604 here and
                // the dialog closes without any download.
                if (arrayList.size() >= 604) {
                    DialogHelper.dismissProgressDialog();
                    MessageHelper.showSuccess("بە سەركەوتووی وێنەكان داگیرا.");
                }
            }
        }
    }
}
