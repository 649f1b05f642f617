package app.prayer;

/**
 * One row of book_data, as PrefsHelper.readBookFromCursor reads it.
 */
public final class Book {
   public String fileName;
   public String title, writer, extraText;
   public String backgroundColor, textColor;
   public String url, coverUrl;
   public long favTime;
   public int pageCount;
   public int atPage;
}
