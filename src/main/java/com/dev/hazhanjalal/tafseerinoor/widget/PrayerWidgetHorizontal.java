package com.dev.hazhanjalal.tafseerinoor.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;

import java.text.SimpleDateFormat;

import app.prayer.NextPrayer;
import app.prayer.PrayerTimes;
import app.support.PrefsHelper;
import app.util2.AppUtils;

/**
 * Home-screen widget with the day's prayer times of the chosen city and the next prayer.
 */
public class PrayerWidgetHorizontal extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context);
    }

    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, PrayerWidgetHorizontal.class));
        if (ids.length == 0) {
            return;
        }
        PrayerTimes times = PrefsHelper.getPrayerTimesForDay(0);
        NextPrayer next = PrefsHelper.getNextPrayerTime();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_prayer_horizontal);
        views.setTextViewText(R.id.tvLocation, PrefsHelper.getPrayerCityLabel(AppUtils.getLocationName(true)));
        views.setTextViewText(R.id.tvFajr, PrayerTimeActivity.formatPrayerTime(1, times.fajr));
        views.setTextViewText(R.id.tvSunrise, PrayerTimeActivity.formatPrayerTime(1, times.sunrise));
        views.setTextViewText(R.id.tvDhuhr, PrayerTimeActivity.formatPrayerTime(1, times.dhuhr));
        views.setTextViewText(R.id.tvAsr, PrayerTimeActivity.formatPrayerTime(1, times.asr));
        views.setTextViewText(R.id.tvMaghrib, PrayerTimeActivity.formatPrayerTime(1, times.maghrib));
        views.setTextViewText(R.id.tvIsha, PrayerTimeActivity.formatPrayerTime(1, times.isha));
        views.setTextViewText(R.id.tvNextPrayer, PrefsHelper.getPrayerDisplayName(next.name) + " : "
                + PrayerTimeActivity.formatPrayerTime(1, new SimpleDateFormat("HH:mm").format(next.time.getTime())));
        manager.updateAppWidget(ids, views);
    }
}
