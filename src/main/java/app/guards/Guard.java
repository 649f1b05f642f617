/*
 * Argument checks that throw on bad input and otherwise return the value unchanged for chaining.
 */
package app.guards;

import android.text.TextUtils;

public final class Guard {
    public static String notEmpty(String text) {
        // isEmpty is true for null or length zero, so a string of spaces passes.
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static Object notNull(Object object) {
        if (object == null) {
            throw new NullPointerException("null reference");
        }
        return object;
    }
}
