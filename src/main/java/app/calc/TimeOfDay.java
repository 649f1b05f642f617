/*
 * Immutable hour and minute pair; the constructor stores both values without any range check.
 */
package app.calc;

public final class TimeOfDay {
    public final int hour;
    public final int minute;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }
}
