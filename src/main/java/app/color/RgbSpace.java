/*
 * Describes an RGB color space: name, primaries, white point, transform matrix, transfer
 * functions, value range and id. The constructor always tags the model as ColorModelKind.RGB.
 * Every array and function is stored by reference, so later writes to a passed array show through
 * here.
 */
package app.color;

import java.util.function.DoubleUnaryOperator;

public final class RgbSpace extends ColorSpec {
    public final String name;
    public final float[] primaries;
    public final WhitePoint whitePoint;
    public final float[] transform;
    public final DoubleUnaryOperator oetf;
    public final DoubleUnaryOperator eotf;
    public final float min;
    public final float max;
    public final int id;

    public RgbSpace(String name, float[] primaries, WhitePoint whitePoint, float[] transform, DoubleUnaryOperator oetf,
            DoubleUnaryOperator eotf, float min, float max, int id, int unused) {
        super(ColorModelKind.RGB);
        this.name = name;
        this.primaries = primaries;
        this.whitePoint = whitePoint;
        this.transform = transform;
        this.oetf = oetf;
        this.eotf = eotf;
        this.min = min;
        this.max = max;
        this.id = id;
    }
}
