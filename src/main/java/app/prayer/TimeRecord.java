package app.prayer;

public final class TimeRecord {
    public final long time;
    public final int type;
    public final int surah;
    public final int verse;

    /**
     * Argument order is surah, verse, type, time, which differs from the field order.
     */
    public TimeRecord(int surah, int verse, int type, long time) {
        this.time = time;
        this.type = type;
        this.surah = surah;
        this.verse = verse;
    }
}
