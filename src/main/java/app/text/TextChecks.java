/*
 * Holds one constant, LEVEL, fixed at 0.
 */
package app.text;

public final class TextChecks {
    public static final int LEVEL = 0;
}
