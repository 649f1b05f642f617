/*
 * Flips the vibrate option for one alarm key when its card is clicked, then reports the new state
 * and redraws the vibrate item.
 */
package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;
import app.support.PrefsHelper;

public final class VibrateToggleClick implements View.OnClickListener {
    public final String key;
    public final String title;
    public final ActionCallback item;

    public VibrateToggleClick(String key, String title, VibrateToggleItem item) {
        this.key = key;
        this.title = title;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String key = this.key;

        // Only toggle while the alarm is enabled
        if (!PrefsHelper.isAlarmEnabled(key)) {
            return;
        }

        // Toggle the preference
        boolean current = PrefsHelper.isOptionEnabled("vibrate", key);
        boolean next = !current;
        PrefsHelper.setPrayerOption("vibrate", key, next);

        // Show feedback message to user
        boolean vibrateState = PrefsHelper.isOptionEnabled("vibrate", key);
        String header = "\u0647\u06d5\u0632\u0632\u06d5";
        DialogUtils.showLabeledMessage(header, this.title, vibrateState);

        // Refresh item UI
        this.item.refresh();
    }
}
