// Stand-in for IndicatorSeekBar: a SeekBar that reports to the app's SeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekChangeListener(final SeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // SeekParams here carries only the progress, while the library's also has
                // fromUser, thumb position and tick text.
                listener.onSeeking(new SeekParams(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartSeeking();
                listener.onStartTracking();
                listener.onStartTracking(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopSeeking(IndicatorSeekBar.this);
                listener.onStopTracking(IndicatorSeekBar.this);
            }
        });
    }
}
