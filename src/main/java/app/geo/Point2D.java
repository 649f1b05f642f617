/*
 * Immutable pair of doubles with no further behavior.
 */
package app.geo;

public final class Point2D {
    public final double first, second;

    public Point2D(double a, double b) {
        this.first = a;
        this.second = b;
    }
}
