/*
 * Draws the sound card for one alarm key from stored preferences. The switch, and a green or red
 * card with the matching icon, follow the sound option, and the card turns grey when the alarm
 * itself is off. It reads preferences on each refresh and keeps no state of its own beyond its
 * views.
 */
package app.audioplayer;

import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.callbacks.ActionCallback;
import app.support.PrefsHelper;
import app.util2.AppUtils;

public final class SoundToggleItem extends ActionCallback {
    public final String prefKey;
    public final SwitchCompat soundSwitch;
    public final CardView cardView;
    public final ImageView iconView;

    public SoundToggleItem(String key, SwitchCompat sw, CardView card, ImageView icon) {
        this.prefKey = key;
        this.soundSwitch = sw;
        this.cardView = card;
        this.iconView = icon;
    }

    @Override
    public void refresh() {
        String key = this.prefKey;
        boolean enabled = PrefsHelper.isOptionEnabled("sound", key);

        // Update switch state
        this.soundSwitch.setChecked(enabled);

        // Update card and icon based on state
        CardView card = this.cardView;
        ImageView icon = this.iconView;
        if (enabled) {
            card.setCardBackgroundColor(AppUtils.getColor(R.color.colorGreenChosen));
            icon.setImageResource(R.drawable.ic_audio_enabled);
        } else {
            card.setCardBackgroundColor(AppUtils.getColor(R.color.colorRedChosen));
            icon.setImageResource(R.drawable.ic_audio_disabled);
        }

        // Grey out the card while the alarm is disabled
        if (!PrefsHelper.isAlarmEnabled(key)) {
            card.setCardBackgroundColor(AppUtils.getColor(R.color.gray));
        }
    }
}
