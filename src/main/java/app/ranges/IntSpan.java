/*
 * Immutable pair of bounds; toString prints them as first..last, e.g. 3..7.
 */
package app.ranges;

public final class IntSpan {
    public final int first;
    public final int last;

    public IntSpan(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
