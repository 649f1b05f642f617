/*
 * Holds a 3 by 3 adaptation matrix as nine floats; the private constructor makes BRADFORD the only
 * instance.
 */
package app.color;

public final class ChromaticAdaptation {
    /** The Bradford cone response matrix, column by column. */
    public static final ChromaticAdaptation BRADFORD = new ChromaticAdaptation(new float[]{0.8951F, -0.7502F, 0.0389F,
            0.2664F, 1.7135F, -0.0685F, -0.1614F, 0.0367F, 1.0296F});
    /**
     * The array is shared as is, so writing into it changes BRADFORD for every user.
     */
    public final float[] matrix;

    private ChromaticAdaptation(float[] matrix) {
        this.matrix = matrix;
    }
}
