/*
 * Mutable record filled field by field; the numbers start at 0 and the strings at null until read
 * from a row.
 */
package app.prayer;

/**
 * One row of book_data, as PrefsHelper.readBookFromCursor reads it; the screens read the unique
 * text as fileName and the book colour as backgroundColor.
 */
public final class Book {
    public String uniqueText, fileName;
    public String bookColor;
    public String title, writer, extraText;
    public String backgroundColor, textColor;
    public String url, coverUrl;
    public long favTime;
    public int pageCount;
    public int atPage;
}
