/*
 * Stateless runnable that closes the progress dialog and shows a fixed success text. It reads no
 * fields, so one instance can be posted any number of times.
 */
package app.handlers;

import app.audioplayer.DialogHelper;

/**
 * Dismisses the progress dialog and shows the download success message.
 */
public final class AllAyahsDownloadedMessage implements Runnable {
    /**
     * Runs on the UI thread. It closes the progress dialog before showing the message through
     * showSuccess.
     */
    @Override
    public void run() {
        DialogHelper.dismissProgressDialog();
        app.messages.MessageHelper.showSuccess("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u06af\u06cc\u0631\u0627");
    }
}
