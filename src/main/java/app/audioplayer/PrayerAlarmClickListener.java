/*
 * Flips the stored alarm option for one prayer, shows a labeled message with the title and the
 * resulting state, then runs the callback. The constructor only accepts an AlarmToggleItem as that
 * callback.
 */
package app.audioplayer;

import android.view.View;

import app.callbacks.ActionCallback;
import app.support.PrefsHelper;

public final class PrayerAlarmClickListener implements View.OnClickListener {
    public final String prayerName;
    public final String title;
    public final ActionCallback callback;

    public PrayerAlarmClickListener(String prayer, String title, AlarmToggleItem alarmToggleItem) {
        this.prayerName = prayer;
        this.title = title;
        this.callback = alarmToggleItem;
    }

    @Override
    public final void onClick(View view) {
        PrefsHelper.setPrayerOption("alarm", prayerName, !PrefsHelper.isAlarmEnabled(prayerName));
        // The state is read back after the write, so the message shows the new value, not the old
        // one.
        DialogUtils.showLabeledMessage("\u0695\u0648\u0646\u0627\u0643\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0634\u0627\u0634\u06d5", title, PrefsHelper.isAlarmEnabled(prayerName));
        // The callback runs after the preference changes, so whatever it refreshes sees the new
        // state.
        callback.execute();

    }
}
