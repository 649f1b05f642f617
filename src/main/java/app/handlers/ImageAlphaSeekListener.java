/*
 * While the seek bar moves, sets the opacity of the activity's overlay view from the seek value;
 * starting and stopping a seek change nothing.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;
import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;

public final class ImageAlphaSeekListener implements SeekChangeListener
{
    public final ImageFromAyahActivity activity;

    public ImageAlphaSeekListener(ImageFromAyahActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onStartSeeking() {}

    @Override
    public final void onSeeking(SeekParams seekParams)
    {
        // Float division by 100 turns a seek value of 40 into alpha 0.4, where integer division
        // would give 0.
        float val = (float)seekParams.b / 100;
        activity.OverlayView.setAlpha(val);
    }

    @Override
    public final void onStopSeeking(IndicatorSeekBar seekbar) {}
}
