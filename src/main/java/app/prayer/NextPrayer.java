package app.prayer;

import java.util.Calendar;

/**
 * The next prayer: its time, its index among fajr, dhuhr, asr, maghrib, isha, and its key.
 */
public final class NextPrayer {
   public Calendar time;
   public int index;
   public String name;
}
