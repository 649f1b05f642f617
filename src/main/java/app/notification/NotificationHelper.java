package app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;

import app.prayer.PrayerTimes;
import app.support.PrefsHelper;

/**
 * Keeps one exact alarm armed for the next prayer whose alarm is enabled. AlarmReceiver gets it
 * with the prayer's name in "current_prayer" and calls update again for the one after.
 */
public final class NotificationHelper {

   /**
    * Looks through the rest of today and all of tomorrow. With no enabled prayer in that time the
    * armed alarm is cancelled.
    */
   public static void update(Context context) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent(context, AlarmReceiver.class);
      long now = System.currentTimeMillis();
      for (int day = 0; day < 2; day++) {
         PrayerTimes times = PrefsHelper.getPrayerTimesForDay(day);
         long[] millis = {times.fajrMillis, times.dhuhrMillis, times.asrMillis, times.maghribMillis, times.ishaMillis};
         for (int i = 0; i < millis.length; i++) {
            String prayer = PrefsHelper.prayerNames[i];
            if (millis[i] > now && PrefsHelper.isAlarmEnabled(prayer)) {
               intent.putExtra("current_prayer", prayer);
               alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis[i], toPendingIntent(context, intent));
               return;
            }
         }
      }
      alarmManager.cancel(toPendingIntent(context, intent));
   }

   public static void refresh(Context context) {
      update(context);
   }

   public static void setup(Context context) {
      update(context);
   }

   private static PendingIntent toPendingIntent(Context context, Intent intent) {
      return PendingIntent.getBroadcast(context, AlarmReceiver.defaultRequestCode, intent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
   }
}
