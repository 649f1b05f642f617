package com.dev.hazhanjalal.tafseerinoor.ui;

import java.util.Calendar;

public final class DatePickerListener implements s5.a_2 {

    @Override
    public void onDateSelected(Calendar cal) {
        // Only the day of year is compared. Today goes through showNearestDate, which may show
        // tomorrow after isha.
        boolean isToday = cal.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (isToday)
            PrayerTimeActivity.showNearestDate();
        else
            PrayerTimeActivity.displayPrayers(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH));
    }

}
