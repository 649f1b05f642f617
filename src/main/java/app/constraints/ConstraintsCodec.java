/*
 * Chooses how many bits a size needs in a packed constraints value and lists height offsets by
 * focus.
 */
package app.constraints;

public final class ConstraintsCodec {
    public static final Companion Companion = new Companion();
    /** Bit where the minimum height starts, by focus: after the two focus bits and the width bits. */
    public static final int[] HEIGHT_OFFSETS = {18, 20, 17, 15};

    public static final class Companion {
        /**
         * Returns the smallest of 13, 15, 16 or 18 bits whose limit is strictly above size. 5000
         * gives 13, 8191 gives 15, 40000 gives 16 and 100000 gives 18. A size of 262143 or more
         * throws IllegalArgumentException.
         */
        public int bitsNeeded(int size) {
            if (size < 8191) {
                return 13;
            }
            if (size < 32767) {
                return 15;
            }
            if (size < 65535) {
                return 16;
            }
            if (size < 262143) {
                return 18;
            }
            throw new IllegalArgumentException("Can't represent a size of " + size + " in Constraints");
        }
    }
}
