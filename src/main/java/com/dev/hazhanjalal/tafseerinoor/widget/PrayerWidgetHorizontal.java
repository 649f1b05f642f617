/*
 * Fills every placed instance of this widget with the same RemoteViews: the city, the next prayer
 * with its time, and today's six times, each passed through formatClock. onUpdate makes sure
 * AppUtils has a context, then calls updateWidgets. updateWidget only forwards to updateWidgets.
 */
package com.dev.hazhanjalal.tafseerinoor.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.SplashActivity;

import java.util.Calendar;

import app.prayer.NextPrayer;
import app.prayer.PrayerTimes;
import app.support.PrefsHelper;
import app.util2.AppUtils;

/**
 * Home-screen widget with today's six times for the chosen city and the next prayer. A tap opens
 * the prayer-time screen through the splash screen.
 */
public class PrayerWidgetHorizontal extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The system may start the process for this broadcast alone.
        if (AppUtils.appContext == null) {
            // Created only when appContext is still null, before any preference or PrefsHelper
            // read below.
            new AppUtils(context);
        }
        updateWidgets(context);
    }

    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Asks for all ids of this provider, so every instance is redrawn, not only the ids passed
        // to onUpdate.
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, PrayerWidgetHorizontal.class));
        boolean is12h = AppUtils.getBooleanPref("is_12h_preferred", true);
        PrayerTimes times = PrefsHelper.getPrayerTimesForDay(0);
        NextPrayer next = PrefsHelper.getNextPrayerTime();
        // The next time is rebuilt in 24-hour form, so for example 5:07 becomes "05:07" before
        // formatClock sees it.
        String nextTime = String.format("%02d:%02d", next.time.get(Calendar.HOUR_OF_DAY), next.time.get(Calendar.MINUTE));

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.prayer_widget_horizontal);
        views.setTextViewText(R.id.tvLocation, PrefsHelper.getPrayerCityLabel(AppUtils.getLocationName(true)));
        views.setTextViewText(R.id.tvNextPrayer, PrefsHelper.getPrayerName(next.name) + " : " + formatClock(is12h, nextTime));
        views.setTextViewText(R.id.tvFajr, formatClock(is12h, times.fajr));
        views.setTextViewText(R.id.tvSunrise, formatClock(is12h, times.sunrise));
        views.setTextViewText(R.id.tvDhuhr, formatClock(is12h, times.dhuhr));
        views.setTextViewText(R.id.tvAsr, formatClock(is12h, times.asr));
        views.setTextViewText(R.id.tvMaghrib, formatClock(is12h, times.maghrib));
        views.setTextViewText(R.id.tvIsha, formatClock(is12h, times.isha));

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("open_prayer_time", true);
        // FLAG_IMMUTABLE is required on recent Android targets. FLAG_UPDATE_CURRENT keeps the
        // open_prayer_time extra on an existing PendingIntent with request code 0.
        views.setOnClickPendingIntent(R.id.widgetRoot, PendingIntent.getActivity(context, 0, intent,
                  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(ids, views);
    }

    public static void updateWidget(Context context) {
        updateWidgets(context);
    }

    public static String formatClock(boolean is12h, String time) {
        // The 24-hour string is returned as it is; only the 12-hour choice goes through
        // formatPrayerTime.
        return is12h ? PrayerTimeActivity.formatPrayerTime(1, time) : time;
    }
}
