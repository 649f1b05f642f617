package app.seekbar;

import com.warkiz.widget.IndicatorSeekBar;

/** Listener of an IndicatorSeekBar: each event reaches the form of it that the implementer writes. */
public interface SeekListener {
   default void onSeeking(SeekState state) {
      onSeeking((SeekInfo) state);
   }

   default void onSeeking(SeekInfo info) {
   }

   default void onStartTracking(IndicatorSeekBar seekBar) {
      onStartTracking();
   }

   default void onStartTracking() {
   }

   default void onStopTracking(IndicatorSeekBar seekBar) {
   }
}
