/*
 * Shows AyahAudioDialog's static progress bar and hides its player view, as a Runnable that can be
 * posted.
 */
package app.audioplayer;

import android.view.View;

public final class SwapVisibilityRunnable implements Runnable {

    @Override
    public final void run() {
        AyahAudioDialog.progressBar.setVisibility(View.VISIBLE);
        AyahAudioDialog.player.setVisibility(View.INVISIBLE);
    }
}
