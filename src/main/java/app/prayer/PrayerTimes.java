/*
 * Builds one day's prayer schedule from a date string and six "h:mm" times. The date is parsed
 * into a Calendar, and formatPrayerTime shifts a copy of that calendar for each time and returns
 * it as zero-padded "HH:mm". toMillis then places each formatted time on the shared calendar to
 * get epoch milliseconds. A failure while converting stops the conversions, and the times after it
 * keep 0.
 */
package app.prayer;

import java.util.Calendar;
import app.util2.AppUtils;
import app.logging.ErrorLogger;
import app.support.PrefsHelper;

public final class PrayerTimes {
    public final long ishaMillis;
    public final long maghribMillis;
    public final long asrMillis;
    public final long dhuhrMillis;
    public final long fajrMillis;
    public final String isha;
    public final String maghrib;
    public final String asr;
    public final String dhuhr;
    public final String sunrise;
    public final String fajr;
    public final String date;

    public PrayerTimes(
            String date,
            String fajr,
            String sunrise,
            String dhuhr,
            String asr,
            String maghrib,
            String isha
    ) {
        this.date = date;
        Calendar calendar = Calendar.getInstance();
        // Date is "month-day", optionally followed by "-year"
        if (date.length() > 5) {
            // Without a year suffix the current year is kept.
            calendar.set(Calendar.YEAR, Integer.parseInt(date.substring(date.lastIndexOf("-") + 1)));
            // The year is cut off so that the indexOf calls below see only month-day.
            date = date.substring(0, date.lastIndexOf("-"));
        }
        int day = Integer.parseInt(date.substring(date.indexOf("-") + 1));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Calendar.MONTH is zero-based, so the parsed month is reduced by one.
        calendar.set(Calendar.MONTH, Integer.parseInt(date.substring(0, date.indexOf("-"))) - 1);
        // All six calls read one calendar; each shifts its own copy, so a shift past midnight
        // leaves the date of the others.
        this.fajr = formatPrayerTime(calendar, fajr, "fajr");
        this.sunrise = formatPrayerTime(calendar, sunrise, "sunrise");
        this.dhuhr = formatPrayerTime(calendar, dhuhr, "dhuhr");
        this.asr = formatPrayerTime(calendar, asr, "asr");
        this.maghrib = formatPrayerTime(calendar, maghrib, "maghrib");
        this.isha = formatPrayerTime(calendar, isha, "isha");
        // Times not reached before a failure stay at 0
        long fajrMillis = 0;
        long dhuhrMillis = 0;
        long asrMillis = 0;
        long maghribMillis = 0;
        long ishaMillis = 0;
        try {
            // Formatted times carry no day, so each one is placed on the date parsed above. Each
            // call overwrites hour, minute, second and millisecond on the same calendar, so the
            // earlier value does not carry over.
            fajrMillis = toMillis(calendar, this.fajr);
            toMillis(calendar, this.sunrise);
            dhuhrMillis = toMillis(calendar, this.dhuhr);
            asrMillis = toMillis(calendar, this.asr);
            maghribMillis = toMillis(calendar, this.maghrib);
            ishaMillis = toMillis(calendar, this.isha);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        this.fajrMillis = fajrMillis;
        this.dhuhrMillis = dhuhrMillis;
        this.asrMillis = asrMillis;
        this.maghribMillis = maghribMillis;
        this.ishaMillis = ishaMillis;
    }

    /**
     * Parses "h:mm", adds the per-prayer preference shift, then adds this prayer's entry from the
     * offset array. Only hour and minute are read back, so results wrap within a day: "23:50" with
     * a 15-minute shift gives "00:05".
     */
    public static String formatPrayerTime(Calendar calendar, String time, String prayer) {
        calendar = (Calendar) calendar.clone();
        // A time without ':' makes substring throw here, outside any catch, so the exception
        // reaches the caller.
        int hour = Integer.parseInt(time.substring(0, time.indexOf(":")));
        int minute = Integer.parseInt(time.substring(time.indexOf(":") + 1));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // The key is the fixed prefix plus the prayer name, for example
        // "prayer_shift_azan_time_asr".
        int shift = AppUtils.getIntPref(0, "prayer_shift_azan_time_".concat(prayer));
        calendar.add(Calendar.MINUTE, shift);
        try {
            // Offsets are indexed fajr 0 through isha 5. An empty array skips them. A shorter
            // array throws on the missing index, which is logged below, so only the preference
            // shift applies.
            int[] times = PrefsHelper.getPrayerOffsets();
            if (times.length > 0) {
                // A name other than the six listed matches no case and gets no offset.
                switch (prayer) {
                    case "fajr":
                        calendar.add(Calendar.MINUTE, times[0]);
                        break;
                    case "sunrise":
                        calendar.add(Calendar.MINUTE, times[1]);
                        break;
                    case "dhuhr":
                        calendar.add(Calendar.MINUTE, times[2]);
                        break;
                    case "asr":
                        calendar.add(Calendar.MINUTE, times[3]);
                        break;
                    case "maghrib":
                        calendar.add(Calendar.MINUTE, times[4]);
                        break;
                    case "isha":
                        calendar.add(Calendar.MINUTE, times[5]);
                        break;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Formatting uses the default locale, so digits are converted back to ASCII.
        return AppUtils.toEnglishDigits(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)));
    }

    /**
     * Unlike formatPrayerTime, this writes to the caller's calendar instead of a copy. If parsing
     * fails, the error is logged and the calendar's earlier time is returned.
     */
    public static long toMillis(Calendar calendar, String time) {
        try {
            int hour = Integer.parseInt(time.substring(0, time.indexOf(":")));
            int minute = Integer.parseInt(time.substring(time.indexOf(":") + 1));
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // The result lands at hh:mm:00.999.
            calendar.set(Calendar.MILLISECOND, 999);
            calendar.set(Calendar.SECOND, 0);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return calendar.getTimeInMillis();
    }
}
