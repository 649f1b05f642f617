/*
 * Applies the color picked on a ColorSeekBar to ImageFromAyahActivity's static secondaryText; no
 * activity reference is needed because the view is static.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

/**
 * Listener for secondary text color selection.
 */
public final class SecondaryTextColorListener implements ColorSeekBar.a_2 {

    @Override
    public void a(int color) {
        ImageFromAyahActivity.secondaryText.setTextColor(color);
    }
}
