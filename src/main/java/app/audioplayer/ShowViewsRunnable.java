package app.audioplayer;

import android.view.View;

/**
 * Runnable that hides the progress bar and shows the media player.
 */
public final class ShowViewsRunnable implements Runnable {
    /**
     * Changes AyahAudioDialog's static views, so it must run on the UI thread.
     */
    @Override
    public void run() {
        AyahAudioDialog.progressBar.setVisibility(View.GONE);
        AyahAudioDialog.player.setVisibility(View.VISIBLE);
    }
}
