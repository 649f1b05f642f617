/*
 * String-joining helpers built on ordinary concatenation.
 */
package app.core;

public final class TextConcat {
    public static String withInt(String text, int value) {
        return text + value;
    }

    /**
     * Appends to the caller's builder and returns its full contents, so the builder keeps the
     * appended text afterwards.
     */
    public static String finish(StringBuilder builder, String text, String end) {
        return builder.append(text).append(end).toString();
    }
}
