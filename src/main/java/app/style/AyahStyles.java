/*
 * Static lookup of style names by number, plus string joins, one of which appends onto a builder
 * the caller owns.
 */
package app.style;

/**
 * The stored reading styles (1 list, 2 book, 3 mushaf) and the string joins the callers use.
 */
public final class AyahStyles {
    private static final String[] STYLES = {"LIST", "BOOK", "MUS_HAF"};

    public static String getStyle(int style) {
        // There is no range check: 0 or 4 throws ArrayIndexOutOfBoundsException, while 2 gives
        // "BOOK".
        return STYLES[style - 1];
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder sb, String first, String second) {
        // Appends onto whatever sb already holds and leaves it changed, so a reused builder
        // returns its old text as well.
        return sb.append(first).append(second).toString();
    }

    public static String append(StringBuilder sb, String first, String second) {
        return concat(sb, first, second);
    }
}
