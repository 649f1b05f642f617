/*
 * Click handler that shares the image currently shown in an ImageView: its drawable is converted
 * to a bitmap and passed to AppUtils.shareBitmap with both flags true.
 */
package app.audioplayer;

import android.view.View;
import android.widget.ImageView;

import app.util2.AppUtils;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageView imageView;

    public ImageClickListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.shareBitmap(AppUtils.drawableToBitmap(this.imageView.getDrawable()), true, true);
    }
}
