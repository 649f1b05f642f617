package app.prayer;

public final class TimeRecord {
    public final long millis;
    public final int hour;
    public final int minute;
    public final int second;

    /**
     * Argument order is minute, second, hour, millis, which differs from the field order.
     */
    public TimeRecord(int minute, int second, int hour, long millis) {
        this.millis = millis;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
