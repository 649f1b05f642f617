/*
 * Static string helpers: a three-way join, a builder seeded with text, and a lookup of prefix type
 * names by number.
 */
package app.strings;

public final class Concat {
    private static final String[] PREFIX_TYPES = {"UNKNOWN_PREFIX", "TINK", "LEGACY", "RAW", "CRUNCHY"};

    public static String join3(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** Output prefix types are numbered from 1; 0 stands for none. */
    public static String prefixTypeName(int type) {
        // Type 3 gives PREFIX_TYPES[2], "LEGACY"; 0, negatives and 6 or more give the four-letter
        // string "null".
        return type > 0 && type <= PREFIX_TYPES.length ? PREFIX_TYPES[type - 1] : "null";
    }
}
