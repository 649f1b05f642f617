/*
 * Immutable day, month and year; nothing is validated, so 31 February is accepted.
 */
package app.date;

public final class SimpleDate {
    public final int day;
    public final int month;
    public final int year;

    public SimpleDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }
}
