/*
 * Both fields name the very list object held by DateFormats.cachedItems, read when the class
 * loads, so an item added under any of the three names shows under all of them.
 */
package app.util2;

import java.util.ArrayList;

import app.prayer.AudioItem;

/**
 * The azan sounds, the one list that MainActivity fills (as AppData.azanSounds) and the azan
 * chooser shows (as DateFormats.cachedItems).
 */
public final class AzanAudios {
    public static final ArrayList<AudioItem> list = DateFormats.cachedItems;
    public static final ArrayList<AudioItem> cachedItems = DateFormats.cachedItems;
}
