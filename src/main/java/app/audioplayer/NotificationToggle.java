/*
 * ActionCallback whose refresh() redraws one notification row from stored preferences: it reads
 * the enabled flag for its key, sets the switch to match, and picks the colorGreenChosen
 * background with the enabled icon or colorRedChosen with the disabled icon.
 */
package app.audioplayer;

import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.R;
import app.callbacks.ActionCallback;
import app.support.PrefsHelper;

public final class NotificationToggle extends ActionCallback {
    public final String key;
    public final SwitchCompat switchView;
    public final CardView card;
    public final ImageView icon;

    public NotificationToggle(String key, SwitchCompat switchCompat, CardView cardView, ImageView imageView) {
        this.key = key;
        this.switchView = switchCompat;
        this.card = cardView;
        this.icon = imageView;
    }

    @Override
    public final void refresh() {
        // The switch's own state is overwritten from preferences, so calling refresh after a write
        // brings the switch, card and icon back in line with the stored flag.
        boolean enabled = PrefsHelper.isNotificationEnabled(this.key);
        this.switchView.setChecked(enabled);
        if (enabled) {
            this.card.setCardBackgroundColor(AppUtils.getColor(R.color.colorGreenChosen));
            this.icon.setImageResource(R.drawable.ic_notification_enabled);
        } else {
            this.card.setCardBackgroundColor(AppUtils.getColor(R.color.colorRedChosen));
            this.icon.setImageResource(R.drawable.ic_notification_disabled);
        }
    }
}
