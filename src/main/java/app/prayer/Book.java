package app.prayer;

/**
 * One row of book_data. The list screens read four of the columns under their own names
 * (fileName, backgroundColor, currentPage, downloadUrl); PrefsHelper.readBookFromCursor fills
 * both names of each.
 */
public final class Book {
   public String uniqueText, fileName;
   public String title, writer, extraText;
   public String bookColor, backgroundColor, textColor;
   public String url, downloadUrl, coverUrl;
   public long favTime;
   public int pageCount;
   public int atPage, currentPage;
}
