/*
 * Click handler that flips the notification preference for one key, shows a labelled message with
 * the resulting state, and then refreshes the NotificationToggle so the row's switch, card colour
 * and icon match.
 */
package app.audioplayer;

import android.view.View;

import app.support.PrefsHelper;
import app.callbacks.ActionCallback;

public final class NotificationClickListener implements View.OnClickListener {
    public final String key;
    public final String name;
    public final ActionCallback action;

    public NotificationClickListener(String key, String name, NotificationToggle toggle) {
        this.key = key;
        this.name = name;
        this.action = toggle;
    }

    @Override
    public final void onClick(View v) {
        boolean enabled = !PrefsHelper.isNotificationEnabled(this.key);
        PrefsHelper.setPrayerOption("notification", this.key, enabled);
        // The state is read again after writing, so the message reports what PrefsHelper holds
        // rather than the value just computed.
        enabled = PrefsHelper.isNotificationEnabled(this.key);
        DialogUtils.showLabeledMessage("\u0646\u06c6\u062a\u06cc\u0641\u06cc\u0643\u06d5\u06cc\u0634\u0646", this.name, enabled);
        this.action.refresh();
    }
}
