/*
 * Downloads the text at BASE_PATH + "/image_list.hjs" and hands the result to a ReadyImagesLoader
 * through ActionCallback fields. On success, the joined text goes into both text and data. On
 * failure, the error message goes into text, the exception goes into data, and onFailure is
 * called. In both cases execute runs last, on the thread that runs this Runnable.
 */
package app.util2;

import java.net.URL;
import java.util.Scanner;

import app.callbacks.ActionCallback;
import app.download.AppConstants;
import app.handlers.ReadyImagesLoader;

public final class ImageListFetcher
        implements Runnable {
    public final String url;

    public final ActionCallback callback;

    public ImageListFetcher(ReadyImagesLoader loader) {
        super();
        this.url = AppConstants.BASE_PATH + "/image_list.hjs";
        this.callback = loader;
    }

    @Override
    public final void run() {
        ActionCallback listener = this.callback;
        try {
            URL listUrl = new URL(url);
            Scanner sc = new Scanner(listUrl.openStream());
            StringBuilder sb = new StringBuilder();
            // nextLine drops line breaks, so the lines "a" and "b" become "ab".
            while (sc.hasNextLine()) {
                sb.append(sc.nextLine());
            }
            sc.close();
            if (listener != null) {
                listener.text = sb.toString();
                listener.data = sb.toString();
            }
        } catch (Exception exc) {
            app.logging.ErrorLogger.log(exc);
            if (listener != null) {
                listener.text = exc.getLocalizedMessage();
                listener.data = exc;
                listener.onFailure();
            }
        }
        // execute runs after onFailure when the download fails, so in both cases it sees the
        // fields set above.
        if (listener != null) {
            listener.execute();
        }
    }
}
