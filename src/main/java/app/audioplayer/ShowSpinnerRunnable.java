package app.audioplayer;

import android.view.View;

/**
 * Runnable that makes the ayahByAyahLayout view visible.
 */
public final class ShowSpinnerRunnable implements Runnable {
    /**
     * Changes a view, so it must be posted to the UI thread.
     */
    @Override
    public void run() {
        AyahAudioDialog.ayahByAyahLayout.setVisibility(View.VISIBLE);
    }
}
