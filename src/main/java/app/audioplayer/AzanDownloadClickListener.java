/*
 * Forwards a tap to downloadAudio on the held azan download action; the field is typed as
 * ActionCallback, but the constructor only accepts an AzanDownloadAction.
 */
package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;

/**
 * Click listener that executes the azan download action.
 */
public final class AzanDownloadClickListener implements View.OnClickListener {

    public final ActionCallback downloadAction;

    public AzanDownloadClickListener(AzanDownloadAction downloadAction) {
        this.downloadAction = downloadAction;
    }

    @Override
    public void onClick(View v) {
        downloadAction.downloadAudio();
    }
}
