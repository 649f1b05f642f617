/*
 * Immutable description of a loaded font, fixed at construction.
 */
package app.fonts;

import android.graphics.Typeface;

/**
 * A loaded font: its saved name (also read as key), the typeface and its language ("arabic",
 * "kurdi" or "arabic_kurdi").
 */
public final class FontItem {
    public final String name;
    /**
     * Always the same string as name, so code may use either one as the lookup key.
     */
    public final String key;
    public final Typeface typeface;
    public final String language;

    public FontItem(String name, Typeface typeface, String language) {
        this.name = name;
        this.key = name;
        this.typeface = typeface;
        this.language = language;
    }
}
