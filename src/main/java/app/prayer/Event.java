/*
 * Mutable event record holding an int start and end, three strings, a type, a timestamp, and a
 * next reference to another Event, so events can be chained one after another.
 */
package app.prayer;

public final class Event {
    public int start;
    public int end;
    public String title;
    public String description;
    public String label;
    public Event next;
    public int type;
    public long timestamp;

    public Event(int start, int end, String title) {
        this.start = start;
        this.end = end;
        this.title = title;
    }

    public Event(int start, int end, String title, String description) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.description = description;
    }

    public Event(int start, int end, String title, String description, Event next) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.description = description;
        this.next = next;
    }

    /**
     * Only timestamp and start are set here; end, type, the three strings and next keep their
     * defaults of 0 or null.
     */
    public Event(long timestamp, int start) {
        this.start = start;
        this.timestamp = timestamp;
    }

    public Event() {
    }
}
