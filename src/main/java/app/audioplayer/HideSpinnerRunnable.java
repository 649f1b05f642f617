package app.audioplayer;

import android.view.View;

/**
 * Runnable that hides the ayahByAyahLayout view.
 */
public final class HideSpinnerRunnable implements Runnable {
    /**
     * Changes a view, so it must be posted to the UI thread.
     */
    @Override
    public void run() {
        AyahAudioDialog.ayahByAyahLayout.setVisibility(View.GONE);
    }
}
