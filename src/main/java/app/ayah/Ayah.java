/*
 * Plain data holder for one verse: its surah and verse numbers, page, text, transliteration,
 * bookmark flag, note and attached tafseer entries, read directly through public fields by the
 * list adapter and its click listeners.
 */
package app.ayah;

import app.tafseer.Tafseer;

import java.util.ArrayList;

public final class Ayah {
    public int ayah;
    public boolean bookmarked;
    public int page;
    public ArrayList<Tafseer> tafseers;
    public String text;
    public String transliteration;
    public String note;
    public String label;

    public Ayah() {
    }

    /**
     * Leaves label unset, and stores the given tafseers list reference as is, so later changes to
     * that list show through this object.
     */
    public Ayah(int surah, int ayah, int page, String text, String transliteration, boolean bookmarked, String note, ArrayList<Tafseer> tafseers) {
        this.surah = surah;
        this.ayah = ayah;
        this.text = text;
        this.transliteration = transliteration;
        this.bookmarked = bookmarked;
        this.note = note;
        this.tafseers = tafseers;
        this.page = page;
    }
    public int surah;
}
