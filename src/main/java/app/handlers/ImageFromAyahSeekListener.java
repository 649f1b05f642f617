/*
 * Seek-bar listener for the ayah-image screen that rebuilds the preview on every seek step.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;
import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;

public final class ImageFromAyahSeekListener implements SeekChangeListener {
  private final ImageFromAyahActivity activity;

  public ImageFromAyahSeekListener(ImageFromAyahActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStopTracking(IndicatorSeekBar seekBar) {}

  @Override
  public void onStartTracking() {}

  /**
   * Start and stop of tracking are ignored, so the preview follows the thumb while dragging
   * instead of waiting for release.
   */
  @Override
  public void onSeeking(SeekParams seekParams) {
    ImageFromAyahActivity.updatePreview(activity);
  }
}
