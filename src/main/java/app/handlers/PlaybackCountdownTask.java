/*
 * Counts down 3, 2, 1 on countdownText, one step per second, then calls animateViews on it. It
 * restores the text size from fontSizeSeekBar and starts playback at fromAyah of the selected
 * surah. View changes are posted to the UI thread through appContext, while the sleeps keep this
 * run on its own thread.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.messages.MessageHelper;
import app.util2.AppUtils;

public final class PlaybackCountdownTask
        implements Runnable {

    public final ImageFromAyahActivity activity;

    public PlaybackCountdownTask(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    // Shows a 3-2-1 countdown, restores the text size and then starts playback.
    @Override
    public void run() {
        // The progress is read once before the countdown and later reused as the text size, so the
        // size of 30 lasts only for the countdown.
        final int progress = ImageFromAyahActivity.binding.fontSizeSeekBar.getProgress();

        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageFromAyahActivity.binding.countdownText.setTextSize(30);
            }
        });

        for (int i = 3; i >= 1; i--) {
            // The value is copied into a final local so that each posted Runnable keeps its own
            // number.
            final int count = i;

            ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageFromAyahActivity.binding.countdownText.setText(AppUtils.toEnglishDigits(count));
                }
            });

            try {
                Thread.sleep(1000);
            } catch (Exception ignored) {
            }
        }

        AppUtils.animateViews(0, 100, ImageFromAyahActivity.binding.countdownText);

        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageFromAyahActivity.binding.countdownText.setTextSize(progress);
            }
        });

        try {
            Thread.sleep(1000);
        } catch (Exception ignored) {
        }

        ImageFromAyahActivity.currentSurah = MessageHelper.surahNumber;
        // The index is one less than the ayah number, so fromAyah 1 gives index 0.
        ImageFromAyahActivity.currentAyahIndex = MessageHelper.fromAyah - 1;
        activity.playFromAyah(MessageHelper.fromAyah);
    }
}
