/*
 * While the seek bar moves, gives the centered image equal left and right margins of the seek
 * value in dp, a top margin of -20 dp and no bottom margin. The image stays full width and
 * centered in its parent.
 */
package app.handlers;

import android.widget.RelativeLayout;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;
import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;
import app.util2.AppUtils;

public final class ImageMarginSeekListener implements SeekChangeListener
{
    @Override
    public final void onStartSeeking() {}

    @Override
    public final void onSeeking(SeekParams seekParams)
    {
        int val = seekParams.a;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A seek value of 10 gives margins of 10, -20, 10 and 0 dp, each converted to pixels.
        layoutParams.setMargins(AppUtils.dpToPixels(val), AppUtils.dpToPixels(-20), AppUtils.dpToPixels(val), AppUtils.dpToPixels(0));
        // The centering rule must be added again because every call builds fresh parameters.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        ImageFromAyahActivity.centeredImage.setLayoutParams(layoutParams);
    }

    @Override
    public final void onStopSeeking(IndicatorSeekBar seekbar) {}
}
