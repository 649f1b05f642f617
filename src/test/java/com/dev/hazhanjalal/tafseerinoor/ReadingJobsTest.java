/*
 * Drives the app's reading screens under Robolectric and checks both what they show and what
 * QuranDbHelper stores behind them. Each test starts from a fresh MainActivity and clicks through
 * the search dialog, a surah's ayah list, the ayah bottom sheet or the list's settings dialog. The
 * shared pattern is that a click starts an activity, open() takes that Intent and builds the
 * activity from it, and TestApp.idle or TestApp.await lets background loads and posted UI work
 * finish before anything is asserted. Static fields such as AyahListActivity.ayahs,
 * AyahListActivity.ayahRecyclerView and MainActivity.recSurah are read directly, so every read has
 * to come after the wait for its load.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.audioplayer.AyahAudioDialog;
import app.audioplayer.DialogUtils;
import app.ayah.Ayah;
import app.db.QuranDbHelper;
import app.prayer.TimeRecord;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import app.util2.TajweedFormatter;

/** Reading: jobs 9 (search), 16 (surah list), 17 (ayah action sheet), 18 (reading settings), and their rules. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {
    /**
     * The activity each test starts from; search, surah and drawer actions are launched from it,
     * and shadowOf(main) is where the Intents they start are read.
     */
    private MainActivity main;

    @Before
    public void start() {
        // Written with commit(), which finishes before it returns, so the activity started two
        // lines below already reads these flags as false.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("taptarget_show_search_jump", false).putBoolean("show_choose_style", false)
                .putBoolean("show_facebook_page", false).putBoolean("taptarget_show_list_ayah_activity_info", false)
                .commit();
        // Cleared before startMain so that AppUtils picks up the preferences just committed in
        // this test's application rather than a cached object.
        AppUtils.prefs = null;
        main = TestApp.startMain();
    }

    /** AppUtils keeps the first SharedPreferences it got; each test's application has its own. */
    @After
    public void forgetPrefs() {
        AppUtils.prefs = null;
    }

    /**
     * Inflates the same menu resource the activity uses into a fresh RoboMenu, so
     * onOptionsItemSelected gets a real item with the right id; findItem returns null if the id is
     * not in that menu.
     */
    private static MenuItem menuItem(Activity activity, int menu, int id) {
        RoboMenu roboMenu = new RoboMenu(activity);
        activity.getMenuInflater().inflate(menu, roboMenu);
        return roboMenu.findItem(id);
    }

    /**
     * Takes the Intent that `from` started most recently and removes it from Robolectric's queue,
     * so each call consumes the next one. It checks the target class, then builds the activity
     * from that Intent so its extras reach onCreate, runs setup() (create, start, resume) and
     * makes it visible so RecyclerViews lay out rows. Fails with a NullPointerException if nothing
     * was started.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup().visible();
        TestApp.idle();
        return controller;
    }

    /** Taps the surah's row on the main screen and waits for its ayahs. */
    private ActivityController<AyahListActivity> openSurah(int surah) throws InterruptedException {
        // A holder exists only for a row that has been laid out, so the row is scrolled into view
        // first; positions are zero-based, so surah 112 is row 111.
        MainActivity.recSurah.scrollToPosition(surah - 1);
        TestApp.idle();
        MainActivity.recSurah.findViewHolderForAdapterPosition(surah - 1).itemView.findViewById(R.id.mainLayout).performClick();
        ActivityController<AyahListActivity> list = open(main, AyahListActivity.class);
        // Waits until the loaded list holds exactly as many ayahs as the database gives for the
        // surah, so callers can read rows without racing the background load.
        TestApp.await(() -> AyahListActivity.ayahs.size() == QuranDbHelper.getAyahNumber(surah));
        return list;
    }

    /**
     * Zero-based like openSurah, so ayahRow(3) is the fourth ayah, shown as "112:4". The holder is
     * null, and the call fails, if the row is still not laid out after idle.
     */
    private static View ayahRow(int position) {
        AyahListActivity.ayahRecyclerView.scrollToPosition(position);
        TestApp.idle();
        RecyclerView.ViewHolder holder = AyahListActivity.ayahRecyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /** Presses the bottom sheet's item with the given menu id. */
    private static void pick(int id) {
        // The sheet must be the latest dialog, so pick works only straight after a row click has
        // opened it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheet);
        GridView grid = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        // Matches adapter items by menu id instead of by position, so the test does not depend on
        // the order of the sheet's items.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MenuItem) grid.getAdapter().getItem(i)).getItemId() == id) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
                TestApp.idle();
                return;
            }
        }
        // Reached only when the sheet offers no item with that id.
        throw new AssertionError("no sheet item " + id);
    }

    /** The parts of the row's Arabic that are shown in the colour. */
    private static ArrayList<String> coloured(View row, String colour) {
        // The cast assumes the Arabic text was set as a Spanned; the spans are compared by exact
        // colour value parsed from the hex string, and the result is empty when no span has that
        // colour.
        Spanned arabic = (Spanned) ((TextView) row.findViewById(R.id.lblTextArabic)).getText();
        ArrayList<String> parts = new ArrayList<>();
        for (ForegroundColorSpan span : arabic.getSpans(0, arabic.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == Color.parseColor(colour)) {
                parts.add(arabic.subSequence(arabic.getSpanStart(span), arabic.getSpanEnd(span)).toString());
            }
        }
        return parts;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String note(int surah, int ayah) {
        // The cursor starts before the first row, so moveToNext places it on the ayah's row.
        // getString returns null for an SQL NULL note, which bookmarksToggleByStyleAndNotesClear
        // relies on.
        Cursor cursor = QuranDbHelper.queryVerseColumn(surah, ayah, "note");
        cursor.moveToNext();
        String note = cursor.getString(0);
        cursor.close();
        return note;
    }

    // Job 9: the main menu's search dialog; the results list opens the tapped ayah.
    @Test
    public void searchFromMainMenuListsAyahsAndOpensOne() throws Exception {
        // Clears any note on 1:3 so that the result row for that ayah shows no note, which is
        // asserted below as GONE.
        QuranDbHelper.updateNote(1, 3, "");
        main.onOptionsItemSelected(menuItem(main, R.menu.menu_main, R.id.menu_search));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtSearch)).setText("\u0627\u0644\u0631\u062d\u064a\u0645");
        dialog.findViewById(R.id.btnSearch).performClick();
        BookmarkSearchCommentActivity results = open(main, BookmarkSearchCommentActivity.class).get();
        // The count label only contains the query once the search has finished; waiting on it
        // keeps the item count from being read mid-load.
        TestApp.await(() -> results.searchCountText.getText().toString().contains("\u0627\u0644\u0631\u062d\u064a\u0645"));
        // The same 34 comes back in searchOptionsBuildTheClause for the query typed with the other
        // yeh, so both spellings reach the same ayahs.
        assertEquals(34, results.items.size());
        // At least two rows must be laid out because row index 1, the 1:3 result, is read next.
        assertTrue(results.recyclerView.getChildCount() >= 2);
        View row = results.recyclerView.getChildAt(1);
        assertTrue(((TextView) row.findViewById(R.id.lblTranslation)).getText().toString().contains("Asan translation 1:3"));
        assertEquals(View.GONE, row.findViewById(R.id.lblNote).getVisibility());
        row.findViewById(R.id.mainLayout).performClick();
        open(results, AyahListActivity.class);
        TestApp.await(() -> AyahListActivity.ayahs.size() == 7);
        TestApp.idle();
        // Tapping the 1:3 result opens surah 1 scrolled so that position 2 (ayah 3 minus one) is
        // the first visible row.
        assertEquals(2, ((LinearLayoutManager) AyahListActivity.ayahRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    // A query that starts with the wildcard (؟) shows each result's ayah and translation as text,
    // the word marked in red.
    @Test
    public void searchStartingWithWildcardMarksTheWord() throws Exception {
        main.onOptionsItemSelected(menuItem(main, R.menu.menu_main, R.id.menu_search));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtSearch)).setText("\u061f\u0627\u0644\u0631\u062d\u064a\u0645");
        dialog.findViewById(R.id.btnSearch).performClick();
        BookmarkSearchCommentActivity results = open(main, BookmarkSearchCommentActivity.class).get();
        TestApp.await(() -> results.searchCountText.getText().toString().contains("\u0627\u0644\u0631\u062d\u064a\u0645"));
        View row = results.recyclerView.getChildAt(1);
        String translation = ((TextView) row.findViewById(R.id.lblTranslation)).getText().toString();
        Spanned ayah = (Spanned) ((TextView) row.findViewById(R.id.lblAyah)).getText();
        // The translation must be plain text with no leftover "font" markup, while the ayah keeps
        // a colour span.
        assertTrue(translation, translation.contains("Asan translation 1:3") && !translation.contains("font"));
        ForegroundColorSpan[] red = ayah.getSpans(0, ayah.length(), ForegroundColorSpan.class);
        // Exactly one red span, covering the word without the leading wildcard character.
        assertEquals(1, red.length);
        assertEquals("\u0627\u0644\u0631\u062d\u064a\u0645", ayah.subSequence(ayah.getSpanStart(red[0]), ayah.getSpanEnd(red[0])).toString());
    }

    // Job 16: a surah read as a list with the enabled translations, tafseers and tajweed colours; last read saved.
    @Test
    public void surahListShowsTranslationsTajweedAndSavesLastRead() throws Exception {
        ActivityController<AyahListActivity> list = openSurah(112);
        assertEquals("\u0633\u0648\u0631\u0629 \u0627\u0644\u0625\u062e\u0644\u0627\u0635", list.get().getTitle().toString());
        // Position 3 is the fourth ayah; its label below reads "112:4".
        View row = ayahRow(3);
        assertEquals("112:4", ((TextView) row.findViewById(R.id.lblNumberSuraAyah)).getText().toString());
        String tafseers = ((TextView) row.findViewById(R.id.tvTranslate)).getText().toString();
        // tvTranslate joins every enabled tafseer and translation; Raman's text is absent because
        // it is not enabled in this test's preferences.
        assertTrue(tafseers.contains("Rebar tafseer 112:4") && tafseers.contains("Asan translation 112:4"));
        assertFalse(tafseers.contains("Raman"));
        CharSequence arabic = ((TextView) row.findViewById(R.id.lblTextArabic)).getText();
        // The tajweed formatter leaves exactly one colour span in this ayah.
        assertEquals(1, ((Spanned) arabic).getSpans(0, arabic.length(), ForegroundColorSpan.class).length);
        // The list is taken through to destroy before the events are read, so any save made on
        // leaving the screen has already happened; exactly one type 0 event, for surah 112, is
        // expected.
        list.pause().stop().destroy();
        ArrayList<TimeRecord> lastRead = QuranDbHelper.getEventsByType(0);
        assertEquals(1, lastRead.size());
        assertEquals(112, lastRead.get(0).surah);

        // a surah outside the sample: each ayah's Arabic (Uthmani script, its tajweed coloured) with empty translations;
        // its ayah sheet opens
        openSurah(2);
        // Position 9 of surah 2 is ayah 10. The expected coloured pieces contain a space, so a
        // tajweed span can run from the end of one word into the next.
        row = ayahRow(9);
        assertTrue(coloured(row, "#3164c5").contains("\u0645\u064f\u06e2 \u0628"));
        assertTrue(coloured(row, "#b60000").contains("\u0636\u065e \u0641"));
        // Position 254 is ayah 255, far down the list; ayahRow scrolls to it before reading the
        // row.
        row = ayahRow(254);
        assertEquals("2:255", ((TextView) row.findViewById(R.id.lblNumberSuraAyah)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.lblTextArabic)).getText().length() > 0);
        // The translation text does not carry the "2:255" reference, so this ayah has no
        // translation text of its own.
        assertFalse(((TextView) row.findViewById(R.id.tvTranslate)).getText().toString().contains("2:255"));
        row.findViewById(R.id.mainLayout).performClick();
        // A row click on an ayah that has no translation still opens and shows the bottom sheet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheet && ShadowDialog.getLatestDialog().isShowing());
        openSurah(96);
        // assertEquals on the whole list proves that this ayah has exactly one green piece.
        assertEquals(List.of("\u0642\u06e1"), coloured(ayahRow(0), "#2f9900"));
    }

    // The surah's ayahs are read on a background thread but reach the shown list only on the UI
    // thread, together with the adapter's notice: a layout in between sees the list it knows.
    @Test
    public void surahAyahsReachTheListOnTheUiThread() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // Background AsyncTask work is collected into `tasks` instead of run, so the test decides
        // which thread runs it and when.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        try {
            // The same tap as openSurah(112) but without its wait, which would never end while the
            // load is held in `tasks`.
            MainActivity.recSurah.scrollToPosition(111);
            TestApp.idle();
            MainActivity.recSurah.findViewHolderForAdapterPosition(111).itemView.findViewById(R.id.mainLayout).performClick();
            open(main, AyahListActivity.class);
            // Runs the captured background work on a separate thread that is not the UI thread,
            // and joins it so that work has finished before the next assertion.
            Thread load = new Thread(() -> tasks.forEach(Runnable::run));
            load.start();
            load.join();
            // Still empty even though the background work has finished: the results are only
            // queued for the main looper.
            assertEquals(0, AyahListActivity.ayahs.size());
            // Idling the main looper delivers the queued results; the static list and the adapter
            // count then both become 4 in the same step.
            TestApp.idle();
            assertEquals(4, AyahListActivity.ayahs.size());
            assertEquals(4, AyahListActivity.ayahRecyclerView.getAdapter().getItemCount());
        } finally {
            // In finally, so the default executor comes back even if an assertion fails and later
            // tests run their tasks normally.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
    }

    // Job 17: the ayah action sheet: bookmark, play from here, picture, copy a range, personal note.
    @Test
    public void ayahSheetBookmarksPlaysPicturesCopiesAndNotes() throws Exception {
        // Selects the reciter by its stored display name before any audio is played.
        AppUtils.putPref("selected_qari", "\u0642\u0627\u0631\u06cc\u06cc \u0646\u0645\u0648\u0648\u0646\u06d5\u06cc\u06cc \u06cc\u06d5\u06a9\u06d5\u0645");
        // Copies audio for ayahs 3 and 4 of surah 112 into the backup folder; playing from ayah 3
        // then yields these two files as the playlist.
        for (String mp3 : new String[]{"112003.mp3", "112004.mp3"}) {
            File file = BackupFiles.getBackupFile("mp3/sample_reciter_ayah", mp3);
            // Files.copy does not create missing parent directories, so they are made first.
            file.getParentFile().mkdirs();
            Files.copy(new File("stubs/content/audio/sample_reciter_ayah", mp3).toPath(), file.toPath());
        }
        ActivityController<AyahListActivity> list = openSurah(112);
        // Row 1 is 112:2. Bookmarking it must update both the database and the in-memory Ayah that
        // the list holds.
        ayahRow(1).findViewById(R.id.mainLayout).performClick();
        pick(R.id.menu_bookmark_popup);
        assertTrue(QuranDbHelper.isBookmarked(112, 2));
        assertTrue(AyahListActivity.ayahs.get(1).bookmarked);

        ayahRow(2).findViewById(R.id.mainLayout).performClick();
        // Play from row 2, ayah 3. The playlist runs from there to the end of the surah's four
        // ayahs: 2 entries, the first being 112003.mp3.
        pick(R.id.menu_play_popup);
        TestApp.await(() -> AyahAudioDialog.player != null && AyahAudioDialog.player.getVisibility() == View.VISIBLE);
        assertEquals(3, AyahAudioDialog.startAyah);
        assertEquals(2, AyahAudioDialog.playlist.size());
        assertTrue(AyahAudioDialog.playlist.get(0).n.endsWith("112003.mp3"));

        ayahRow(2).findViewById(R.id.mainLayout).performClick();
        pick(R.id.menu_to_image);
        // The picture action starts ImageFromAyahActivity for ayah 3, with isQuran set.
        Intent image = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ImageFromAyahActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(3, image.getIntExtra("ayah", 0));
        assertTrue(image.getBooleanExtra("isQuran", false));

        ayahRow(0).findViewById(R.id.mainLayout).performClick();
        pick(R.id.menu_copy_popup);
        Dialog copy = ShadowDialog.getLatestDialog();
        // Confirming the copy dialog puts the range's text on the clipboard, including the Arabic
        // and the enabled tafseer and translation.
        copy.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("\u0642\u064f\u0644\u0652"));
        assertTrue(copied.contains("Rebar tafseer 112:1") && copied.contains("Asan translation 112:1"));

        ayahRow(1).findViewById(R.id.mainLayout).performClick();
        pick(R.id.menu_comment_popup);
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.txtInput)).setText("my note");
        // Saving the note writes it to the database and restarts the list with selected_ayah set
        // to 2, so the list returns to the noted ayah.
        comment.findViewById(R.id.btnConfirm).performClick();
        assertEquals("my note", note(112, 2));
        Intent restart = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(2, restart.getIntExtra("selected_ayah", 0));

        // the drawer's bookmarks and notes lists then hold them
        View bookmark = drawerList(4).recyclerView.getChildAt(0);
        // The bookmark row's surah-and-ayah label ends with "112" and ayah "2", and it shows a
        // date.
        assertTrue(((TextView) bookmark.findViewById(R.id.lblSurahInfo)).getText().toString().endsWith(":112 \u0626\u0627\u06cc\u06d5\u062a\u06cc 2"));
        assertEquals(View.VISIBLE, bookmark.findViewById(R.id.lblDate).getVisibility());
        // Drawer item 5 lists the noted ayahs; its only row ends with the note just saved.
        View noted = drawerList(5).recyclerView.getChildAt(0);
        assertTrue(((TextView) noted.findViewById(R.id.lblNote)).getText().toString().endsWith("my note"));
    }

    /**
     * Opens a drawer list by its menu id from the main screen and expects exactly one entry, which
     * is what this test created for each list.
     */
    private BookmarkSearchCommentActivity drawerList(int item) throws InterruptedException {
        MainActivity.navigationView.getMenu().performIdentifierAction(item, 0);
        BookmarkSearchCommentActivity list = open(main, BookmarkSearchCommentActivity.class).get();
        // the count, not the loading text that comes first
        TestApp.await(() -> list.searchCountText.getText().toString().endsWith("\u062f\u06c6\u0632\u0631\u0627\u0648\u06d5"));
        assertEquals(1, list.items.size());
        return list;
    }

    // Job 10: the notes list reloads on each resume; until the new rows are posted the adapter keeps
    // the rows on screen, so a layout in between meets no changed list.
    @Test
    public void notesListKeepsItsRowsWhileItReloads() throws Exception {
        // The note is written straight to the database, so the notes list has one row on its first
        // load.
        QuranDbHelper.updateNote(112, 2, "my note");
        MainActivity.navigationView.getMenu().performIdentifierAction(5, 0);
        ActivityController<BookmarkSearchCommentActivity> notes = open(main, BookmarkSearchCommentActivity.class);
        // The same condition is reused: once for the first load and once for the end of the
        // reload.
        BooleanSupplier counted = () -> notes.get().searchCountText.getText().toString().endsWith("\u062f\u06c6\u0632\u0631\u0627\u0648\u06d5");
        TestApp.await(counted);
        assertEquals(1, notes.get().recyclerView.getChildCount());
        // the reload's query waits while this thread holds the database
        QuranDbHelper.quranDb.beginTransaction();
        try {
            // Pausing and resuming starts the reload that runs while the transaction still holds
            // the database.
            notes.pause().resume();
            // Waits until some thread's stack shows waitForConnection, which means the reload's
            // query has started and is blocked on the held connection.
            TestApp.await(() -> Thread.getAllStackTraces().values().stream().anyMatch(trace -> Arrays.toString(trace).contains("waitForConnection")));
            // While the reload is blocked, the adapter still reports the one row that is on
            // screen.
            assertEquals(1, notes.get().adapter.getItemCount());
        } finally {
            // Ends the transaction without marking it successful; nothing was written in it, and
            // ending it releases the connection so the blocked query goes on.
            QuranDbHelper.quranDb.endTransaction();
        }
        TestApp.await(counted);
        // After the reload posts its rows, the count is still 1 because the data did not change.
        assertEquals(1, notes.get().adapter.getItemCount());
    }

    // Job 18: the list's settings dialog: translations on/off, ayah font, ayah text size.
    @Test
    public void configDialogSwitchesTranslationsFontAndSize() throws Exception {
        ActivityController<AyahListActivity> list = openSurah(1);
        list.get().onOptionsItemSelected(menuItem(list.get(), R.menu.menu_ayah_list, R.id.menu_configure));
        Dialog config = ShadowDialog.getLatestDialog();
        ((SwitchCompat) config.findViewById(R.id.chkRaman)).performClick();
        FlexboxLayout flex = config.findViewById(R.id.flexLayout);
        ((SwitchCompat) flex.getChildAt(1)).performClick();
        SeekBar size = config.findViewById(R.id.skSizeAyah);
        SeekBar.OnSeekBarChangeListener seek = shadowOf(size).getOnSeekBarChangeListener();
        // The start and stop tracking calls around setProgress reproduce a user drag, so the size
        // is handled as the listener sees it from a real touch.
        seek.onStartTrackingTouch(size);
        size.setProgress(30);
        seek.onStopTrackingTouch(size);
        // The label's size in pixels divided by scaledDensity gives sp, so progress 30 must show
        // as 30sp.
        assertEquals(30f, ((TextView) config.findViewById(R.id.lblSizeAyah)).getTextSize() / RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity, 0.01);

        config.findViewById(R.id.loFontAyah).performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        RadioGroup group = fonts.findViewById(R.id.radio_group);
        ((RadioButton) group.getChildAt(1)).performClick();
        // Dismissing the font chooser is what passes the chosen font back; the config dialog's
        // label then names ayahFonts entry 1.
        fonts.dismiss();
        TestApp.idle();
        assertEquals(AppUtils.ayahFonts.get(1).name, text(config, R.id.lblSelectedFontAyah));

        // Closing the dialog stores the changes: Raman on, translation 1 off, and size 30 under
        // text_size_ayah (default 24). The list then restarts itself, and open reads that restart
        // from list.
        config.dismiss();
        TestApp.idle();
        assertTrue(AppUtils.getBooleanPref("isRamanEnabled", false));
        assertFalse(QuranDbHelper.isTranslationEnabled(1));
        assertEquals(30, AppUtils.getIntPref(24, "text_size_ayah"));
        AyahListActivity reopened = open(list.get(), AyahListActivity.class).get();
        TestApp.await(() -> AyahListActivity.ayahs.size() == 7);
        TextView tafseers = ayahRow(0).findViewById(R.id.tvTranslate);
        // After the restart, Raman's text shows, the disabled Rebar tafseer is gone, and the
        // Arabic uses AyahListActivity.primaryTypeface.
        assertTrue(tafseers.getText().toString().contains("Raman translation 1:1"));
        assertFalse(tafseers.getText().toString().contains("Rebar"));
        assertEquals(AyahListActivity.primaryTypeface, ((TextView) ayahRow(0).findViewById(R.id.lblTextArabic)).getTypeface());
        assertNotNull(reopened);
    }

    // Rules: the search dialog's options build the WHERE clause that searchVerses runs.
    @Test
    public void searchOptionsBuildTheClause() throws Exception {
        main.onOptionsItemSelected(menuItem(main, R.menu.menu_main, R.id.menu_search));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText txt = dialog.findViewById(R.id.txtSearch);
        SwitchCompat noHaraka = dialog.findViewById(R.id.chkQuranNoHaraka);
        // all options off: the first comes back on and nothing is searched; a blank text is refused
        noHaraka.setChecked(false);
        txt.setText("x");
        dialog.findViewById(R.id.btnSearch).performClick();
        // The first option coming back on while no Intent is recorded shows that a search with
        // every option off is refused.
        assertTrue(noHaraka.isChecked());
        txt.setText("  ");
        dialog.findViewById(R.id.btnSearch).performClick();
        assertNotNull(txt.getError());
        // Null here proves that neither the all-off search nor the blank one started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Kurdish yeh is searched as the Arabic one
        txt.setText("\u0627\u0644\u0631\u062d\u06cc\u0645");
        dialog.findViewById(R.id.btnSearch).performClick();
        // The dialog passes the built WHERE clause as the search_clause extra; searchVerses runs
        // it directly with an empty second argument.
        String clause = shadowOf(main).getNextStartedActivity().getStringExtra("search_clause");
        assertTrue(clause.startsWith("quran_withoutharkat LIKE '%\u0627\u0644\u0631\u062d\u064a\u0645%'"));
        assertEquals(34, QuranDbHelper.searchVerses(clause, "").size());

        // a word that only ayahs outside the sample surahs hold
        txt.setText("\u0645\u0648\u0633\u0649");
        dialog.findViewById(R.id.btnSearch).performClick();
        ArrayList<Ayah> moses = QuranDbHelper.searchVerses(shadowOf(main).getNextStartedActivity().getStringExtra("search_clause"), "");
        // 131 hits, and the first is in surah 2, so search covers ayahs outside the surahs used
        // elsewhere in these tests.
        assertEquals(131, moses.size());
        assertEquals(2, moses.get(0).surah);

        // exact: whole words only
        txt.setText("\u0644\u0644\u0647");
        dialog.findViewById(R.id.btnSearch).performClick();
        clause = shadowOf(main).getNextStartedActivity().getStringExtra("search_clause");
        // Without exact matching, the word also matches inside longer words: 1830 hits.
        assertEquals(1830, QuranDbHelper.searchVerses(clause, "").size());
        ((SwitchCompat) dialog.findViewById(R.id.chkExact)).setChecked(true);
        dialog.findViewById(R.id.btnSearch).performClick();
        clause = shadowOf(main).getNextStartedActivity().getStringExtra("search_clause");
        // Exact puts spaces inside the LIKE pattern, so only a space-delimited word matches, which
        // cuts the hits to 108.
        assertEquals("quran_withoutharkat LIKE '% \u0644\u0644\u0647 %'", clause);
        assertEquals(108, QuranDbHelper.searchVerses(clause, "").size());
        ((SwitchCompat) dialog.findViewById(R.id.chkExact)).setChecked(false);

        // with harakat only; words split on spaces become wildcards with the advanced switch
        noHaraka.setChecked(false);
        ((SwitchCompat) dialog.findViewById(R.id.chkQuranWithHaraka)).setChecked(true);
        txt.setText("\u0627\u0644\u0646\u064e\u0651\u0627\u0633\u0650");
        dialog.findViewById(R.id.btnSearch).performClick();
        clause = shadowOf(main).getNextStartedActivity().getStringExtra("search_clause");
        // With only the harakat option on, the clause searches quran_arabic instead of
        // quran_withoutharkat; 5 hits.
        assertTrue(clause.startsWith("quran_arabic LIKE"));
        assertEquals(5, QuranDbHelper.searchVerses(clause, "").size());
        ((SwitchCompat) dialog.findViewById(R.id.chkQuranWithHaraka)).setChecked(false);
        noHaraka.setChecked(true);
        ((SwitchCompat) dialog.findViewById(R.id.chkAdvancedSearch)).setChecked(true);
        // The query has two spaces between its words; the advanced switch splits it into terms,
        // and 3 ayahs match them.
        txt.setText("\u0642\u0644  \u0623\u0639\u0648\u0630");
        dialog.findViewById(R.id.btnSearch).performClick();
        clause = shadowOf(main).getNextStartedActivity().getStringExtra("search_clause");
        assertEquals(3, QuranDbHelper.searchVerses(clause, "").size());

        // translations take the Kurdish heh form, notes the text as typed; terms are joined with OR
        DialogUtils.searchInTranslations("\u06d5'\u06a9", false, false, true, false, false, false, true, false);
        clause = shadowOf(main).getNextStartedActivity().getStringExtra("search_clause");
        // The single quote is doubled in the pattern, which is SQL's escape inside a string
        // literal; the translation term is written in a different form than the one typed.
        assertTrue(clause.startsWith("translation_raman LIKE '%\u0647\u200c''\u0643%'"));
        // The note term keeps the text as typed and is joined to the others with OR.
        assertTrue(clause.contains(" OR note LIKE '%\u06d5''\u06a9%'"));
        ArrayList<Ayah> found = QuranDbHelper.searchVerses("translation_raman LIKE '%Raman translation 112:1%'", "");
        // Ayahs returned by searchVerses carry the label "search-".
        assertEquals("search-", found.get(0).label);
    }

    // Rules: a bookmark toggles per reading style; a note is written and "null" clears it.
    @Test
    public void bookmarksToggleByStyleAndNotesClear() {
        // The first bookmark is made before any style is set; toggling it off under "LIST" below
        // shows that the unset style acts as LIST.
        QuranDbHelper.toggleBookmark(1, 5);
        assertTrue(QuranDbHelper.isBookmarked(1, 5));
        AppUtils.putPref("selected_ayah_style", "MUS_HAF");
        // Under MUS_HAF the LIST bookmark is not seen, so bookmarks are kept per style.
        assertFalse(QuranDbHelper.isBookmarked(1, 5));
        QuranDbHelper.toggleBookmark(1, 5);
        // Only one type 3 event exists after both styles hold a bookmark, and removing the LIST
        // one below leaves it, so it belongs to the MUS_HAF bookmark.
        assertEquals(1, QuranDbHelper.getEventsByType(3).size());
        AppUtils.putPref("selected_ayah_style", "LIST");
        QuranDbHelper.toggleBookmark(1, 5);
        assertFalse(QuranDbHelper.isBookmarked(1, 5));
        assertEquals(1, QuranDbHelper.getEventsByType(3).size());

        // A note containing an apostrophe is saved, and updateNote reports true.
        assertTrue(QuranDbHelper.updateNote(110, 2, "it's mine"));
        assertEquals(1, QuranDbHelper.getNotedVerses().size());
        // Writing "NULL" stores SQL NULL, so note() returns null and the ayah leaves the noted
        // list.
        assertTrue(QuranDbHelper.updateNote(110, 2, "NULL"));
        assertNull(note(110, 2));
        assertTrue(QuranDbHelper.getNotedVerses().isEmpty());
    }

    // Rules: last read keeps the newest limit_last_read entries of its type; a repeat only moves its time.
    @Test
    public void lastReadTrimmedToLimit() {
        AppUtils.putPref("limit_last_read", 3);
        // The helper is built again after the limit is put.
        new QuranDbHelper(main);
        for (int i = 1; i <= 5; i++) {
            // Five type 0 entries for ayahs 1 to 5 of surah 1, in order; with a limit of 3, only
            // ayahs 5, 4 and 3 remain, newest first.
            QuranDbHelper.insertEvent(1000 + i, 1, i, 0);
        }
        // A type 2 entry is counted apart and does not push type 0 entries out.
        QuranDbHelper.insertEvent(2000, 112, 1, 2);
        ArrayList<TimeRecord> kept = QuranDbHelper.getEventsByType(0);
        assertEquals(3, kept.size());
        assertEquals(5, kept.get(0).verse);
        assertEquals(3, kept.get(2).verse);
        // Ayah 3 is already kept, so the list stays at 3 entries and it moves to the front.
        QuranDbHelper.insertEvent(900, 1, 3, 0);
        kept = QuranDbHelper.getEventsByType(0);
        assertEquals(3, kept.size());
        assertEquals(3, kept.get(0).verse);
        assertEquals(1, QuranDbHelper.getEventsByType(2).size());
    }

    // Rules: tajweed colours on sample ayahs, and which translations an ayah carries by the enable flags.
    @Test
    public void tajweedColoursAndTranslationFlags() {
        String text = "\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0627\u0644\u0646\u0651\u064e\u0641\u0651\u064e\u0627\u062b\u064e\u0627\u062a\u0650";
        Spanned spanned = (Spanned) TajweedFormatter.format(main, text);
        ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Two colour spans in this phrase: one red over the given piece, the other orange
        // (#d16a00).
        assertEquals(2, spans.length);
        for (ForegroundColorSpan span : spans) {
            String part = text.substring(spanned.getSpanStart(span), spanned.getSpanEnd(span));
            if (span.getForegroundColor() == Color.parseColor("#b60000")) assertEquals("\u0646\u0652 \u0634", part);
            else assertEquals(Color.parseColor("#d16a00"), span.getForegroundColor());
        }

        // The enable key for translation index 1 is built from its file name.
        assertEquals("is_tafseer_rebar.db_enabled", QuranDbHelper.getTranslationEnabledKey(1));
        assertTrue(QuranDbHelper.isTranslationEnabled(1));
        assertFalse(QuranDbHelper.isTranslationEnabled(0));
        Ayah ayah = QuranDbHelper.getVersesOfSurah(112).get(0);
        // With the default flags, this ayah carries two tafseer entries.
        assertEquals(2, ayah.tafseers.size());
        // Turning one pair of flags off and another pair on keeps two entries.
        AppUtils.putPref("is_tafseer_rebar.db_enabled", false);
        AppUtils.putPref("is_tafseeri_hazhar.db_enabled", true);
        AppUtils.putPref("isAsanEnabled", false);
        AppUtils.putPref("isSanahiEnabled", true);
        ayah = QuranDbHelper.getVersesOfSurah(112).get(1);
        assertEquals(2, ayah.tafseers.size());
        assertTrue(ayah.tafseers.get(0).text.contains("112:2"));
        // The first entry carries the ayah's reference and the second is exactly Sanahi's text,
        // which gives the order they come in.
        assertEquals("Sanahi translation 112:2", ayah.tafseers.get(1).text);
    }
}
