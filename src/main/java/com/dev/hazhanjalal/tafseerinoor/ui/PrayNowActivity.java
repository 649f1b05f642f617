/*
 * Shows the prayer-time alert screen. onCreate fills in the name and picture from the
 * current_prayer extra, sets the shared isRunning flag, then starts the sound, the vibration and
 * the countdown. Sound plays through one MediaPlayer. Vibration and the countdown each run on a
 * new thread that watches isRunning. Any finish leads to onDestroy, which clears the flag and
 * releases the player, so the threads and the sound end with the screen.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.db.QuranDbHelper;
import app.handlers.PrayerCountdownTask;
import app.handlers.VibrationRepeater;
import app.logging.ErrorLogger;
import app.support.PrefsHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import databinding.PrayNowBinding;

/**
 * The screen shown at prayer time (extra "current_prayer"). It plays the chosen azan and vibrates
 * when both the global and the prayer's own switches allow it, and counts down to the next prayer
 * until it is stopped.
 */
public class PrayNowActivity extends AppCompatActivity {
    /**
     * Read by PrayerCountdownTask and VibrationRepeater on their own threads; clearing it ends
     * both.
     */
    public static volatile boolean isRunning = false;
    public PrayNowBinding binding;
    public MediaPlayer player;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = PrayNowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();

        // PrayerCountdownTask posts through AppUtils.appContext, so it must be this Activity.
        AppUtils.appContext = this;
        // Built only when prayerTimesDb is still null, so a database already open in this process
        // is reused.
        if (QuranDbHelper.prayerTimesDb == null) new QuranDbHelper(this);

        String prayer = getIntent().getStringExtra("current_prayer");
        binding.prayerNameText.setText(PrefsHelper.getPrayerName(prayer));
        binding.prayerImage.setImageResource(AppUtils.getDrawableId("prayer_" + prayer));

        // Set before either thread starts, since both stop as soon as they see it false.
        isRunning = true;
        // Each switch defaults to on when it was never stored, and the per-prayer option is
        // checked only once the global one is on.
        if (AppUtils.getBooleanPref("sound_for_prayer", true) && PrefsHelper.isOptionEnabled("sound", prayer)) {
            playAzan();
        }
        if (AppUtils.getBooleanPref("vibrate_for_prayer", true) && PrefsHelper.isOptionEnabled("vibrate", prayer)) {
            new Thread(new VibrationRepeater()).start();
        }
        new Thread(new PrayerCountdownTask(this, PrefsHelper.getNextPrayerTime())).start();
    }

    /**
     * The selected azan is a bundled raw sound or a file downloaded into "azan".
     */
    public void playAzan() {
        String fileName = AppUtils.getAzanFileName();
        try {
            if (BackupFiles.isRawResource(fileName)) {
                player = MediaPlayer.create(this, AppUtils.getResourceId("raw", fileName.replace(".mp3", "")));
            } else {
                player = new MediaPlayer();
                player.setDataSource(BackupFiles.getBackupFile("azan", fileName).toString());
                player.prepare();
            }
            // If MediaPlayer.create returned null or any step throws, the error is only logged and
            // the screen stays silent.
            player.start();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void stopPrayer(View view) {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // player stays null when sound was switched off or creation failed before assignment.
        if (player != null) {
            player.release();
        }
    }
}
