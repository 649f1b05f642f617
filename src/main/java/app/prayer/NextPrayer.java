/*
 * Mutable result holding the next prayer's time, index and name.
 */
package app.prayer;

import java.util.Calendar;

public final class NextPrayer {
    public Calendar time;
    public int index;
    public String name;
}
