/*
 * Tagged value whose first and last accessors treat values as a TimeOfDay array.
 */
package app.common;

import app.calc.TimeOfDay;

public final class Tuple {
    public final int type;
    public final Object values;

    public Tuple(int type, Object values) {
        this.type = type;
        this.values = values;
    }

    public TimeOfDay first() {
        return ((TimeOfDay[]) values)[0];
    }

    /**
     * values must hold a non-empty TimeOfDay[]. Any other type throws ClassCastException, and an
     * empty array throws ArrayIndexOutOfBoundsException.
     */
    public TimeOfDay last() {
        TimeOfDay[] times = (TimeOfDay[]) values;
        return times[times.length - 1];
    }
}
