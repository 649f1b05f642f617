/*
 * azanSounds starts as the very list DateFormats.cachedItems refers to; dayFormat joins year,
 * month and day with underscores.
 */
package helpers;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.prayer.AudioItem;
import app.util2.DateFormats;

public final class AppData {
    public static ArrayList<AudioItem> azanSounds = DateFormats.cachedItems;
    public static final Format dayFormat = new SimpleDateFormat("yyyy_MM_dd");
}
