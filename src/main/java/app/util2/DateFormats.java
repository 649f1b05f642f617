/*
 * Holds shared static state: a yyyy/MM/dd formatter and a list of AudioItem entries, which the
 * static block sets to an empty list when the class loads.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.prayer.AudioItem;

public final class DateFormats {
    public static final SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy/MM/dd");

    public static ArrayList<AudioItem> cachedItems;

    static {
        new SimpleDateFormat("yyyy/MM/dd hh:mm a");
        new SimpleDateFormat("yyyy_MM_dd");
        new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
        new SimpleDateFormat("hh:mm a");
        cachedItems = new ArrayList<>();
    }
}
