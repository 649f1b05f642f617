/*
 * Maps one-based enum codes to zero-based ordinals: 3 gives 2, and 0 gives -1.
 */
package app.enums;

public final class EnumSupport {
    /** Enum values are numbered from 1; 0 stands for none. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
