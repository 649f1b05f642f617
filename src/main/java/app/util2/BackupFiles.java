/*
 * Builds File paths for backup data under a storage root that the main_files_path preference
 * picks, and offers delete, exists and raw-resource checks. getStorageRoot supplies the root.
 * getBackupFile appends the app folder, then the folder and file name, after passing both through
 * AppUtils.toEnglishDigits. deleteFile and fileExists act on the File that getBackupFile returns.
 */
package app.util2;

import android.os.Environment;

import java.io.File;

public final class BackupFiles {
    /**
     * This is computed once, when the class loads. AppUtils.appContext must already be set by
     * then, and later changes to main_files_path do not update it.
     */
    public static String backupDirectory =
        getStorageRoot() + "/TafseeriNoor/backup/";

    /**
     * Failures are not reported here. A missing file makes delete return false, which is ignored,
     * and any exception is only logged.
     */
    public static void deleteFile(String folder, String fileName) {
        try {
            File target = getBackupFile(folder, fileName);
            target.delete();
        } catch (Exception e) {
            app.logging.ErrorLogger.log(e);
        }
    }

    public static boolean fileExists(String folder, String fileName) {
        File target = getBackupFile(folder, fileName);
        return target.exists();
    }

    /**
     * Checks whether the name, minus its extension, is a raw resource. The cut is at the first
     * dot, so "intro.mp3" looks up "intro" and "a.b.mp3" looks up "a".
     */
    public static boolean isRawResource(String s) {
        try {
            String resourceName;
            if (s.contains(".")) {
                resourceName = s.substring(0, s.indexOf("."));
            } else {
                resourceName = s;
            }

            int resourceId =
                AppUtils.getResourceId("raw", resourceName);
            // A non-zero id counts as found. An id of 0, or any exception such as one from a null
            // s, gives false.
            if (resourceId != 0) return true;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * For example, folder "images" and file "images.zip" give the root, then the app folder, then
     * "/images/images.zip".
     */
    public static File getBackupFile(String folder, String fileName) {
        File target =
            new File(
                getStorageRoot()
                    + "//TafseeriNoor//"
                    + AppUtils.toEnglishDigits(
                        folder)
                    + "/"
                    + AppUtils.toEnglishDigits(
                        fileName));

        return target;
    }

    /**
     * A main_files_path of "download_folder" selects the public Documents directory.
     * "android_data", which is the default, and any other value select the app's external
     * Downloads directory.
     */
    public static String getStorageRoot() {
        String path;
        if (AppUtils.getStringPref("main_files_path", "android_data")
                .equals("android_data")) {
            File filesDir =
                AppUtils.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            path = filesDir.getPath();
        } else {
            if (AppUtils.getStringPref("main_files_path", "android_data")
                    .equals("download_folder")) {
                File documentsDir =
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS);
                path = documentsDir.getPath();
                return path;
            }

            File filesDir =
                AppUtils.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            path = filesDir.getPath();
        }

        return path;
    }
}
