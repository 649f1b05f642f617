/*
 * Runnable that builds and shows a custom long-duration toast. It inflates the toast layout using
 * the activity held in AppUtils.appContext, tints the background with the given colour and sets
 * the icon and message. It then replaces the toast kept in the static MessageHelper.toast, so only
 * one custom toast is tracked at a time.
 */
package app.audioplayer;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.R;
import app.messages.MessageHelper;

public final class ToastRunnable implements Runnable {
    public final int color;
    public final Drawable icon;
    public final String message;

    public ToastRunnable(int color, Drawable icon, String message) {
        this.color = color;
        this.icon = icon;
        this.message = message;
    }

    @Override
    public final void run() {
        View layout = ((Activity) AppUtils.appContext).getLayoutInflater().inflate(R.layout.show_custom_toast, (ViewGroup) ((Activity) AppUtils.appContext).findViewById(R.id.toast_layout_root));
        // SRC_IN keeps the background drawable's shape but fills it with the given colour.
        layout.findViewById(R.id.toast_layout_root).getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ((ImageView) layout.findViewById(R.id.image)).setImageDrawable(icon);
        ((TextView) layout.findViewById(R.id.text)).setText(" " + message);
        // Cancelling the previous toast first lets a new message replace one that is still
        // showing, instead of queueing behind it.
        if (MessageHelper.toast != null) {
            MessageHelper.toast.cancel();
        }
        MessageHelper.toast = new Toast(AppUtils.appContext);
        // The y offset of 30dp is converted to pixels and lifts the toast above the bottom edge at
        // any screen density.
        MessageHelper.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AppUtils.dpToPx(30));
        MessageHelper.toast.setDuration(Toast.LENGTH_LONG);
        MessageHelper.toast.setView(layout);
        MessageHelper.toast.show();
    }
}
