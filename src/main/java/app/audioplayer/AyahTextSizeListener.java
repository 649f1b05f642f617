/*
 * Resizes the ayah text live while the seek bar is dragged, and stores the final size as
 * text_size_ayah when dragging stops.
 */
package app.audioplayer;

import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;
import app.util2.AppUtils;

public final class AyahTextSizeListener implements SeekChangeListener {
    public final TextView textView;

    public AyahTextSizeListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onStartTracking() {
    }

    @Override
    public void onSeeking(SeekParams value) {
        // Progress is used directly as the size in sp, so progress 22 gives 22sp.
        float size = value.progress;
        this.textView.setTextSize(size);
    }

    @Override
    public void onStopTracking(IndicatorSeekBar seekBar) {
        int progress = seekBar.getProgress();
        AppUtils.putPref("text_size_ayah", progress);
    }
}
