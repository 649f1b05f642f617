/*
 * Seek-bar listener that turns every movement of the bar into a full redraw of the ayah image on
 * the activity given at construction.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;

public final class ImageShadowSeekListener implements app.seekbar.SeekChangeListener {
    /**
     * Passed to the static refreshImage on every change.
     */
    public final ImageFromAyahActivity activity;

    public ImageShadowSeekListener(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTracking() {
    }

    /**
     * Every seek-bar change redraws the image. The seek values are not read, and the other two
     * callbacks do nothing.
     */
    @Override
    public void onSeeking(app.seekbar.SeekParams seekParams) {
        ImageFromAyahActivity.refreshImage(this.activity);
    }

    @Override
    public void onStopTracking(IndicatorSeekBar seekBar) {
    }
}
