package app.prayer;

/**
 * Immutable hour and minute with an active flag; hour and minute are not range-checked.
 */
public final class PrayerSlot {
    public final int hour;
    public final int minute;
    public final boolean active;

    public PrayerSlot(int hour, int minute, boolean active) {
        this.hour = hour;
        this.minute = minute;
        this.active = active;
    }
}
