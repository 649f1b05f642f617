/*
 * Handles an alarm broadcast that carries a current prayer name. It first sets up app helpers and
 * calls NotificationHelper.update. Then, each step guarded separately, it opens PrayNowActivity if
 * that prayer's alarm is enabled, posts a notification if that prayer's notification is enabled,
 * refreshes MainActivity when active, and updates the horizontal widgets. showPrayerNotification
 * builds the notification from the stored next prayer time, and tapping it opens SplashActivity
 * with open_prayer_time set.
 */
package com.dev.hazhanjalal.tafseerinoor.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayNowActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.SplashActivity;
import com.dev.hazhanjalal.tafseerinoor.widget.PrayerWidgetHorizontal;

import app.prayer.NextPrayer;

import java.util.Calendar;

import app.util2.AppUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.support.PrefsHelper;

import app.db.QuranDbHelper;

import app.notification.NotificationHelper;

import app.logging.ErrorLogger;

public class AlarmReceiver extends BroadcastReceiver {
    public static final int defaultRequestCode = 0;

    /**
     * Exceptions are caught and logged inside this method, so callers' surrounding catch blocks do
     * not see them.
     */
    public static void showPrayerNotification(Context context, String prayerName) {
        try {
            // Fills AppUtils.appContext only when it is still null, keeping any context that was
            // already set.
            if (AppUtils.appContext == null) {
                AppUtils.appContext = context;
            }
            NextPrayer prayerTimes = PrefsHelper.getNextPrayerTime();
            // The time shown comes from the stored next prayer, not from prayerName; hour and
            // minute are joined without padding, e.g. 5:7 for 05:07, before formatPrayerTime.
            String time = PrayerTimeActivity.formatPrayerTime(2, prayerTimes.time.get(Calendar.HOUR_OF_DAY) + ":" + prayerTimes.time.get(Calendar.MINUTE));
            String prayerNameKu = PrefsHelper.getPrayerName(prayerName);
            String text = " \u0626\u06ce\u0633\u062a\u0627 \u06a9\u0627\u062a\u06cc \u0628\u0627\u0646\u06af\u06cc [" + prayerNameKu + "]\n" +
                    "\u0628\u0627\u0646\u06af\u06cc \u062f\u0648\u0627\u062a\u0631 \u0644\u06d5 " + time + " \u062f\u06d5\u0628\u06ce\u062a";
            String title = "\u0643\u0627\u062a\u06cc \u0628\u0627\u0646\u06af";
            // Parsed as 762001, this id is used as both the PendingIntent request code and the
            // notification id, so each new prayer notification replaces the previous one.
            String channelId = "762001";
            String channelName = title;
            String channelDescription = "\u06cc\u0627\u062f\u062e\u0633\u062a\u0646\u06d5\u0648\u06d5\u06cc \u0643\u0627\u062a\u06d5\u0643\u0627\u0646\u06cc \u0628\u0627\u0646\u06af";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int color = ContextCompat.getColor(context, R.color.colorBlueLight);

            Intent alarmIntent = new Intent(context, SplashActivity.class);
            alarmIntent.putExtra("open_prayer_time", true);

            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code so
            // the new extras apply; from Android 12 (S) a mutability flag is required.
            int pendingIntentFlags = PendingIntent.FLAG_CANCEL_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags |= PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, Integer.parseInt(channelId),
                            alarmIntent, pendingIntentFlags);

            Bitmap bitmapIcon = AppUtils.drawableToBitmap(AppUtils.getDrawable(R.mipmap.ic_launcher));

            // Uses the drawable named prayer_ plus the prayer name; if lookup or conversion
            // throws, prayer_fajr is used instead.
            try {
                bitmapIcon = AppUtils.drawableToBitmap(AppUtils.getDrawable(AppUtils.getDrawableId("prayer_".concat(prayerName))));
            } catch (Exception x) {
                bitmapIcon = AppUtils.drawableToBitmap(AppUtils.getDrawable(R.drawable.prayer_fajr));
            }

            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(4);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.logo_tafseerinoor);
            builder.setColor(color);
            builder.setContentTitle(title);
            builder.setContentIntent(pendingIntent);
            builder.setLargeIcon(bitmapIcon);
            builder.setContentText(text);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            builder.setStyle(bigTextStyle);
            // setDefaults overwrites rather than adds, so this value replaces DEFAULT_ALL set
            // earlier.
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            builder.setContentInfo("...");

            // Notification channels exist only from Android 8 (O); re-creating an existing channel
            // id does not change its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setDescription(channelDescription);

                builder.setChannelId(channelId);
                notificationChannel.enableVibration(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(Integer.parseInt(channelId), builder.build());
        } catch (Exception x) {
            ErrorLogger.logError(x);
        }
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        if (intent.hasExtra("current_prayer")) {
            try {
                // The instances are not kept; only the effects of constructing them with this
                // context matter.
                new AppUtils(context);
                new QuranDbHelper(context);

                String currentPrayer = intent.getStringExtra("current_prayer");

                // The extra is used only if it equals the stored current prayer; a null, empty or
                // different value is replaced by the stored one, e.g. extra fajr while prefs hold
                // another name yields that other name.
                if (currentPrayer == null || currentPrayer.isEmpty() || !PrefsHelper.getCurrentPrayer("").equals(currentPrayer)) {
                    currentPrayer = PrefsHelper.getCurrentPrayer("");
                }

                // This call is not in its own try, so if it throws, every action below is skipped
                // via the outer catch.
                NotificationHelper.update(context);

                // Each action has its own try so that a failure in one does not stop the later
                // ones.
                try {
                    boolean prayNowEnabled = PrefsHelper.isAlarmEnabled(currentPrayer);
                    if (prayNowEnabled) {
                        final Intent openPrayNowActivity = new Intent(context, PrayNowActivity.class);
                        openPrayNowActivity.putExtra("current_prayer", currentPrayer);
                        // NEW_TASK is required to start an activity from a receiver's non-activity
                        // context.
                        openPrayNowActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(openPrayNowActivity);
                    }
                } catch (Exception x) {
                    ErrorLogger.logError(x);
                }

                try {
                    boolean prayerNotificationEnabled = PrefsHelper.isNotificationEnabled(currentPrayer);
                    if (prayerNotificationEnabled) {
                        showPrayerNotification(context, currentPrayer);
                    }
                } catch (Exception x) {
                    ErrorLogger.logError(x);
                }

                try {
                    if (MainActivity.isActive == true) {
                        MainActivity.updateNextPrayer();
                    }
                } catch (Exception s) {
                    ErrorLogger.logError(s);
                }

                try {
                    PrayerWidgetHorizontal.updateWidgets(context);
                } catch (Exception s) {
                    ErrorLogger.logError(s);
                }
            } catch (Exception x) {
                ErrorLogger.logError(x);
            }
        }
    }
}
