// Stand-in for IndicatorSeekBar: a SeekBar that reports to a kb.e listener.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
   public IndicatorSeekBar(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setOnSeekChangeListener(final kb.e listener) {
      setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            listener.f(new kb.f_2(progress));
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
            listener.e();
         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
            listener.k(IndicatorSeekBar.this);
         }
      });
   }
}
