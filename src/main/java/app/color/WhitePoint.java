/*
 * Chromaticity point that converts to XYZ with Y fixed at one.
 */
package app.color;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Divides by y, so y must be non-zero; x 0.25 and y 0.5 give {0.5, 1, 0.5}.
     */
    public float[] toXyz() {
        return new float[]{x / y, 1.0F, (1.0F - x - y) / y};
    }
}
