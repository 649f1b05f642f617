/*
 * Color model codes held as longs; same() compares two codes by plain equality.
 */
package app.color;

public final class ColorModelKind {
    /** Three components, packed in the high half. */
    public static final long RGB = 3L << 32;

    public static boolean same(long a, long b) {
        return a == b;
    }
}
