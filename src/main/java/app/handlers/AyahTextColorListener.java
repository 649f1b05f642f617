/*
 * Applies a color picked on a ColorSeekBar to both static ayah text views of
 * ImageFromAyahActivity, so the main and extra ayah text always share one color.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;

/**
 * Listener for ayah text color selection.
 */
public final class AyahTextColorListener implements ColorSeekBar.a_2 {

    @Override
    public void a(int color) {
        ImageFromAyahActivity.ayahText.setTextColor(color);
        ImageFromAyahActivity.ayahExtraText.setTextColor(color);
    }
}
