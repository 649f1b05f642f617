/*
 * Holds one constant, ZERO, equal to 0.
 */
package app.units;

public final class Offsets {
    public static final int ZERO = 0;
}
