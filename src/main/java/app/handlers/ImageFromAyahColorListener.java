/*
 * Color seek bar callback for ImageFromAyahActivity. Every color change, whatever its value, makes
 * the activity redraw through the static refreshImage, which receives the activity rather than the
 * color.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

public final class ImageFromAyahColorListener implements ColorSeekBar.a_2 {
    public final ImageFromAyahActivity activity;

    public ImageFromAyahColorListener(ImageFromAyahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {
        ImageFromAyahActivity.refreshImage(this.activity);
    }
}
