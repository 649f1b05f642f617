/*
 * Every method has an empty default body, so an implementer such as ImageShadowSeekListener
 * overrides only the events it needs.
 */
package app.seekbar;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Change listener of IndicatorSeekBar. Implementers override the names they use; the seek bar
 * calls every start, seeking and stop method in turn.
 */
public interface SeekChangeListener {
    default void onStartSeeking() {
    }

    /**
     * The no-argument and seek-bar forms of onStartTracking are separate overloads; overriding one
     * leaves the other empty.
     */
    default void onStartTracking() {
    }

    default void onStartTracking(IndicatorSeekBar seekBar) {
    }

    default void onSeeking(SeekParams seekParams) {
    }

    default void onStopSeeking(IndicatorSeekBar seekBar) {
    }

    default void onStopTracking(IndicatorSeekBar seekBar) {
    }
}
