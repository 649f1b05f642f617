/*
 * Replaces the progress dialog message with the number of downloaded surahs out of 114, followed
 * by a fixed notice. It reads the static set that AudioQariDownloadClickListener clears before
 * each download, so 37 stored entries display as "37/114" on the first line.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;

import app.audioplayer.DialogHelper;

public final class QariCountReporter implements Runnable
{
    @Override
    public final void run()
    {
        DialogHelper.updateProgressMessage(AudioQariListActivity.downloadedSurahs.size() + "/114\n\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5 \u062a\u0627 \u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u0626\u06d5\u06af\u06cc\u0631\u06ce\u0646.\n\u0644\u06d5\u0643\u0627\u062a\u06cc \u0646\u06d5\u0645\u0627\u0646\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a/\u062f\u0627\u062e\u0633\u062a\u0646\u06d5\u0648\u06d5\u060c \u0641\u0627\u06cc\u0644\u06d5 \u062f\u0627\u06af\u06cc\u0631\u0627\u0648\u06d5\u0643\u0627\u0646 \u0626\u06d5\u0645\u06ce\u0646\u0646\u06d5\u0648\u06d5.");
    }
}
