/*
 * Draws the vibrate card for one alarm key from stored preferences. The switch, and a green or red
 * card with the matching icon, follow the vibrate option, and the card turns grey when the alarm
 * is off. Each refresh reads the preferences afresh, so it can be called after any change made
 * elsewhere.
 */
package app.audioplayer;

import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.callbacks.ActionCallback;
import app.support.PrefsHelper;
import app.util2.AppUtils;

public final class VibrateToggleItem extends ActionCallback {
    public final String prefKey;
    public final SwitchCompat vibrateSwitch;
    public final CardView cardView;
    public final ImageView iconView;

    public VibrateToggleItem(String prefKey, SwitchCompat vibrateSwitch, CardView cardView, ImageView iconView) {
        this.prefKey = prefKey;
        this.vibrateSwitch = vibrateSwitch;
        this.cardView = cardView;
        this.iconView = iconView;
    }

    @Override
    public void refresh() {
        String key = this.prefKey;
        boolean enabled = PrefsHelper.isOptionEnabled("vibrate", key);

        // Update the switch state
        this.vibrateSwitch.setChecked(enabled);

        // Update UI based on enabled state
        CardView card = this.cardView;
        ImageView icon = this.iconView;
        if (enabled) {
            card.setCardBackgroundColor(AppUtils.getColor(R.color.colorGreenChosen));
            icon.setImageResource(R.drawable.ic_vibrate_enabled);
        } else {
            card.setCardBackgroundColor(AppUtils.getColor(R.color.colorRedChosen));
            icon.setImageResource(R.drawable.ic_vibrate_disabled);
        }

        // If the alarm is disabled, show the card in grey
        if (!PrefsHelper.isAlarmEnabled(key)) {
            card.setCardBackgroundColor(AppUtils.getColor(R.color.gray));
        }
    }
}
