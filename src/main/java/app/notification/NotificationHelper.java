/*
 * refresh and setup are aliases of update. update asks PrefsHelper for the next prayer, puts its
 * name on an explicit AlarmReceiver intent, and sets an exact wake-up alarm that fires even in
 * idle mode.
 */
package app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;

import app.prayer.NextPrayer;
import app.support.PrefsHelper;

/**
 * Keeps one exact alarm armed for the next prayer. AlarmReceiver gets it with the prayer's name in
 * "current_prayer", decides from that prayer's alarm and notification switches what to show,
 * refreshes the banner and the widget, and calls update again for the one after.
 */
public final class NotificationHelper {

    public static void update(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NextPrayer next = PrefsHelper.getNextPrayerTime();
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("current_prayer", next.name);
        // A fixed request code with FLAG_UPDATE_CURRENT means each call replaces the pending alarm
        // instead of adding another.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.time.getTimeInMillis(),
                  PendingIntent.getBroadcast(context, AlarmReceiver.defaultRequestCode, intent,
                             PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public static void refresh(Context context) {
        update(context);
    }

    public static void setup(Context context) {
        update(context);
    }
}
