/*
 * Robolectric tests of the mushaf page reader, the book (PDF) mode and the tajweed page, with a
 * local HTTP content server started before and stopped after each test. startMain stores the
 * reading style before starting the main screen. open, menu and touch perform an action on a
 * screen and then run the UI queue, and await polls until a download or message has arrived. Many
 * checks read AyahMushafActivity's static fields, which follow the mushaf screen opened last.
 * failedRequests counts error log lines, which shows whether a failed download was tried again.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static com.dev.hazhanjalal.tafseerinoor.TestApp.await;
import static com.dev.hazhanjalal.tafseerinoor.TestApp.row;
import static com.dev.hazhanjalal.tafseerinoor.TestApp.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.RekxstnActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.TajweedActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Set;

import app.util2.TajweedFormatter;
import app.audioplayer.DialogHelper;
import app.ayah.Ayah;
import app.db.QuranDbHelper;
import app.messages.MessageHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;

/** Jobs 19 to 21: mushaf pages, book mode and the tajweed page, with the content server. */
@RunWith(RobolectricTestRunner.class)
public class MushafJobsTest {
    /**
     * Set to null by a test that stops the server itself, so the cleanup step skips it.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server.
        server = TestApp.serveContent();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    static MainActivity startMain(String style) {
        AppUtils.prefs = null;
        // The style is stored and the style chooser is switched off before the main screen starts;
        // commit() writes at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("selected_ayah_style", style).putBoolean("show_choose_style", false).commit();
        return TestApp.startMain();
    }

    /** Like TestApp.follow, keeping the controller to end the screen. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Takes the next started intent and checks it is for the expected screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup().visible() attaches the views and gives them a size; the returned controller lets
        // the test end the screen, and ending it is what stores the last page read.
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup().visible();
        TestApp.idle();
        return screen;
    }

    static void menu(Activity screen, android.view.Menu menu, int id) {
        // The handler is called directly with the item found by id; the menu is passed in because
        // each screen exposes its menu in its own way.
        screen.onOptionsItemSelected(menu.findItem(id));
        TestApp.idle();
    }

    static void touch(View view, float downX, float upX) {
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at height 300 with nothing in between:
        // different x values make a quick horizontal drag, equal ones make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, downX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, upX, 300, 0));
        TestApp.idle();
    }

    static long failedRequests() {
        // Counts every log line tagged ErrorLogger since the test began.
        return ShadowLog.getLogs().stream().filter(l -> "ErrorLogger".equals(l.tag)).count();
    }

    // Job 19: a surah opens as mushaf pages; the page image comes from the content server; swipes and
    // the arrows turn pages, a middle tap goes full screen; bookmark, tafseer, colour preset, dark
    // mode; the last page is saved and its entry on the main screen opens it again.
    @Test
    public void job19_mushafPages() {
        MainActivity main = startMain("MUS_HAF");
        // Row 111 is surah 112, which opens on the last page, 604.
        row(MainActivity.recSurah, 111).findViewById(R.id.mainLayout).performClick();
        ActivityController<AyahMushafActivity> controller = open(main, AyahMushafActivity.class);
        AyahMushafActivity mushaf = controller.get();
        assertEquals(604, AyahMushafActivity.currentPage);
        // The page image loads in the background, so the test waits until it is a bitmap.
        await(() -> AyahMushafActivity.pageImage.getDrawable() instanceof BitmapDrawable);
        // The downloaded image is kept in the backup images folder as page604.png.
        assertTrue(BackupFiles.fileExists("images", "page604.png"));
        assertEquals("604 - \u062c\u0632\u0621 30", AyahMushafActivity.pageNumberView.getText().toString());

        int width = AppUtils.getScreenWidth();
        // A drag from left to right on page 604 leaves the page unchanged; the opposite drag turns
        // back to 603, whose title names surah 109.
        touch(AyahMushafActivity.pageImage, 100, 400);
        assertEquals(604, AyahMushafActivity.currentPage);
        touch(AyahMushafActivity.pageImage, 400, 100);
        assertEquals(603, AyahMushafActivity.currentPage);
        assertEquals("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(109), mushaf.getTitle().toString());
        ((ViewGroup) AyahMushafActivity.pageNumberView.getParent()).getChildAt(0).performClick();
        // The first child beside the page number is the arrow that turns forward, back to 604; its
        // image is already stored, so the bitmap shows at once.
        assertEquals(604, AyahMushafActivity.currentPage);
        assertTrue(AyahMushafActivity.pageImage.getDrawable() instanceof BitmapDrawable);

        // A tap in the horizontal middle hides the action bar and sets FLAG_FULLSCREEN; a second
        // tap shows the action bar again.
        touch(AyahMushafActivity.pageImage, width / 2f, width / 2f);
        assertFalse(mushaf.getSupportActionBar().isShowing());
        assertTrue((mushaf.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        touch(AyahMushafActivity.pageImage, width / 2f, width / 2f);
        assertTrue(mushaf.getSupportActionBar().isShowing());

        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_bookmark_book);
        // A page bookmark is stored with ayah 0.
        assertTrue(QuranDbHelper.isBookmarked(604, 0));
        assertEquals(View.VISIBLE, AyahMushafActivity.bookmarkIcon.getVisibility());

        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_tafseer);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // with no colour preset, dark mode turns the page dark at once, and back
        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_dark);
        // Night mode paints the background black and puts a colour-matrix filter on the page
        // image; switching again restores the light yellow background.
        assertTrue(AppUtils.isNightMode());
        assertEquals(AppUtils.getColor(R.color.black), ((ColorDrawable) AyahMushafActivity.mainLayout.getBackground()).getColor());
        assertTrue(AyahMushafActivity.pageImage.getDrawable().getColorFilter() instanceof ColorMatrixColorFilter);
        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_dark);
        assertEquals(AppUtils.getColor(R.color.page_color_yellow_light), ((ColorDrawable) AyahMushafActivity.mainLayout.getBackground()).getColor());

        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_config);
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView presets = colours.findViewById(R.id.frgColors);
        // Preset row 3 stores its background under mus_haf_color_background and paints the page at
        // once.
        row(presets, 3).findViewById(R.id.mainLayout).performClick();
        int green = AppUtils.getColor(R.color.page_color_green_dark);
        assertEquals(green, AppUtils.getIntPref(0, "mus_haf_color_background"));
        assertEquals(green, ((ColorDrawable) AyahMushafActivity.mainLayout.getBackground()).getColor());

        // With a preset chosen, only the flip of the night flag is checked.
        boolean night = AppUtils.isNightMode();
        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_dark);
        assertEquals(!night, AppUtils.isNightMode());

        // Destroying the screen stores page 604 as read, so the main screen's first last-read row
        // opens that page.
        controller.pause().stop().destroy();
        TestApp.idle();
        row(MainActivity.recLastRead, 0).findViewById(R.id.mainLayout).performClick();
        assertEquals(604, shadowOf(main).getNextStartedActivity().getIntExtra("selected_page", 0));

        // page 1 turns to Al-Baqarah's page 2 and its tafseer; the jump dialog goes to page 300, whose
        // image the content server lacks
        main.startActivity(new Intent(main, AyahMushafActivity.class).putExtra("selected_page", 1));
        // Page 1 is opened directly with a page extra, bypassing the surah list.
        mushaf = open(main, AyahMushafActivity.class).get();
        ((ViewGroup) AyahMushafActivity.pageNumberView.getParent()).getChildAt(0).performClick();
        // The forward arrow goes from page 1 to page 2, and the title follows its surah,
        // Al-Baqarah.
        assertEquals(2, AyahMushafActivity.currentPage);
        assertEquals("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(2), mushaf.getTitle().toString());
        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_tafseer);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_jump_main);
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.txtPageNumber)).setText("300");
        // The jump starts a new mushaf screen, so the static currentPage now belongs to it.
        jump.findViewById(R.id.goToSurah).performClick();
        open(mushaf, AyahMushafActivity.class);
        assertEquals(300, AyahMushafActivity.currentPage);
        // The content server has no image for page 300, so the message reports the 404.
        await(() -> TestApp.toast().contains("404"));
    }

    // Job 20: the settings' download of all surah PDFs, a surah in book mode (page taps, jump to a
    // page, bookmark, night, last page saved), and the bundled tajweed guide PDF.
    @Test
    public void job20_bookMode() {
        MainActivity main = startMain("BOOK");
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        RekxstnActivity settings = TestApp.follow(main, RekxstnActivity.class);
        // The download of every PDF is tracked through MainActivity.selectedIds; the wait ends
        // once that set is at least as large as the surah list.
        settings.findViewById(R.id.btnDownloadPdfs).performClick();
        await(() -> MainActivity.selectedIds.size() >= MainActivity.surahs.size());
        assertTrue(BackupFiles.fileExists("pdf", "001-alfatiha.pdf"));

        // Row 0 is the cover row, so row 1 is surah 1.
        row(MainActivity.recSurah, 1).findViewById(R.id.mainLayout).performClick();
        ActivityController<AyahBookActivity> controller = open(main, AyahBookActivity.class);
        AyahBookActivity book = controller.get();
        // The label reads current over total, zero-padded to three digits; the served PDF has
        // three pages.
        assertEquals("001/003", book.pageNumberView.getText().toString());
        // A drag from the left edge to near the right edge turns to the next page.
        touch(book.pdfView, 0, AppUtils.getScreenWidth() - 10);
        assertEquals("002/003", book.pageNumberView.getText().toString());

        // Called directly, with null in place of a clicked view.
        book.jumpToPage(null);
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.txtInput)).setText("3");
        // The typed page is counted from 1, so page 3 becomes index 2 in both the PDF view and the
        // seek bar.
        jump.findViewById(R.id.btnConfirm).performClick();
        TestApp.idle();
        assertEquals(2, book.pdfView.getCurrentPage());
        assertEquals(2, book.pageSeekBar.getProgress());
        // a number too long for the page index is refused with the range, and the page stays
        book.jumpToPage(null);
        jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.txtInput)).setText("99999999999");
        jump.findViewById(R.id.btnConfirm).performClick();
        TestApp.idle();
        // The refusal message ends with the valid range [1-3]; trim() drops spaces around it.
        assertEquals("\u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 [1-3]", toast().trim());
        assertEquals(2, book.pdfView.getCurrentPage());

        menu(book, book.optionsMenu, R.id.menu_bookmark_book);
        // A book bookmark is stored as the surah and the page index.
        assertTrue(QuranDbHelper.isBookmarked(1, 2));
        boolean night = book.nightMode;
        menu(book, book.optionsMenu, R.id.menu_dark);
        assertEquals(!night, book.nightMode);

        controller.pause().stop().destroy();
        TestApp.idle();
        // The last page is stored when the screen is destroyed; its verse field holds the page
        // index, 2.
        assertEquals(2, MainActivity.lastReadList.get(0).verse);

        ArrayList<View> learn = new ArrayList<>();
        // The guide's button is found on the main screen by its visible text.
        main.getWindow().getDecorView().findViewsWithText(learn, "\u0641\u06ce\u0631\u0628\u0648\u0648\u0646\u06cc \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5", View.FIND_VIEWS_WITH_TEXT);
        learn.get(0).performClick();
        AyahBookActivity guide = open(main, AyahBookActivity.class).get();
        // The bundled tajweed guide PDF has three pages.
        assertEquals(3, guide.pdfView.getPageCount());
        TestApp.idleFor(600);
        // Once its menu is built, the guide hides the bookmark item.
        assertFalse(guide.optionsMenu.findItem(R.id.menu_bookmark_book).isVisible());
    }

    // Job 21: the list screen's tajweed item opens the rules page: coloured examples, a sound, the
    // stop signs and the search of one.
    @Test
    public void job21_tajweedPage() {
        MainActivity main = startMain("LIST");
        row(MainActivity.recSurah, 0).findViewById(R.id.mainLayout).performClick();
        AyahListActivity list = TestApp.follow(main, AyahListActivity.class);
        // The list screen's options menu is taken from its shadow.
        menu(list, shadowOf(list).getOptionsMenu(), R.id.menu_tajweed);
        TajweedActivity tajweed = TestApp.follow(list, TajweedActivity.class);

        CharSequence example = ((TextView) tajweed.findViewById(R.id.tvGhunnaExample)).getText();
        // The ghunna example has exactly one coloured span.
        assertEquals(1, ((android.text.Spanned) example).getSpans(0, example.length(), android.text.style.ForegroundColorSpan.class).length);
        // each example marks, in its rule's colour, where the list's tajweed colours begin that rule
        for (int id : new int[]{R.id.tvGhunnaExample, R.id.tvIkhfaExample, R.id.tvIdghamExample, R.id.tvIdghamWGExample, R.id.tvIqlabExample, R.id.tvQalqalaExample}) {
            Spanned marked = (Spanned) ((TextView) tajweed.findViewById(id)).getText();
            // Each example's first coloured span is compared with a span of the same start and
            // colour in TajweedFormatter's output for the same plain text.
            ForegroundColorSpan mark = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
            Spanned coloured = (Spanned) TajweedFormatter.format(tajweed, marked.toString());
            assertTrue(tajweed.getResources().getResourceEntryName(id), Arrays.stream(coloured.getSpans(0, coloured.length(), ForegroundColorSpan.class))
                    .anyMatch(span -> coloured.getSpanStart(span) == marked.getSpanStart(mark) && span.getForegroundColor() == mark.getForegroundColor()));
        }

        ViewGroup ghunna = (ViewGroup) tajweed.findViewById(R.id.tvGhunnaExample).getParent();
        // The play button is the last child of the row that holds the ghunna example.
        View play = ghunna.getChildAt(ghunna.getChildCount() - 1);
        // Every media source is given a 300 ms length with no preparation delay, so playback ends
        // on its own.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        play.performClick();
        // While playing, the button is tagged "playing"; the tag goes back to null when playback
        // ends.
        assertEquals("playing", play.getTag());
        assertTrue(tajweed.mediaPlayer.isPlaying());
        await(() -> play.getTag() == null);

        ArrayList<View> found = new ArrayList<>();
        tajweed.getWindow().getDecorView().findViewsWithText(found, "\u0646\u06cc\u0634\u0627\u0646\u06d5\u06a9\u0627\u0646\u06cc \u0648\u06d5\u0633\u062a\u0627\u0646", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent().getParent()).performClick();
        found.clear();
        String jim = tajweed.getString(R.string.stop_sign_jim);
        tajweed.getWindow().getDecorView().findViewsWithText(found, jim, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Intent search = shadowOf(tajweed).getNextStartedActivity();
        assertEquals(BookmarkSearchCommentActivity.class.getName(), search.getComponent().getClassName());
        // Clicking a stop sign opens the search with that sign's text and a clause that names the
        // quran_arabic column.
        assertEquals(jim, search.getStringExtra("search_text"));
        assertTrue(search.getStringExtra("search_clause").contains("quran_arabic"));
    }

    // The bundled sample pages: page of an ayah and the ayahs of a page, in order; an empty page;
    // a page whose tafseer source has no open database.
    @Test
    public void pageAyahMapping() {
        startMain("MUS_HAF");
        // In the bundled sample, page 604 holds surah 112 ayah 1 to surah 114 ayah 6 in order, and
        // page 603 holds surah 109 to surah 111 ayah 5.
        assertEquals(1, QuranDbHelper.getPageOf(1, 7));
        assertEquals(603, QuranDbHelper.getPageOf(110, 1));
        assertEquals(604, QuranDbHelper.getPageOf(114, 6));
        ArrayList<Ayah> verses = QuranDbHelper.getVersesOfPage(604);
        assertEquals(15, verses.size());
        assertEquals(112, verses.get(0).surah);
        assertEquals(1, verses.get(0).ayah);
        assertEquals(114, verses.get(14).surah);
        assertEquals(6, verses.get(14).ayah);
        verses = QuranDbHelper.getVersesOfPage(603);
        assertEquals(14, verses.size());
        assertEquals(109, verses.get(0).surah);
        assertEquals(111, verses.get(13).surah);
        assertEquals(5, verses.get(13).ayah);
        // a tafseer source whose database is not open is opened again for the page
        QuranDbHelper.SOURCES.get(1).database.close();
        QuranDbHelper.SOURCES.get(1).database = null;
        assertEquals(15, QuranDbHelper.getVersesOfPage(604).size());
        assertTrue(QuranDbHelper.SOURCES.get(1).database.isOpen());
    }

    // Issue 16: a colour preset is written under mus_haf_color_*; a mushaf opened later tints its
    // styled page with the saved background and writes the page number in the saved text colour.
    @Test
    public void colourPresetIsReadBack() {
        MainActivity main = startMain("MUS_HAF");
        // Chooses the styled page set, whose name prefixes the image file names.
        QuranDbHelper.saveMushafStyle("tajweed_");
        main.startActivity(new Intent(main, AyahMushafActivity.class).putExtra("selected_page", 1));
        AyahMushafActivity first = open(main, AyahMushafActivity.class).get();
        menu(first, AyahMushafActivity.optionsMenu, R.id.menu_config);
        // Preset row 10 stores the light green background.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.frgColors), 10).findViewById(R.id.mainLayout).performClick();
        int green = AppUtils.getColor(R.color.page_color_green_light);
        // The first screen is finished, so the second one reads the saved colours from scratch.
        first.finish();

        main.startActivity(new Intent(main, AyahMushafActivity.class).putExtra("selected_page", 1));
        open(main, AyahMushafActivity.class);
        assertEquals(AppUtils.getColor(R.color.black), AyahMushafActivity.pageNumberView.getCurrentTextColor());
        // The saved background tints the page image with MULTIPLY, and the page number is drawn in
        // black.
        assertEquals(new PorterDuffColorFilter(green, PorterDuff.Mode.MULTIPLY), AyahMushafActivity.pageImage.getColorFilter());
    }

    // Bookmarking a page toggles on and off, and a mushaf bookmark is kept apart from the list
    // style's ones.
    @Test
    public void bookmarkPageToggle() {
        MainActivity main = startMain("MUS_HAF");
        main.startActivity(new Intent(main, AyahMushafActivity.class).putExtra("selected_page", 1));
        AyahMushafActivity mushaf = open(main, AyahMushafActivity.class).get();
        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_bookmark_book);
        assertTrue(QuranDbHelper.isBookmarked(1, 0));
        // Bookmarks depend on the current style: with the list style, page 1's bookmark is not
        // found.
        AppUtils.putPref("selected_ayah_style", "LIST");
        assertFalse(QuranDbHelper.isBookmarked(1, 0));
        AppUtils.putPref("selected_ayah_style", "MUS_HAF");
        // Bookmarking the same page again removes the bookmark and hides its icon.
        menu(mushaf, AyahMushafActivity.optionsMenu, R.id.menu_bookmark_book);
        assertFalse(QuranDbHelper.isBookmarked(1, 0));
        assertEquals(View.INVISIBLE, AyahMushafActivity.bookmarkIcon.getVisibility());
    }

    // A page the server lacks (404) and a stopped server each end in the error message, with no
    // further requests: the page-not-found picture stays.
    @Test
    public void pageImageDownloadFailureEndsInError() {
        MainActivity main = startMain("MUS_HAF");
        // The content server lacks page 603.
        main.startActivity(new Intent(main, AyahMushafActivity.class).putExtra("selected_page", 603));
        open(main, AyahMushafActivity.class);
        await(() -> toast().contains("404"));
        long failures = failedRequests();
        // After the 404 message, half a second passes without a new error log line, so the
        // download was not retried.
        TestApp.idleFor(500);
        assertEquals(failures, failedRequests());
        assertFalse(AyahMushafActivity.pageImage.getDrawable() instanceof BitmapDrawable);

        // With the server stopped and set to null, the cleanup step skips it.
        server.stop(0);
        server = null;
        MessageHelper.toast = null;
        main.startActivity(new Intent(main, AyahMushafActivity.class).putExtra("selected_page", 1));
        open(main, AyahMushafActivity.class);
        // The connection failure gives its own message, and no file is saved for page 1.
        await(() -> toast().contains("Connect"));
        assertFalse(BackupFiles.fileExists("images", "page001.png"));
    }

    // The settings' mushaf downloads: the zip is fetched, unpacked into the pages and deleted; the
    // page-by-page download counts the pages the server lacks as done and ends in its message.
    @Test
    public void mushafImageDownloads() {
        MainActivity main = startMain("MUS_HAF");
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        RekxstnActivity settings = TestApp.follow(main, RekxstnActivity.class);
        settings.findViewById(R.id.btnDownloadImagesZip).performClick();
        // The zip is unpacked into the page images and then deleted, so the wait needs the page
        // present and the zip gone.
        await(() -> BackupFiles.fileExists("images", "page604.png") && !BackupFiles.fileExists("images", "images.zip"));
        assertTrue(BackupFiles.fileExists("images", "page001.png"));

        settings.findViewById(R.id.btnDownloadImages).performClick();
        await(() -> toast().contains("بە سەركەوتووی وێنەكان داگیرا."));
        // Page 2 is missing from the server, yet the download still ends with the success message,
        // and no file is written for that page.
        assertFalse(BackupFiles.fileExists("images", "page002.png"));
    }

    // The page-by-page download with every page already there: the worker finishes before the
    // wait dialog it asked for has shown, and the dialog still closes with the success message.
    @Test
    public void pageDownloadWithAllPagesThereClosesItsDialog() throws Exception {
        MainActivity main = startMain("MUS_HAF");
        for (int page = 1; page <= 604; page++) {
            // Every page file is named with the style prefix and a three-digit page number, so the
            // worker finds nothing left to download.
            File file = BackupFiles.getBackupFile("images", String.format(QuranDbHelper.getMushafStyle() + "page%03d.png", page));
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        RekxstnActivity settings = TestApp.follow(main, RekxstnActivity.class);
        // The threads are recorded before the click, so the worker is the new one named like
        // Java's default "Thread-" names.
        Set<Thread> before = TestApp.threads();
        settings.findViewById(R.id.btnDownloadImages).performClick();
        // the worker ends while the dialog's show is still queued on the UI thread
        for (Thread thread : TestApp.threads()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join();
        }
        // Running the UI queue then performs the queued show and the close that follows it,
        // leaving the dialog closed.
        TestApp.idle();
        assertTrue(toast().contains("بە سەركەوتووی وێنەكان داگیرا."));
        assertFalse(DialogHelper.progressDialog.isShowing());
    }
}
