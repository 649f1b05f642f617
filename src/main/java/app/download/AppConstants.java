/*
 * Runs HTTP downloads on worker threads and reports to an ActionCallback on the main thread. Every
 * public entry point ends in download(), which queues fetch() on the pool. fetch streams the body
 * into a .part file, renames it into place, and posts progress and then completion or error
 * through the shared main-thread Handler. An optional notification follows the percentage. The
 * five string constants all hold the same base address.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.ActionCallback;
import app.logging.ErrorLogger;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import download.DownloadError;

/**
 * The downloader. Files are fetched over HTTP on worker threads into the storage folder the caller
 * names; the callback gets onProgress, then onComplete or onError, on the main thread.
 * The content server's address is the system property content.base.url (default: the local
 * content server).
 */
public final class AppConstants {
    /**
     * Read once when the class loads; setting the property later changes nothing.
     */
    public static final String BASE_PATH = System.getProperty("content.base.url", "http://127.0.0.1:8765");
    public static final String baseUrl = BASE_PATH;
    public static final String basePath = BASE_PATH + "/";
    public static final String onlineServer = BASE_PATH;
    public static final String value = BASE_PATH;

    /**
     * At most four downloads run at once; later ones wait in the pool's queue.
     */
    private static final ExecutorService workers = Executors.newFixedThreadPool(4);
    /**
     * All callbacks and notification updates are posted here, so they run on the main thread in
     * the order they were posted.
     */
    private static final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Fetches url into the file fileName of the storage folder dir. With notify, a progress
     * notification titled title follows the download. The last flag (true only for book covers)
     * changes nothing here.
     */
    public static void download(final String url, final String dir, final String fileName, final String title,
                                         final boolean notify, boolean flag, final ActionCallback callback) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, dir, fileName, title, notify, callback);
            }
        });
    }

    public static void downloadFile(String url, String dir, String fileName, String title, boolean notify, boolean flag, ActionCallback callback) {
        download(url, dir, fileName, title, notify, flag, callback);
    }

    public static void run(String url, String dir, String fileName, String title, boolean notify, boolean flag, ActionCallback callback) {
        download(url, dir, fileName, title, notify, flag, callback);
    }

    /**
     * Fetches url into folder/fileName.
     */
    public static void downloadFile(String folder, String fileName, String url, ActionCallback callback) {
        // Unlike the seven-argument form, folder and name come before the url here.
        download(url, folder, fileName, "", false, false, callback);
    }

    /**
     * Fetches the content server's folder/fileName into the same storage folder.
     */
    public static void downloadServerFile(String folder, String fileName, ActionCallback callback) {
        // Built by plain concatenation without encoding. Folder mp3/a and name 001.mp3 fetch
        // BASE_PATH/mp3/a/001.mp3 and save it as 001.mp3 in storage folder mp3/a.
        download(BASE_PATH + "/" + folder + "/" + fileName, folder, fileName, "", false, false, callback);
    }

    public static void download(String folder, String fileName, ActionCallback callback) {
        downloadServerFile(folder, fileName, callback);
    }

    public static void downloadFile(String folder, String fileName, ActionCallback callback) {
        downloadServerFile(folder, fileName, callback);
    }

    public static void downloadWithTitle(String folder, String fileName, String title, ActionCallback callback) {
        download(BASE_PATH + "/" + folder + "/" + fileName, folder, fileName, title, true, false, callback);
    }

    private static void fetch(String url, String dir, String fileName, String title, boolean notify, final ActionCallback callback) {
        final DownloadProgress bar = notify ? new DownloadProgress(AppUtils.appContext, 100) : null;
        if (bar != null) {
            bar.title = title;
            mainThread.post(new ProgressUiRunnable(bar, 100, 0));
        }
        // Becomes true only after the rename, so the notification finishes with success only for a
        // complete file.
        boolean done = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status of 400 or above is turned into an IOException and takes the error path.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
            }
            // This is -1 when no length is sent; the total > 0 test below then keeps the bar at 0.
            final long total = connection.getContentLengthLong();
            File target = BackupFiles.getBackupFile(dir, fileName);
            target.getParentFile().mkdirs();
            // Writing to name.part and renaming afterwards means the target name appears only once
            // the body is complete.
            File part = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long received = 0;
                int percent = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    received += n;
                    // This is the app.progress type, sent once per read to
                    // onProgress(DownloadProgress). ActionCallback leaves that method a no-op, so
                    // only subclasses that override it see progress.
                    final app.progress.DownloadProgress progress = new app.progress.DownloadProgress(received, total);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress);
                        }
                    });
                    // The percent is an integer and is posted only when it changes. With a total
                    // of 1000000, 8192 bytes give 0 and 16384 give 1, so the notification moves
                    // once per whole percent rather than once per read.
                    if (bar != null && total > 0 && received * 100 / total != percent) {
                        percent = (int) (received * 100 / total);
                        mainThread.post(new ProgressUiRunnable(bar, 100, percent));
                    }
                }
            }
            // renameTo reports failure by returning false, so the failure is turned into an
            // IOException here.
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            done = true;
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete();
                }
            });
        } catch (final Exception e) {
            // Every failure, including a bad status or a failed rename, is logged and sent once to
            // onError with the exception's toString() as its text.
            ErrorLogger.log(e);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new DownloadError(e.toString()));
                }
            });
        }
        // Posted after onComplete or onError, so the notification goes away only after the
        // callback has run.
        if (bar != null) {
            final boolean success = done;
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    bar.finish(success);
                }
            });
        }
    }
}
