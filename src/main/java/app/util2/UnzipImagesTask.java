/*
 * Extracts the archive in ZipExtractor.zipFile into ZipExtractor.targetDir on a background thread.
 * It posts progress-dialog tasks to the UI thread of the activity held in AppUtils.appContext.
 * Both static fields must be set before execute. Each entry goes through
 * ZipExtractor.extractEntry, which also posts per-entry progress. Afterwards, the images.zip
 * backup file is deleted when deleteZipAfter is true, and the constructor sets it to true.
 */
package app.util2;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class UnzipImagesTask extends AsyncTask<Void, Void, Void> {

    public final boolean deleteZipAfter;

    public UnzipImagesTask() {
        this.deleteZipAfter = true;
    }

    @Override
    public final Void doInBackground(Void[] params) {
        // With no archive present, nothing is extracted and no dialog appears, but the deletion
        // below still runs.
        if (ZipExtractor.zipFile.exists()) {
            if (!ZipExtractor.targetDir.exists()) {
                ZipExtractor.targetDir.mkdirs();
            }

            ((Activity) AppUtils.appContext).runOnUiThread(
                new PreparingMessageTask());

            File zipFile = ZipExtractor.zipFile;
            try {
                ZipFile archive = new ZipFile(zipFile);
                Enumeration<? extends ZipEntry> entries =
                    archive.entries();

                // Entries are handled in the archive's order. An IOException from any entry, such
                // as one whose path leaves targetDir, stops the loop and jumps to the catch.
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    ZipExtractor.extractEntry(
                        archive,
                        entry,
                        AppUtils.toEnglishDigits(
                            ZipExtractor.targetDir.getAbsolutePath()));
                }
                archive.close();

                ((Activity) AppUtils.appContext)
                    .runOnUiThread(new CompletedMessageTask());
            } catch (Exception e) {
                Log.e("HAHX", "Unzip exception", e);
                ((Activity) AppUtils.appContext)
                    .runOnUiThread(new DismissProgressOnError());
            }

            ((Activity) AppUtils.appContext)
                .runOnUiThread(new DismissProgressOnDone());
        }

        // The deletion goes through BackupFiles.getBackupFile rather than ZipExtractor.zipFile,
        // and its result is ignored.
        if (deleteZipAfter) {
            File backupFile = BackupFiles.getBackupFile(
                "images",
                "images.zip");
            backupFile.delete();
        }

        return null;
    }
}
