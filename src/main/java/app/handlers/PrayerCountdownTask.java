/*
 * Loops, refreshing PrayNowActivity's countdown text about once a second until
 * PrayNowActivity.isRunning becomes false. It blocks with sleep, so it must run off the UI thread.
 * Each pass computes the seconds left to the prayer time, posts the formatted time and the
 * remaining duration to the UI thread, and sleeps one second. Once fewer than 10 seconds were
 * left, it ends the loop and finishes the activity.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.PrayNowActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;

import java.util.Calendar;

import app.prayer.NextPrayer;
import app.util2.AppUtils;

/**
 * Runnable that updates prayer countdown display every second.
 */
public final class PrayerCountdownTask implements Runnable {
    public final PrayNowActivity activity;
    public final NextPrayer prayerTime;

    public PrayerCountdownTask(PrayNowActivity activity, NextPrayer prayerTime) {
        this.activity = activity;
        this.prayerTime = prayerTime;
    }

    @Override
    public void run() {
        try {
            while (PrayNowActivity.isRunning) {
                // The int cast applies to the millisecond difference before dividing by 1000;
                // 125,400 ms left gives 125.
                final int timeInSeconds = (int) (prayerTime.time.getTimeInMillis() - System.currentTimeMillis()) / 1000;
                ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.binding.countdownText.setText(PrayerTimeActivity.formatPrayerTime(2, prayerTime.time.get(Calendar.HOUR_OF_DAY) + ":" +
                                prayerTime.time.get(Calendar.MINUTE)) + "\n" +
                                PrayerTimeActivity.formatDuration(timeInSeconds));
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                // This uses the value from before the sleep, so the activity closes about a second
                // after the shown count drops below 10.
                if (timeInSeconds < 10) {
                    PrayNowActivity.isRunning = false;
                    activity.finish();
                }
            }
        } catch (Exception e) {
            app.logging.ErrorLogger.log(e);
        }
    }
}
