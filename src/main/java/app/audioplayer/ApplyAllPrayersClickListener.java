/*
 * After a yes/no confirmation, copies the alarm, notification, sound and vibrate options of the
 * prayer in prayerName onto the first five entries of PrefsHelper.prayerNames. It then shows a
 * success message and dismisses the dialog given at construction. The copying, the message and the
 * dismissal all happen only inside the confirmation callback.
 */
package app.audioplayer;

import android.app.Dialog;
import android.view.View;

import app.callbacks.ActionCallback;
import app.messages.MessageHelper;
import app.support.PrefsHelper;

public final class ApplyAllPrayersClickListener implements View.OnClickListener {
    public final String prayerName;
    public final Dialog dialog;

    public ApplyAllPrayersClickListener(String prayerName, Dialog dialog) {
        this.prayerName = prayerName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.showYesNoDialog("\u06af\u06c6\u0695\u06cc\u0646 \u0628\u06c6 \u0647\u06d5\u0645\u0648\u0648 \u0628\u0627\u0646\u06af\u06d5\u0643\u0627\u0646", "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u0647\u06d5\u0645\u0648\u0648 \u0628\u0627\u0646\u06af\u06d5\u0643\u0627\u0646 \u0647\u0627\u0648\u0634\u06ce\u0648\u06d5\u06cc \u0626\u06d5\u0645 \u0628\u0627\u0646\u06af\u06d5 \u0628\u0646 \u0644\u06d5 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 \u061f", new ActionCallback() {
            @Override
            public final void execute() {
                // The loop covers indexes 0 to 4, so prayerNames needs at least five entries. The
                // source values are read again on each pass, and when the target is the source
                // prayer itself its options are written back with their own values.
                for (int x = 0; x < 5; x++) {
                    PrefsHelper.setPrayerOption("alarm", PrefsHelper.prayerNames[x], PrefsHelper.isAlarmEnabled(prayerName));
                    PrefsHelper.setPrayerOption("notification", PrefsHelper.prayerNames[x], PrefsHelper.isNotificationEnabled(prayerName));
                    PrefsHelper.setPrayerOption("sound", PrefsHelper.prayerNames[x], PrefsHelper.isOptionEnabled("sound", prayerName));
                    PrefsHelper.setPrayerOption("vibrate", PrefsHelper.prayerNames[x], PrefsHelper.isOptionEnabled("vibrate", prayerName));
                }
                MessageHelper.showSuccess("\u06af\u06c6\u0695\u0627\u0646 \u0628\u06c6 \u0647\u06d5\u0645\u0648\u0648 \u0628\u0627\u0646\u06af\u06d5\u0643\u0627\u0646 \u0643\u0631\u0627.");
                // Dismissal happens only after all five prayers are written, so the settings
                // dialog closes on already-saved options.
                dialog.dismiss();
            }
        });
    }
}
