/*
 * Immutable value for one surah row; the constructor sets every field once and none can change
 * afterwards.
 */
package models;

/**
 * One row of surah_name: the book title for the PDF style, the Arabic name, the meaning, the
 * place of revelation, the ayah count and the surah number.
 */
public final class SurahItem {
    public final String uniqueTitle;
    public final String name;
    public final String meanEnglish;
    public final String place;
    public final int ayahCount;
    /**
     * A number of zero or less makes SurahAdapter blank the number and hide the details line for
     * the row.
     */
    public final int number;

    public SurahItem(String uniqueTitle, String name, String meanEnglish, String place, int ayahCount, int number) {
        this.uniqueTitle = uniqueTitle;
        this.name = name;
        this.meanEnglish = meanEnglish;
        this.place = place;
        this.ayahCount = ayahCount;
        this.number = number;
    }
}
