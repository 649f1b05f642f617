/*
 * Runnable meant for a background thread, since it blocks for delayMillis. After the wait it
 * resets the image to the play icon and clears its tag on the UI thread. It reaches the UI thread
 * through AppUtils.appContext, which must be an Activity for the cast to succeed.
 */
package app.handlers;

import android.app.Activity;
import android.widget.ImageView;

import com.dev.hazhanjalal.tafseerinoor.R;
import app.util2.AppUtils;

public final class ImageDelayedResetTask implements Runnable {
    public final int delayMillis;
    public final ImageView imageView;

    public ImageDelayedResetTask(int delayMillis, ImageView view) {
        this.delayMillis = delayMillis;
        this.imageView = view;
    }

    @Override
    public void run() {
        // An interrupt or any other exception only ends the wait early; the reset still runs.
        try {
            Thread.sleep(delayMillis);
        } catch (Exception e) {
        }
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageView.setImageResource(R.drawable.ic_play);
                imageView.setTag(null);
            }
        });
    }
}
