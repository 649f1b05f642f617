/*
 * Keeps one alarm card in step with its stored alarm flag. Refresh reads the flag for prefKey,
 * sets the switch, and paints the card green or red with the matching icon. It then asks the sound
 * and vibrate items to refresh. Those two items read the same alarm flag to grey themselves out,
 * so refreshing them last means they match the state this card has just shown.
 */
package app.audioplayer;

import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.callbacks.ActionCallback;
import app.support.PrefsHelper;
import app.util2.AppUtils;

public final class AlarmToggleItem extends ActionCallback {
    public final String prefKey;
    public final SwitchCompat alarmSwitch;
    public final CardView cardView;
    public final ImageView iconView;
    /**
     * Typed as ActionCallback, but the constructor only accepts a SoundToggleItem here and a
     * VibrateToggleItem below.
     */
    public final ActionCallback soundItem;
    public final ActionCallback vibrateItem;

    public AlarmToggleItem(String prefKey, SwitchCompat alarmSwitch, CardView cardView, ImageView iconView,
                    SoundToggleItem soundItem, VibrateToggleItem vibrateItem) {
        this.prefKey = prefKey;
        this.alarmSwitch = alarmSwitch;
        this.cardView = cardView;
        this.iconView = iconView;
        this.soundItem = soundItem;
        this.vibrateItem = vibrateItem;
    }

    @Override
    public void refresh() {
        boolean shouldAlarm = PrefsHelper.isAlarmEnabled(this.prefKey);

        // Update the main switch
        this.alarmSwitch.setChecked(shouldAlarm);

        // Update UI based on alarm state
        CardView card = this.cardView;
        ImageView icon = this.iconView;
        if (shouldAlarm) {
            card.setCardBackgroundColor(AppUtils.getColor(R.color.colorGreenChosen));
            icon.setImageResource(R.drawable.ic_alarm_enabled);
        } else {
            card.setCardBackgroundColor(AppUtils.getColor(R.color.colorRedChosen));
            icon.setImageResource(R.drawable.ic_alarm_disabled);
        }

        // Refresh sound and vibrate items accordingly
        this.soundItem.refresh();
        this.vibrateItem.refresh();
    }
}
