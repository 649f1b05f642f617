package com.dev.hazhanjalal.tafseerinoor.ui;

import java.util.Calendar;

public final class DatePickerListener implements s5.a_2 {

    @Override
    public void onDateSelected(Calendar cal) {
        // The day of year and the year are compared. Today goes through showNearestDate, which
        // may show tomorrow after isha.
        Calendar now = Calendar.getInstance();
        boolean isToday = cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) && cal.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        if (isToday)
            PrayerTimeActivity.showNearestDate();
        else
            PrayerTimeActivity.displayPrayers(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH));
    }

}
