/*
 * Immutable row of the audio table; QariSpinnerListener copies folder and url from the chosen one
 * into MessageHelper.
 */
package app.prayer;

/**
 * A reciter from the audio table: folder is the name_english column, the folder under "mp3/"
 * its files are stored in; url is the address its mp3 files are fetched from.
 */
public final class Qari {
    public final int id;
    public final String name, folder, url;

    public Qari(int id, String name, String folder, String url) {
        this.id = id;
        this.name = name;
        this.folder = folder;
        this.url = url;
    }
}
