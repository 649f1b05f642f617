/*
 * Runs a local backup and reports it to the user: a progress dialog goes up,
 * AppUtils.saveBackupFile is called, a success or error toast is posted, and the dialog is
 * dismissed last in every outcome. The nested Runnables are the UI-thread steps, each posted
 * through the Activity held in AppUtils.appContext. That context must be an Activity when run is
 * called, or each cast throws ClassCastException before anything is posted.
 */
package app.handlers;

import android.app.Activity;

import app.util2.AppUtils;
import app.audioplayer.DialogHelper;
import app.messages.MessageHelper;
import app.logging.ErrorLogger;

/**
 * Every dialog and toast change is posted through runOnUiThread, so run can be called from a
 * worker thread.
 */
public final class LocalBackupTask implements Runnable
{
    @Override
    public final void run()
    {
        // show progress dialog message
        ((Activity)AppUtils.appContext).runOnUiThread(new ShowPreparingMessage());
        try
        {
            // A false result posts no message, only the dismissal below. Posts run in order, so
            // any toast is queued before the dismiss.
            if (AppUtils.saveBackupFile())
            {
                ((Activity)AppUtils.appContext).runOnUiThread(new ShowSuccessToast());
            }
        }
        catch (Exception e)
        {
            // Caught so the hide step below still runs. The error text reaches the user through
            // the UI thread.
            ErrorLogger.logException(e);
            ((Activity)AppUtils.appContext).runOnUiThread(new ShowErrorMessage(e));
        }

        // hide progress dialog message
        ((Activity)AppUtils.appContext).runOnUiThread(new HideProgressDialog());
    }

    /**
     * Small UI-thread runnables; each holds only what its one call needs.
     */
    public static final class ShowPreparingMessage implements Runnable
    {
        @Override
        public final void run()
        {
            // Opens the dialog that HideProgressDialog later dismisses.
            DialogHelper.showProgressDialog("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646");
        }
    }

    public static final class ShowSuccessToast implements Runnable
    {
        @Override
        public final void run()
        {
            MessageHelper.showSuccess("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646 \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627");
        }
    }

    public static final class ShowErrorMessage implements Runnable
    {
        /**
         * The caught exception; only its localized message reaches the user.
         */
        public final Exception exception;

        public ShowErrorMessage(Exception e)
        {
            this.exception = e;
        }

        @Override
        public final void run()
        {
            // A fixed prefix, a newline, then the exception's localized message; a null message is
            // printed as the word null by string concatenation.
            MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627!\n" + exception.getLocalizedMessage());
        }
    }

    public static final class HideProgressDialog implements Runnable
    {
        @Override
        public final void run()
        {
            // Posted last by run whether the save succeeded, returned false or threw, so the
            // dialog from ShowPreparingMessage is always closed.
            DialogHelper.dismissProgressDialog();
        }
    }
}
