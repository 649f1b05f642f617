/*
 * Holds a single mutable enabled flag, which is false until set.
 */
package app.elevation;

public final class ElevationOverlay {
    public boolean enabled;
}
