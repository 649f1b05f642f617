/*
 * Seek-bar listener for the ayah-image screen whose tracking start and stop callbacks do nothing.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.warkiz.widget.IndicatorSeekBar;
import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;

public final class ImageFromAyahSeekNotifier implements SeekChangeListener {
  private final ImageFromAyahActivity activity;

  public ImageFromAyahSeekNotifier(ImageFromAyahActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStopTracking(IndicatorSeekBar seekBar) {

  }

  @Override
  public void onStartTracking() {

  }

  /**
   * The preview is redrawn on each seek event, so it changes continuously as the value moves.
   */
  @Override
  public void onSeeking(SeekParams seekParams) {
    ImageFromAyahActivity.updatePreview(activity);
  }
}
