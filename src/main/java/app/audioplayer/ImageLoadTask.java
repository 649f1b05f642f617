/*
 * Runnable that starts a Glide load into an ImageView and then shows the dialog holding that view,
 * with a loading drawable as the placeholder.
 */
package app.audioplayer;

import android.app.Dialog;
import android.widget.ImageView;

import app.util2.AppUtils;
import com.bumptech.glide.Glide;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ImageLoadTask implements Runnable {
    public final String text;
    public final ImageView imageView;
    public final Dialog dialog;

    public ImageLoadTask(String text, ImageView imageView, Dialog dialog) {
        this.text = text;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The source text has its digits converted by AppUtils.toEnglishDigits and is trimmed
        // before it becomes the load model.
        Glide.with(AppUtils.appContext).load(AppUtils.toEnglishDigits(this.text).trim()).downsample(DownsampleStrategy.DEFAULT).placeholder(AppUtils.getDrawable(R.drawable.img_loading)).into(this.imageView);
        // Glide loads asynchronously, so the dialog can appear with the placeholder before the
        // image arrives.
        this.dialog.show();
    }
}
