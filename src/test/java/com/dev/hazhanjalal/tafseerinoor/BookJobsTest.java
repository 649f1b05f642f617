/*
 * Robolectric tests of the book library and the PDF reader, run against the served content when a
 * download is needed. Helpers open the library from the main screen by its visible label, find
 * book rows by title text after a forced layout, and read a book's saved page straight from the
 * books database. Reader screens are driven with ActivityController, so pause, stop and destroy
 * run, which is when the reading position is stored.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.BookListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookOpenedActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.db.QuranDbHelper;
import app.support.PrefsHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;

/** Jobs 24 and 25: the book library and reading a downloaded book. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookJobsTest {
    /**
     * unique_text key of the book the tests use; its files are this name plus .pdf and .jpg.
     */
    static final String BOOK = "sample-book-1";

    static BookListActivity openLibrary() {
        MainActivity main = TestApp.startMain();
        // The library is opened by clicking the view whose text matches this label.
        TestApp.withText(main.getWindow().getDecorView(), "\u06a9\u062a\u06ce\u0628\u062e\u0627\u0646\u06d5").performClick();
        return TestApp.follow(main, BookListActivity.class);
    }

    static View row(RecyclerView list, String title) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView create child rows to
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.lblBookTitle);
            // A null title returns the first laid-out row.
            if (title == null || title.contentEquals(label.getText())) return list.getChildAt(i);
        }
        // Only rows laid out as children are searched, so a title beyond them is reported as
        // missing.
        throw new AssertionError("no row " + title);
    }

    static int atPage() {
        // Reads at_page for BOOK; the cursor is closed when the try block ends.
        try (Cursor c = QuranDbHelper.tnBooksDb.rawQuery("SELECT at_page FROM book_data WHERE unique_text=?", new String[]{BOOK})) {
            c.moveToNext();
            return c.getInt(0);
        }
    }

    // Job 24: list, search, layout style, download then open a book, favourites row, delete.
    @Test
    public void bookLibrary() throws Exception {
        HttpServer server = TestApp.serveContent();
        try {
            BookListActivity list = openLibrary();
            TextView count = list.findViewById(R.id.lblBookCount);
            // The count label ends with the number of listed books, 3 before any search.
            assertTrue(count.getText().toString().endsWith(": 3"));

            list.onOptionsItemSelected(BookListActivity.optionsMenu.findItem(R.id.menu_layout_style));
            // The default of true makes this pass only if the menu stored false.
            assertFalse(AppUtils.getBooleanPref("book_style_two_column", true));
            RecyclerView books = list.findViewById(R.id.frgBooks);
            // With book_style_two_column false, the grid has 3 columns.
            assertEquals(3, ((GridLayoutManager) books.getLayoutManager()).getSpanCount());

            list.onOptionsItemSelected(BookListActivity.optionsMenu.findItem(R.id.menu_search));
            assertEquals(View.VISIBLE, list.findViewById(R.id.loSearch).getVisibility());
            ((EditText) list.findViewById(R.id.etBookSearch)).setText("book one");
            // The search filters as the text changes, and the typed text leaves one book.
            assertTrue(count.getText().toString().endsWith(": 1"));

            String title = PrefsHelper.findBookByUniqueText(BOOK).title;
            // A tap on a book that is not yet downloaded starts its download.
            row(books, title).performClick();
            // Waits until both the PDF exists and the row's popup icon is visible.
            TestApp.await(() -> BackupFiles.fileExists("books", BOOK + ".pdf")
                    && row(books, title).findViewById(R.id.imgPopup).getVisibility() == View.VISIBLE);
            // The cover image is downloaded together with the PDF.
            assertTrue(BackupFiles.fileExists("books", BOOK + ".jpg"));

            // A second tap on the downloaded book starts the reader, with the unique text in
            // custom_pdf.
            row(books, title).performClick();
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(BOOK, open.getStringExtra("custom_pdf"));
            // The reader is built from the captured intent, because Robolectric only records
            // started activities.
            ActivityController<BookOpenedActivity> reader = Robolectric.buildActivity(BookOpenedActivity.class, open).setup().visible();
            TestApp.idle();
            reader.get().onOptionsItemSelected(reader.get().optionsMenu.findItem(R.id.menu_bookmark_book));
            // Running the reader through destroy lets it store the bookmark. onResume then reloads
            // the library so the favourites row appears.
            reader.pause().stop().destroy();
            list.onResume();
            assertEquals(View.VISIBLE, list.findViewById(R.id.loFav).getVisibility());
            // A null title takes the first row of the favourites list.
            row(list.findViewById(R.id.frgBooksFav), null).performClick();
            assertEquals(BOOK, shadowOf(list).getNextStartedActivity().getStringExtra("custom_pdf"));

            row(books, title).findViewById(R.id.imgPopup).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // The popup's listener is called directly with the delete item, and then the confirm
            // dialog's button is clicked.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_delete));
            ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
            TestApp.idle();
            assertFalse(BackupFiles.fileExists("books", BOOK + ".pdf"));
            // After the delete, the row shows the download icon again.
            assertEquals(View.VISIBLE, row(books, title).findViewById(R.id.imgDownload).getVisibility());

            // the server holds every book of the bundled list
            ((EditText) list.findViewById(R.id.etBookSearch)).setText("");
            // The search is cleared first, so the other two rows can be found again; each must
            // then download both files.
            for (String other : new String[]{"sample-book-2", "sample-book-3"}) {
                row(books, PrefsHelper.findBookByUniqueText(other).title).performClick();
                TestApp.await(() -> BackupFiles.fileExists("books", other + ".pdf") && BackupFiles.fileExists("books", other + ".jpg"));
            }
        } finally {
            server.stop(0);
        }
    }

    // Job 24: a refresh of the library closes the cursors it reads, and a book past page 100 shows
    // its place on the progress bar.
    @Test
    public void libraryRefreshClosesCursorsAndShowsProgress() {
        BookListActivity list = openLibrary();
        // Page 150 of 300 is what the progress bar must show after the refresh.
        QuranDbHelper.tnBooksDb.execSQL("UPDATE book_data SET at_page=150, page_number=300, fav_time=1 WHERE unique_text=?", new Object[]{BOOK});
        SQLiteDatabase books = QuranDbHelper.tnBooksDb;
        List<Cursor> cursors = new ArrayList<>();
        // Reopens the same database file with a cursor factory that records every cursor the
        // refresh creates.
        QuranDbHelper.tnBooksDb = SQLiteDatabase.openDatabase(books.getPath(), (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
        try {
            list.onResume();
        } finally {
            // The recording connection is closed and the original restored even if onResume
            // throws, so later code uses the first database.
            QuranDbHelper.tnBooksDb.close();
            QuranDbHelper.tnBooksDb = books;
        }
        // The refresh must run exactly two queries and close both cursors.
        assertEquals(2, cursors.size());
        assertTrue(cursors.stream().allMatch(Cursor::isClosed));
        ProgressBar bar = row(list.findViewById(R.id.frgBooks), PrefsHelper.findBookByUniqueText(BOOK).title).findViewById(R.id.prg);
        // Max is the page count and progress is the saved page: 300 and 150.
        assertEquals(300, bar.getMax());
        assertEquals(150, bar.getProgress());
    }

    // Job 25: a downloaded book opens at its saved page; page turning, night mode, bookmark, and the
    // reading position is saved on leaving.
    @Test
    public void readDownloadedBook() throws Exception {
        BookListActivity list = openLibrary();
        File pdf = BackupFiles.getBackupFile("books", BOOK + ".pdf");
        // The PDF is copied into place rather than downloaded, so no server is needed; mkdirs
        // creates the books folder first.
        pdf.getParentFile().mkdirs();
        Files.copy(new File("stubs/content/books/" + BOOK + ".pdf").toPath(), pdf.toPath());
        // onResume rereads the stored files, so the row shows the book as downloaded.
        list.onResume();
        row(list.findViewById(R.id.frgBooks), PrefsHelper.findBookByUniqueText(BOOK).title).performClick();
        ActivityController<BookOpenedActivity> controller = Robolectric.buildActivity(BookOpenedActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible();
        TestApp.idle();
        BookOpenedActivity reader = controller.get();
        // The copied PDF has 3 pages.
        assertEquals(3, reader.pdfView.getPageCount());

        // Seek bar progress is zero-based: 2 moves to the third page, which the label shows as
        // 003/003.
        reader.pageSeekBar.setProgress(2);
        assertEquals(2, reader.pdfView.getCurrentPage());
        assertEquals("003/003", reader.pageNumberText.getText().toString());

        reader.onOptionsItemSelected(reader.optionsMenu.findItem(R.id.menu_dark));
        assertTrue(reader.nightMode);
        // Night mode paints the PDF view's background opaque black.
        assertEquals(0xFF000000, ((ColorDrawable) reader.pdfView.getBackground()).getColor());

        reader.onOptionsItemSelected(reader.optionsMenu.findItem(R.id.menu_bookmark_book));
        assertTrue(PrefsHelper.isFavoriteBook(BOOK));

        // Destroying the reader stores the position as page 3, one more than the zero-based
        // current page 2.
        controller.pause().stop().destroy();
        assertEquals(3, atPage());
        row(list.findViewById(R.id.frgBooks), PrefsHelper.findBookByUniqueText(BOOK).title).performClick();
        // Reopening the book resumes at zero-based page 2, the page the reader was left on.
        assertEquals(2, TestApp.follow(list, BookOpenedActivity.class).pdfView.getCurrentPage());
    }
}
