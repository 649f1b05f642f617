/*
 * Downloads one azan audio file. When it runs, it needs a network connection, shows the progress
 * dialog and a message with the file's URL, then passes AppConstants.downloadFile the "azan"
 * folder, the file name, the URL and a callback.
 */
package app.audioplayer;

import app.callbacks.ActionCallback;
import app.download.AppConstants;
import recycler.RecyclerAdapter.ActionListener;
import app.messages.MessageHelper;
import app.prayer.AudioItem;
import app.util2.AppUtils;

/**
 * ActionCallback that downloads an Azan audio file.
 */
public final class AzanDownloadAction extends ActionCallback {

    public final AudioItem audio;
    public final ActionListener onDownloaded;

    public AzanDownloadAction(AudioItem audio, ActionListener onDownloaded) {
        this.audio = audio;
        this.onDownloaded = onDownloaded;
    }

    @Override
    public void downloadAudio() {
        // When offline it returns before any dialog appears.
        if (!AppUtils.checkOnlineOrNotify()) return;

        DialogHelper.showProgressDialog("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
        final AudioItem audio = this.audio;
        final ActionListener onDownloaded = this.onDownloaded;
        MessageHelper.showMessage("\u062f\u06d5\u0633\u062a \u06a9\u0631\u0627 \u0628\u06d5 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0641\u0627\u06cc\u0644\u06cc " + audio.url);

        ActionCallback downloadAction = new ActionCallback() {
            @Override
            public void onDone() {
                try {
                    // An exception from the listener is ignored, so the progress dialog is still
                    // dismissed.
                    onDownloaded.onAction();
                } catch (Exception e) {
                }
                DialogHelper.dismissProgressDialog();
            }
        };
        AppConstants.downloadFile(
                "azan", audio.fileName, audio.url, downloadAction);
    }
}
