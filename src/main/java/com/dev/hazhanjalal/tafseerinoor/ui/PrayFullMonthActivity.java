/*
 * Fills a table with this month's prayer times for the saved location when the screen is created.
 * For each day it loads the fajr, sunrise, dhuhr, asr, maghrib and isha times from PrefsHelper,
 * shows them in 12-hour form when the preference says so, and adds a row of centred black cells
 * made by createCell, starting with the day number. shareMonth shares a screenshot of the scroll
 * view that holds the table.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;

import java.util.Calendar;

import app.prayer.PrayerTimes;
import app.support.PrefsHelper;
import app.util2.AppUtils;

/**
 * This month's prayer times for the chosen city, one row a day, shared as a picture of the table.
 */
public class PrayFullMonthActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pray_full_month);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so month index 2 becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        String city = AppUtils.getLocationName(true);
        ((TextView) findViewById(R.id.tvMonthTitle)).setText(PrefsHelper.getPrayerCityLabel(city) + "   "
                  + AppUtils.toArabicDigits(String.format("%02d / %04d", month, year)));

        boolean is12h = AppUtils.getBooleanPref("is_12h_preferred", true);
        TableLayout table = findViewById(R.id.tlMonth);
        // getActualMaximum gives the number of days in the current month, from 28 to 31.
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            // The lookup key is month-day-year, zero-padded, so day 7 of month 3 becomes "03-07-"
            // followed by the four-digit year.
            PrayerTimes times = PrefsHelper.loadPrayerTimes(city, String.format("%02d-%02d-%04d", month, day, year));
            String[] values = {times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha};
            TableRow row = new TableRow(this);
            row.addView(createCell(AppUtils.toArabicDigits(day)));
            for (String value : values) {
                // With the 12-hour preference off, the stored values are shown unchanged.
                row.addView(createCell(is12h ? PrayerTimeActivity.formatPrayerTime(1, value) : value));
            }
            table.addView(row);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.appContext = this;
    }

    public TextView createCell(String text) {
        TextView cell = new TextView(this);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the cell's padding does not scale with screen density.
        cell.setPadding(4, 8, 4, 8);
        // Opaque black text.
        cell.setTextColor(0xFF000000);
        return cell;
    }

    public void shareMonth(View view) {
        // Shares a screenshot of svMonth, the scroll view that holds the table, rather than of the
        // whole screen.
        AppUtils.shareViewScreenshot((ViewGroup) findViewById(R.id.svMonth), true, true);
    }
}
