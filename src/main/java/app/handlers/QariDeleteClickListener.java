/*
 * Deletes a reciter's downloaded audio after the user confirms. An AsyncTask shows a progress
 * dialog, then deletes each file in the reciter's mp3 folder in the background. After each file it
 * posts a ProgressRunnable to the UI thread, and it removes the folder once the loop ends. When
 * done, it dismisses the dialog, shows either the caught error or a success message, and refreshes
 * the reciter list in both cases.
 */
package app.handlers;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;

import java.io.File;

import app.audioplayer.DialogHelper;
import app.prayer.Qari;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import app.util2.ProgressRunnable;
import app.callbacks.ActionCallback;
import app.messages.MessageHelper;
import app.logging.ErrorLogger;

public final class QariDeleteClickListener implements View.OnClickListener
{
    /**
     * Reciter whose folder under mp3 is deleted; its name also appears in the confirmation text.
     */
    public final Qari qari;

    public QariDeleteClickListener(Qari qari)
    {
        this.qari = qari;
    }

    @Override
    public final void onClick(final View v)
    {
        final String confirmText = "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646\u06cc " + qari.name + " \u061f";
        DialogHelper.showConfirmDialog(AppUtils.appContext, AppUtils.getDrawable(R.drawable.ic_warning), new ActionCallback()
        {
            @Override
            public final void onConfirm()
            {
                // Deletion runs off the UI thread, and the thread pool executor lets it run
                // alongside other AsyncTasks instead of waiting behind them.
                new AsyncTask<Void, Void, Void>()
                {
                    // Written in doInBackground and read in onPostExecute; AsyncTask orders these
                    // calls, so the value set in the background is seen there.
                    private Exception error;

                    @Override
                    protected final Void doInBackground(Void... voids)
                    {
                        String qariFolder = qari.folder;

                        try
                        {
                            // delete folder
                            File file = BackupFiles.getBackupFile("mp3/" + qariFolder, "");

                            // A missing folder is created first, so the directory branch still
                            // runs, lists nothing and then removes the empty folder again.
                            if (!file.exists()) file.mkdirs();

                            if (file.isDirectory())
                            {
                                // list() gives bare names, so each one is joined back onto the
                                // folder to build the path that gets deleted.
                                String[] files = file.list();
                                // Counts files handled so far and always equals i, so the first
                                // posted runnable gets 0 and the last gets files.length - 1.
                                int progressPoints = 0;
                                for (int i = 0; i < files.length; i++)
                                {
                                    // Each file is deleted before its progress runnable is posted.
                                    // appContext must be an Activity for the cast below; otherwise
                                    // the ClassCastException is caught and reported as an error.
                                    new File(file, files[i]).delete();
                                    ((Activity)AppUtils.appContext).runOnUiThread(new ProgressRunnable(progressPoints, files));
                                    progressPoints++;
                                }

                                // A directory can only be deleted once it is empty, which is why
                                // this call follows the loop.
                                file.delete();
                            }
                        }
                        catch (Exception e)
                        {
                            // Errors are logged and kept, so onPostExecute shows the error instead of
                            // success, and still dismisses the dialog and refreshes the list.
                            ErrorLogger.logException(e);
                            error = e;
                        }

                        // The return value carries nothing; the outcome reaches onPostExecute
                        // through the error field.
                        return null;
                    }

                    @Override
                    protected final void onPostExecute(Void aVoid)
                    {
                        super.onPostExecute(aVoid);
                        // The dialog is dismissed whatever the outcome, before any message is
                        // shown.
                        DialogHelper.dismissProgressDialog();
                        if (error != null) MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + error.getLocalizedMessage());
                        else MessageHelper.showSuccess("\u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc \u0633\u0695\u062f\u0631\u0627\u0646\u06d5\u0648\u06d5.");
                        // The list is refreshed after both outcomes, since some files may already
                        // be gone even when an error stopped the loop.
                        AudioQariListActivity.refreshQariList();
                    }

                    @Override
                    protected final void onPreExecute()
                    {
                        super.onPreExecute();
                        // Runs on the UI thread before doInBackground starts, so the dialog is up
                        // before any progress runnable is posted.
                        DialogHelper.showProgressDialog("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, "\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06cc", confirmText, "\u0628\u06d5\u06b5\u06ce", "\u0646\u06d5\u062e\u06ce\u0631", true);
    }
}
