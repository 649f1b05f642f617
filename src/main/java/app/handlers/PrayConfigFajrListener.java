/*
 * Applies the fajr offset only when the user releases the seek bar, by passing the activity, the
 * key "fajr" and the bar to PrayConfigActivity.applyOffset.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.PrayConfigActivity;
import com.warkiz.widget.IndicatorSeekBar;
import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;

public final class PrayConfigFajrListener implements SeekChangeListener
{
    public final PrayConfigActivity activity;

    public PrayConfigFajrListener(PrayConfigActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onStartSeeking() {}

    @Override
    public final void onSeeking(SeekParams seekParams) {}

    @Override
    public final void onStopSeeking(IndicatorSeekBar seekbar)
    {
        // Acting on release applies one offset per drag rather than one for every intermediate
        // value.
        PrayConfigActivity.applyOffset(activity, "fajr", seekbar);
    }
};
