/*
 * Flips the sound option for one alarm key when its card is clicked, then reports the new state
 * and redraws the sound item.
 */
package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;
import app.support.PrefsHelper;

public final class SoundToggleClick implements View.OnClickListener {
    public final String key;
    public final String title;
    public final ActionCallback item;

    public SoundToggleClick(String key, String title, SoundToggleItem item) {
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

        // Toggle preference
        boolean current = PrefsHelper.isOptionEnabled("sound", key);
        boolean toggled = !current;
        PrefsHelper.setPrayerOption("sound", key, toggled);

        // Notify user of new state
        boolean newState = PrefsHelper.isOptionEnabled("sound", key);
        DialogUtils.showLabeledMessage("\u062f\u06d5\u0646\u06af", this.title, newState);

        // Refresh related item UI
        this.item.refresh();
    }
}
