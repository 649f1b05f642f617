/*
 * Fires a prayer's alerts immediately. It opens PrayNowActivity with the prayer name when the
 * alarm option is on, posts the prayer notification when notifications are on, and shows a warning
 * when neither option is enabled.
 */
package app.audioplayer;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayNowActivity;

import app.messages.MessageHelper;
import app.support.PrefsHelper;
import app.util2.AppUtils;

public final class PrayNowClickListener implements View.OnClickListener {
    public final String prayerName;

    public PrayNowClickListener(String prayerName) {
        this.prayerName = prayerName;
    }

    @Override
    public final void onClick(View v) {
        // Counts the alerts actually triggered, so the warning appears only when the count stays
        // at zero.
        int counter = 0;
        if (PrefsHelper.isAlarmEnabled(prayerName)) {
            Intent intent = new Intent(AppUtils.appContext, PrayNowActivity.class);
            // PrayNowActivity receives the prayer through the "current_prayer" extra.
            intent.putExtra("current_prayer", prayerName);
            AppUtils.appContext.startActivity(intent);
            counter++;
        }

        if (PrefsHelper.isNotificationEnabled(prayerName)) {
            AlarmReceiver.showPrayerNotification(AppUtils.appContext, prayerName);
            counter++;
        }

        if (counter == 0)
            MessageHelper.showWarning("\u0647\u06cc\u0686 \u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc\u06d5\u06a9 \u0686\u0627\u0644\u0627\u0643 \u0646\u06d5\u0643\u0631\u0627\u0648\u06d5");

    }
}
