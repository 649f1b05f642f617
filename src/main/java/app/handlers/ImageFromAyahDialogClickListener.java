/*
 * Handles the confirm click of a dialog in ImageFromAyahActivity by starting the audio download.
 * It dismisses the dialog, keeps the screen on and tries to make the window fullscreen. It then
 * shows a progress dialog and runs Mp3DownloadTask on a new thread, so the click returns at once.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import app.audioplayer.DialogHelper;

public final class ImageFromAyahDialogClickListener implements View.OnClickListener {
    public final ImageFromAyahActivity activity;
    public final Dialog dialog;

    public ImageFromAyahDialogClickListener(ImageFromAyahActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        ImageFromAyahActivity activity = this.activity;
        // The keep-screen-on flag is added before the try block, so it stays set even when the
        // fullscreen steps fail.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Any failure in this block, including from hiding the action bar, is ignored so the download still
        // begins.
        try {
            activity.getSupportActionBar().hide();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ignored) {
        }
        // The progress dialog is shown on the UI thread before the worker thread starts; the next
        // call sets its message.
        DialogHelper.showProgressDialog("تكایە چاوەڕوانبە");
        DialogHelper.updateProgressMessage("داگرتنی دەنگەكان");
        // No reference to the thread is kept, so it cannot be joined or cancelled from here.
        new Thread(new Mp3DownloadTask(activity)).start();
    }
}
