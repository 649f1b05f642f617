/*
 * Sets ImageFromAyahActivity's shared background image to the drawable given at construction. If
 * that throws, it falls back to background_image_01, logs the exception and shows an error that
 * includes its message.
 */
package app.handlers;

import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

import app.logging.ErrorLogger;
import app.messages.MessageHelper;

public final class ImageResourceClickListener
        implements View.OnClickListener {

    public final int drawableRes;

    public ImageResourceClickListener(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public void onClick(View v) {
        try {
            // backgroundImage is a static view, so it must already be set up when the click
            // arrives.
            ImageFromAyahActivity.backgroundImage.setImageResource(drawableRes);
        } catch (Exception e) {
            ImageFromAyahActivity.backgroundImage.setImageResource(R.drawable.background_image_01);
            ErrorLogger.logException(e);
            MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627" + "\n" + e.getLocalizedMessage());
        }
    }
}
