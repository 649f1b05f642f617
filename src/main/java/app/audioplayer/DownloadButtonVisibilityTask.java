/*
 * Runnable that sets the visibility of AyahAudioDialog.downloadLayout from its flag and saves the
 * same flag under player_hidden, so the view and the preference stay in step. It changes a view,
 * so it must run on the UI thread.
 */
package app.audioplayer;

import android.view.View;

import app.util2.AppUtils;

/**
 * Shows or hides the audio dialog's download button and stores the player_hidden preference.
 */
public final class DownloadButtonVisibilityTask implements Runnable {

    /**
     * True hides the layout and stores TRUE, and false shows it and stores FALSE.
     */
    public final boolean hidden;

    public DownloadButtonVisibilityTask(boolean hidden) {
        this.hidden = hidden;
    }

    @Override public final void run() {
        //We set visibility based on the flag and store the state
        if (hidden) {
            // INVISIBLE keeps the button's layout space, so nearby views do not shift.
            AyahAudioDialog.downloadLayout.setVisibility(View.INVISIBLE);
            AppUtils.putPref("player_hidden", Boolean.TRUE);
        } else {
            AyahAudioDialog.downloadLayout.setVisibility(View.VISIBLE);
            AppUtils.putPref("player_hidden", Boolean.FALSE);
        }
    }
}
