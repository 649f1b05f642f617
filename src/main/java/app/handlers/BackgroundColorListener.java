/*
 * Sets the background color of the given activity's backgroundView when the ColorSeekBar reports a
 * color; backgroundView is an instance field, so the activity must be passed in.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

/**
 * Listener for background color selection.
 */
public final class BackgroundColorListener implements ColorSeekBar.a_2 {
    public final ImageFromAyahActivity activity;

    public BackgroundColorListener(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {
        activity.backgroundView.setBackgroundColor(color);
    }
}
