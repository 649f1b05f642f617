/*
 * Handles a tap on a reciter's download button by showing a confirmation dialog. Nothing else
 * happens until the user confirms. After confirmation and a successful online check, it clears the
 * activity's static set of downloaded surahs, shows a progress dialog and an info message, and
 * starts a SurahDownloadTask for the reciter's name. QariCountReporter later reads the size of
 * that same set to show progress out of 114.
 */
package app.handlers;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;

import java.util.LinkedHashSet;

import app.audioplayer.DialogHelper;
import app.prayer.Qari;
import app.util2.AppUtils;
import app.callbacks.ActionCallback;
import app.messages.MessageHelper;

public final class AudioQariDownloadClickListener implements View.OnClickListener
{
    /**
     * Reciter whose surahs are downloaded; fixed when the listener is built for a row.
     */
    public final Qari qari;

    public AudioQariDownloadClickListener(Qari qari)
    {
        this.qari = qari;
    }

    @Override
    public final void onClick(View v)
    {
        Drawable warningIcon = AppUtils.getDrawable(R.drawable.ic_warning);
        DialogHelper.showConfirmDialog(AppUtils.appContext, warningIcon, new ActionCallback()
        {
            @Override
            public final void onConfirm()
            {
                String qariName = qari.name;

                // Returns before the shared set is cleared or any dialog is shown when the online
                // check fails.
                if (!AppUtils.checkOnlineOrNotify()) return;

                final LinkedHashSet<String> downloadedSurahList = AudioQariListActivity.downloadedSurahs;
                // The set is static on AudioQariListActivity, not owned here. Clearing it makes
                // the progress count start at zero instead of including surahs from an earlier
                // run.
                downloadedSurahList.clear();

                DialogHelper.showProgressDialog("\u062f\u0627\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u0627\u0631\u0627\u062f\u0627\u06cc\u06d5");
                MessageHelper.showInfo("\u062f\u06d5\u0633\u062a \u0643\u0631\u0627 \u0628\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646.");
                final SurahDownloadTask surahDownloadTask = new SurahDownloadTask(qariName);
                // The thread pool executor lets this task run alongside other AsyncTasks instead
                // of queueing behind them on the default serial executor.
                surahDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, "\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06cc", "\u0695\u06d5\u0646\u06af\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0647\u06d5\u0645\u0648\u0648 \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u0632\u06c6\u0631 \u0628\u062e\u0627\u06cc\u06d5\u0646\u06ce\u062a\u060c \u0648 \u0642\u06d5\u0628\u0627\u0631\u06d5\u0643\u06d5\u06cc \u06af\u06d5\u0648\u0631\u06d5\u0628\u06ce\u062a. \u062a\u0643\u0627\u06cc\u06d5 \u0644\u06d5 \u0643\u0627\u062a\u06cc \u062f\u0627\u06af\u0631\u062a\u0646 \u0635\u0628\u0631 \u0628\u06af\u0631\u0646.", "\u0628\u0627\u0634\u06d5\u060c \u0628\u06d5\u0631\u062f\u06d5\u0648\u0627\u0645\u0628\u06d5 \u0644\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646", "\u0644\u06d5 \u0643\u0627\u062a\u06ce\u0643\u06cc \u062a\u0631 \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u0626\u06d5\u06af\u0631\u0645", true);
    }
}
