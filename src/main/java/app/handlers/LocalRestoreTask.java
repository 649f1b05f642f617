/*
 * Restores the local backup off the UI thread: a loading dialog is posted, AppUtils.restoreBackup
 * is called, a success or error toast follows, and the dialog is dismissed in every case. Each UI
 * step is a small nested Runnable posted through the Activity held in AppUtils.appContext, so that
 * context must be an Activity. Posts made from one thread run in the order they were made.
 */
package app.handlers;

import android.app.Activity;

import app.util2.AppUtils;
import app.audioplayer.DialogHelper;
import app.messages.MessageHelper;
import app.logging.ErrorLogger;

/**
 * Restores the backup. All UI changes go through runOnUiThread, so run can be called from a worker
 * thread.
 */
public final class LocalRestoreTask implements Runnable {
    @Override
    public void run() {
        // show loading message
        ((Activity) AppUtils.appContext).runOnUiThread(new ShowLoadingMessage());

        try {
            // A false result posts no toast, only the dismissal. Posts run in order, so the toast
            // is queued before the dismiss.
            if (AppUtils.restoreBackup("")) {

                ((Activity) AppUtils.appContext).runOnUiThread(new ShowRefreshSuccessToast());
            }
        } catch (Exception e) {
            ((Activity) AppUtils.appContext).runOnUiThread(new ShowSyncErrorMessage(e));
            // Caught so the dismissal below still runs. The message is posted before the error is
            // logged.
            ErrorLogger.logException(e);
        }

        // hide loading message
        ((Activity) AppUtils.appContext).runOnUiThread(new HideSyncProgressDialog());
    }

    public static final class ShowLoadingMessage implements Runnable {
        @Override
        public void run() {
            // Opens the dialog that HideSyncProgressDialog closes.
            DialogHelper.showProgressDialog("\u06af\u06ce\u0695\u0627\u0646\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646");
        }
    }

    public static final class ShowRefreshSuccessToast implements Runnable {
        @Override
        public void run() {
            MessageHelper.showSuccess("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646 \u06af\u06ce\u0695\u062f\u0631\u0627\u06cc\u06d5\u0648\u06d5");
        }
    }

    public static final class ShowSyncErrorMessage implements Runnable {
        /**
         * Exception caught in run, kept only to show its localized message.
         */
        public final Exception exception;

        public ShowSyncErrorMessage(Exception e) {
            this.exception = e;
        }

        @Override
        public void run() {
            // A fixed prefix, a newline and the exception's localized message; a null message is
            // printed as null.
            MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627!\n" + exception.getLocalizedMessage());
        }
    }

    public static final class HideSyncProgressDialog implements Runnable {
        @Override
        public void run() {
            // Posted after the try block, so it runs after any toast posted there.
            DialogHelper.dismissProgressDialog();
        }
    }
}
