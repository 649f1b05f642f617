/*
 * Holds one static helper that wraps text in a new StringBuilder.
 */
package app.strings;

public final class StringUtil {
    /** A builder that starts with text, to which more is appended. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
