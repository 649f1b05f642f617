package app.prayer;

/**
 * Immutable hour and minute with an active flag; hour and minute are not range-checked.
 */
public final class PrayerSlot {
    public final int first;
    public final int second;
    public final boolean enabled;

    public PrayerSlot(int hour, int minute, boolean active) {
        this.first = hour;
        this.second = minute;
        this.enabled = active;
    }
}
