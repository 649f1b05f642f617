/*
 * Saves the Isha offset when the user lets go of the seek bar by passing the "isha" key and the
 * bar to PrayConfigActivity.saveOffset. Moves during dragging are ignored, so only the final
 * position is stored.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.PrayConfigActivity;
import com.warkiz.widget.IndicatorSeekBar;

import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;

/**
 * Listener for the Isha seek bar.
 */
public final class IshaSeekBarListener implements SeekChangeListener {
    public final PrayConfigActivity activity;

    public IshaSeekBarListener(PrayConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTracking(IndicatorSeekBar indicatorSeekBar) {
        PrayConfigActivity.saveOffset(activity,"isha", indicatorSeekBar);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {

    }

    @Override
    public void onStartTracking() {

    }

}
