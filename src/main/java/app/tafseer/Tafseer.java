/*
 * Immutable pair of two strings, set once by the constructor.
 */
package app.tafseer;

/**
 * One tafseer or translation of an ayah: the source's title and its text.
 */
public final class Tafseer {
    public final String title, text;

    public Tafseer(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
