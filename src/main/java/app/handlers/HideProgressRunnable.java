/*
 * Hides PrayerTimeActivity's static progress view (GONE); as a Runnable it can be posted to the UI
 * thread.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;

public final class HideProgressRunnable implements Runnable {
    @Override
    public void run() {
        PrayerTimeActivity.binding.progressView.setVisibility(View.GONE);
    }
}
