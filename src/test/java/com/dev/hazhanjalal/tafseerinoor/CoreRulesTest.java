/*
 * Checks, under Robolectric, the rules the other job tests rely on. Constructing QuranDbHelper
 * must install every bundled database once and keep user bookmarks and notes when it is
 * constructed again. On a lower stored db_version it must back that data up, copy the bundled
 * files over and restore it. ActionCallback subclasses must hear only the hooks they override.
 * Digit conversion, sample-data lookups and storage paths must follow their rules, and zip
 * extraction must refuse entries that climb out of the target folder. Every test starts from
 * setUp, which builds an activity and passes it to AppUtils before any static helper is called.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Environment;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.audioplayer.DialogHelper;
import app.callbacks.ActionCallback;
import app.db.QuranDbHelper;
import app.download.AppConstants;
import app.prayer.Book;
import app.prayer.DbSource;
import app.prayer.Event;
import app.prayer.NextPrayer;
import app.support.PrefsHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import app.util2.ZipExtractor;
import download.DownloadError;

/** The rules the jobs rest on: database install and upgrade, callback routing, digits, data lookups, paths. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * Every one of these file names must exist at QuranDbHelper.getDatabasePath after the first
     * construction.
     */
    private static final String[] DATABASES = {"quran.db", "prayertimes.db", "farmuda.db", "tn_books.db",
            "tafseer_rebar.db", "tafseer_maisar.db", "tafseeri_hazhar.db", "tafseeri_zhian_badini.db",
            "tafseer_sahih_international.db", "kurdish_transliteration.db"};

    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it can serve as a full
        // context for dialogs and file paths.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The new instance is thrown away, so it is built only for what its constructor sets up
        // for the static AppUtils calls used below.
        new AppUtils(activity);
    }

    /**
     * Reads the single db_version row of the config table; the try block closes the cursor even
     * when an assert fails later.
     */
    private static String quranVersion() {
        try (Cursor c = QuranDbHelper.quranDb.rawQuery("SELECT val FROM config WHERE mkey=?", new String[]{"db_version"})) {
            c.moveToNext();
            return c.getString(0);
        }
    }

    /**
     * Both ids are passed as strings because rawQuery binds only String arguments; concatenating
     * with an empty string turns each int into its decimal text.
     */
    private static String noteOf(int surah, int ayah) {
        try (Cursor c = QuranDbHelper.quranDb.rawQuery("SELECT note FROM quran WHERE surah_id=? AND verse_id=?",
                new String[]{"" + surah, "" + ayah})) {
            c.moveToNext();
            return c.getString(0);
        }
    }

    @Test
    public void databasesInstallOnceAndAnUpgradeKeepsUserData() throws Exception {
        // The first construction copies every database into place and opens the static handles
        // checked below.
        new QuranDbHelper(activity);
        for (String name : DATABASES) {
            assertTrue(name, new File(QuranDbHelper.getDatabasePath(name)).exists());
        }
        assertNotNull(QuranDbHelper.quranDb);
        assertNotNull(QuranDbHelper.prayerTimesDb);
        assertNotNull(QuranDbHelper.farmudaDb);
        assertNotNull(QuranDbHelper.tnBooksDb);
        // Each SOURCES entry must come out of construction with its database field set, and its
        // key labels the failure.
        for (DbSource source : QuranDbHelper.SOURCES) {
            assertNotNull(source.key, source.database);
        }
        // The bundled quran.db reports version 71; the later step lowers it to 70 to look like an
        // older install.
        assertEquals("71", quranVersion());

        // a second construction keeps the installed files
        QuranDbHelper.toggleEvent(1, 2, QuranDbHelper.EVENT_LIST_BOOKMARK);
        QuranDbHelper.updateNote(1, 3, "my note");
        // Construction at the same version must not recopy anything, or the bookmark and note set
        // just above would be gone.
        new QuranDbHelper(activity);
        assertTrue(QuranDbHelper.hasEvent(1, 2, QuranDbHelper.EVENT_LIST_BOOKMARK));
        assertEquals("my note", noteOf(1, 3));

        // an older installed version: backed up, copied over, restored
        QuranDbHelper.quranDb.execSQL("UPDATE config SET val=? WHERE mkey=?", new Object[]{"70", "db_version"});
        // The upgrade writes user data to tn_backup.hjs, replaces the database, then restores it.
        // The asserts trace each step: the version is 71 again, the backup file holds "my note",
        // and the bookmark and note are back.
        new QuranDbHelper(activity);
        assertEquals("71", quranVersion());
        assertTrue(new String(Files.readAllBytes(new File(BackupFiles.backupDirectory, "tn_backup.hjs").toPath()),
                StandardCharsets.UTF_8).contains("my note"));
        assertTrue(QuranDbHelper.hasEvent(1, 2, QuranDbHelper.EVENT_LIST_BOOKMARK));
        assertEquals("my note", noteOf(1, 3));
    }

    /** A callback that writes only onConfirm and onError, as the app's dialogs and downloads do. */
    private static class Recorder extends ActionCallback {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onConfirm() {
            heard.add("confirm:" + value);
        }
    }

    @Test
    public void oneCallbackRoutesEachEventToTheMethodItsSubclassWrote() throws Exception {
        // runAfterDelay fires onAction; the splash writes execute()
        final List<String> heard = new ArrayList<>();
        // This subclass writes only execute(), so it can record something only if the delayed
        // onAction reaches it.
        AppUtils.runAfterDelay(500, new ActionCallback() {
            @Override
            public void execute() {
                heard.add("execute");
            }
        });
        // After 400 ms of the 500 ms delay nothing has fired; after 200 ms more (600 in all) it
        // has fired exactly once.
        TestApp.idleFor(400);
        assertTrue(heard.isEmpty());
        TestApp.idleFor(200);
        assertEquals("[execute]", heard.toString());

        // an input dialog: confirm fires refresh() -> onConfirm with the text; close fires apply() -> nothing
        Recorder input = new Recorder();
        // The " 7 " typed below arrives as "confirm:7", so the text is trimmed before it reaches
        // value.
        DialogHelper.createInputDialog(activity, null, input, "t", "m", "h", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtInput)).setText(" 7 ");
        dialog.findViewById(R.id.btnConfirm).performClick();
        // A second dialog closed with the negative button must add nothing, so heard still holds
        // the single confirm.
        DialogHelper.createInputDialog(activity, null, input, "t", "m", "h", false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertEquals("[confirm:7]", input.heard.toString());

        // a failed download (nothing listens on the port): onError where written, else it counts as done
        int port;
        // Binding port 0 picks a free loopback port. The socket is closed at once, so nothing
        // listens there and the download's connection fails.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/none.mp3";
        final List<String> errors = new ArrayList<>();
        // With both hooks written, the failure must reach onError only; "complete" in the list
        // would break the assert below.
        AppConstants.downloadFile("tmp", "none.mp3", url, new ActionCallback() {
            @Override
            public void onError(DownloadError error) {
                errors.add("error");
            }

            @Override
            public void onComplete() {
                errors.add("complete");
            }
        });
        // TestApp.await waits for the condition because the download finishes off the test thread.
        TestApp.await(() -> errors.size() >= 1);
        assertEquals("[error]", errors.toString());
        final List<String> done = new ArrayList<>();
        // With only onComplete written, the same failure reaches onComplete, so an unhandled error
        // still ends the job.
        AppConstants.downloadFile("tmp", "none.mp3", url, new ActionCallback() {
            @Override
            public void onComplete() {
                done.add("complete");
            }
        });
        TestApp.await(() -> done.size() >= 1);
        assertEquals("[complete]", done.toString());
    }

    @Test
    public void digitsConvertBothWaysInMixedText() {
        String arabic = AppUtils.toArabicDigits("Page 1234567890, ayah 12");
        assertEquals("Page \u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u0660, ayah \u0661\u0662", arabic);
        assertEquals("Page 1234567890, ayah 12", AppUtils.toEnglishDigits(arabic));
        // Persian digits and Arabic digits mixed with ASCII all come back as ASCII
        assertEquals("\u0633\u0648\u0631\u06d5\u062a 112:3", AppUtils.toEnglishDigits("\u0633\u0648\u0631\u06d5\u062a \u06f1\u0661\u0662:3"));
        // The int overload gives the number's decimal form in ASCII digits.
        assertEquals("12", AppUtils.toEnglishDigits(12));
    }

    @Test
    public void prefsHelperAnswersFromTheSampleData() throws Exception {
        new QuranDbHelper(activity);
        // the next prayer of the sample city is later than now and is the day's time of that prayer
        NextPrayer next = PrefsHelper.getNextPrayerTime();
        long now = System.currentTimeMillis();
        // One minute of slack below now lets a prayer due in the current minute still pass.
        assertTrue(next.time.getTimeInMillis() > now - 60000);
        // The date column is keyed by month and day without a year, so "MM-dd" in the US locale
        // matches its format.
        String day = new SimpleDateFormat("MM-dd", Locale.US).format(next.time.getTime());
        // next.name serves as the column name, so it must be one of the staticprayertimes columns
        // for the sample city.
        try (Cursor c = QuranDbHelper.prayerTimesDb.rawQuery("SELECT " + next.name
                + " FROM staticprayertimes WHERE city=? AND date=?", new String[]{"Sulaimani", day})) {
            assertTrue(c.moveToNext());
            String time = c.getString(0);
            // Times are stored as hour:minute text, so "12:35" splits at the colon into hour 12
            // and minute 35.
            assertEquals(Integer.parseInt(time.substring(0, time.indexOf(':'))), next.time.get(Calendar.HOUR_OF_DAY));
            assertEquals(Integer.parseInt(time.substring(time.indexOf(':') + 1)), next.time.get(Calendar.MINUTE));
        }
        assertEquals(next.name, PrefsHelper.prayerNames[next.index]);

        Event tasbih = PrefsHelper.getTasbih(3);
        assertEquals("اللَّهُ أَكْبَرُ", tasbih.title);
        // Afterwards end reads 33, the second argument passed here.
        PrefsHelper.incrementTasbih(3, 33, 20);
        assertEquals(33, PrefsHelper.getTasbih(3).end);

        Book book = PrefsHelper.findBookByUniqueText("sample-book-2");
        assertEquals("sample-book-2", book.fileName);
        assertEquals("#FFC107", book.backgroundColor);
        // Both URLs are BASE_PATH plus "/books/" plus fileName, ending in ".pdf" for the book and
        // ".jpg" for the cover.
        assertEquals(AppConstants.BASE_PATH + "/books/sample-book-2.pdf", book.url);
        assertEquals(AppConstants.BASE_PATH + "/books/sample-book-2.jpg", book.coverUrl);
    }

    @Test
    public void preferencesAndStoragePathsFollowTheirKeys() {
        // With no main_files_path pref set, the root is the app's own Downloads directory.
        String downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        assertEquals(downloads, BackupFiles.getStorageRoot());
        assertEquals(new File(downloads + "/TafseeriNoor/images/page12.png"),
                BackupFiles.getBackupFile("images", "page\u0661\u0662.png"));
        // The "download_folder" value moves the root to the public Documents directory, as the
        // assert shows.
        AppUtils.putPref("main_files_path", "download_folder");
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath(),
                BackupFiles.getStorageRoot());
        AppUtils.putPref("main_files_path", "android_data");
        // The azan name must match a raw resource; an unknown name must not.
        assertTrue(BackupFiles.isRawResource("azan_mecca_short.mp3"));
        assertFalse(BackupFiles.isRawResource("no_such_azan.mp3"));
    }

    @Test
    public void zipEntriesLandOnlyInsideTheTargetFolder() throws Exception {
        // The zip and the target folder share one temp directory, so an escaping entry would land
        // beside target, for example as dir/evil.png.
        File dir = Files.createTempDirectory("zip").toFile();
        File target = new File(dir, "images");
        target.mkdirs();
        File zip = new File(dir, "images.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // "../images2/x.png" points at a sibling whose name begins with "images", so a bare
            // string-prefix comparison would let it through.
            for (String name : new String[]{"page001.png", "../evil.png", "../images2/x.png"}) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is its own name, so the read-back shows which entry was
                // written.
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        try (ZipFile file = new ZipFile(zip)) {
            ZipExtractor.extractEntry(file, file.getEntry("page001.png"), target.getPath());
            assertEquals("page001.png", new String(Files.readAllBytes(new File(target, "page001.png").toPath()),
                    StandardCharsets.UTF_8));
            for (String name : new String[]{"../evil.png", "../images2/x.png"}) {
                try {
                    ZipExtractor.extractEntry(file, file.getEntry(name), target.getPath());
                    fail(name);
                } catch (IOException expected) {
                    // The IOException must name the refused entry.
                    assertTrue(expected.getMessage().contains(name));
                }
            }
        }
        // Neither escaping entry left a file outside target.
        assertFalse(new File(dir, "evil.png").exists());
        assertFalse(new File(dir, "images2/x.png").exists());
    }
}
