package app.util2;

import android.app.Activity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.audioplayer.DialogHelper;

public final class ZipExtractor {
    /**
     * Set both fields before starting UnzipImagesTask, which reads them.
     */
    public static File zipFile;
    public static File targetDir;

    public static void extractEntry(
            ZipFile zipFile,
            ZipEntry entry,
            String targetDir) throws IOException {
        File baseDir =
            new File(
                AppUtils.toEnglishDigits(
                    targetDir));
        File file =
            new File(
                baseDir,
                AppUtils.toEnglishDigits(
                    entry.getName()));

        // Canonical paths resolve ".." and links, so an entry such as "../x.png" that lands
        // outside baseDir is rejected. The trailing separator stops "/a/bc" from passing as inside
        // "/a/b".
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.startsWith(
                basePath.endsWith(File.separator)
                    ? basePath
                    : basePath + File.separator)) {
            throw new IOException(
                "Zip entry is outside of the target directory: "
                    + entry.getName());
        }

        entry.toString();
        // Read here: the task closes the archive once the last entry is written.
        final int entryCount = zipFile.size();

        ((Activity) AppUtils.appContext).runOnUiThread(
            new Runnable() {

                @Override
                public final void run() {
                    // Shows the entry name without ".png" over the number of entries, for example
                    // "07/30".
                    DialogHelper.updateProgressMessage(
                        AppUtils.toEnglishDigits(
                            entry.getName()).replaceAll(".png", "")
                            + "/" + entryCount);
                }
            });

        // A folder entry only makes its folder; a file's folders are made before it is written.
        if (entry.isDirectory()) {
            file.mkdirs();
            return;
        }
        file.getParentFile().mkdirs();
        InputStream is = zipFile.getInputStream(entry);
        BufferedInputStream bis = new BufferedInputStream(
                                         is);
        int ch;

        // Copies byte by byte through buffers. The nested finally blocks close the output and then
        // the input, even if a read or write fails. The input is closed too when the output
        // cannot be created.
        try {
            BufferedOutputStream os =
                new BufferedOutputStream(
                    new FileOutputStream(
                        file));
            try {
                while (true) {
                    ch = bis.read();
                    if (ch == -1) break;
                    os.write(
                        ch);
                }
            } finally {
                os.close();
            }
        } finally {
            bis.close();
        }
    }
}
