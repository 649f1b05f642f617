/*
 * While the seek bar moves, gives the stacked image equal left and right margins of the seek value
 * in dp. The image stays full width with wrapped height, placed below the ayah label.
 */
package app.handlers;

import android.widget.RelativeLayout;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;
import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;
import app.util2.AppUtils;

public final class ImageLayoutSeekListener implements SeekChangeListener
{
    @Override
    public final void onStartSeeking() {}

    @Override
    public final void onSeeking(SeekParams seekParams)
    {
        int val = seekParams.a;

        // A new parameters object replaces the old one on every change, so the below-label rule
        // has to be added again each time. A seek value of 12 gives 12 dp side margins and zero
        // top and bottom margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AppUtils.dpToPixels(val), 0, AppUtils.dpToPixels(val), 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.lblAyah);

        ImageFromAyahActivity.stackedImage.setLayoutParams(layoutParams);
    }

    @Override
    public final void onStopSeeking(IndicatorSeekBar seekbar) {}
}
