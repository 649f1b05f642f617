/*
 * Reads and writes the app's bundled SQLite files. One file holds verse text, the built-in
 * translation columns, surah names and audio entries; several more hold extra translation sources;
 * and a my_events table records bookmarks and last-read marks. The constructor fills the shared
 * static state, copies each file from the assets when it is missing or older than its entry in
 * dbVersions, and then opens it into a static handle. Every other method is static and uses those
 * handles, so a helper should be constructed before they are called, although some methods reopen
 * a missing handle themselves. Verses are assembled from a main quran row plus matching rows from
 * enabled sources, with preferences deciding which translations appear, and event methods pick the
 * event type from the current display mode.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.ayah.Ayah;
import app.logging.ErrorLogger;
import app.mode.ModeMapper;
import app.prayer.Qari;
import app.prayer.DbSource;
import app.prayer.TimeRecord;
import models.SurahItem;
import app.tafseer.Tafseer;
import app.util2.AppUtils;
import app.util2.BackupFiles;

import com.dev.hazhanjalal.tafseerinoor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class QuranDbHelper extends SQLiteOpenHelper {

    /**
     * Set by each construction and used by copyDatabaseIfNeeded to reach the assets and the data
     * directory.
     */
    public static Context appContext;
    /**
     * Shared handles filled by the constructor. Each stays null when its file is missing or cannot
     * be opened, because openDatabase returns null in those cases instead of throwing.
     */
    public static SQLiteDatabase prayerTimesDb, tnBooksDb, farmudaDb, quranDb;
    /**
     * Extra translation sources in display order. Index i here matches cursor i + 1 in the arrays
     * given to buildVerse, so reordering entries shifts which cursor a source name is paired with.
     */
    public static final ArrayList<DbSource> SOURCES = new ArrayList<>();
    /**
     * Bundled version of each asset file, compared with the db_version row of the installed copy's
     * config table. Any file passed to copyDatabaseIfNeeded needs an entry here, or unboxing the
     * missing value throws and the copy is skipped after logging.
     */
    public static final HashMap<String, Integer> dbVersions = new HashMap<>();
    public static final String COL_UNIQUE_TITLE = "unique_title";
    public static final String COL_SURAH_NO = "surah_no";
    public static final String COL_NAME_ARABIC = "name_arabic";
    public static final String COL_NAME_ENGLISH = "name_english";
    public static final String COL_SURAH_MEAN_ENGLISH = "surah_mean_english";
    public static final String COL_AYAH_NUMBER = "ayah_number";
    public static final String COL_PLACE = "place";
    public static final String COL_SURAH_ID = "surah_id";
    public static final String COL_VERSE_ID = "verse_id";
    public static final String COL_QURAN_ARABIC = "quran_arabic";
    public static final String COL_PAGE = "page";
    public static final String COL_QURAN_WITHOUT_HARKAT = "quran_withoutharkat";
    public static final String COL_TRANSLATION_RAMAN = "translation_raman";
    public static final String COL_TRANSLATION_PUXTA = "translation_puxta";
    public static final String COL_TRANSLATION_ASAN = "translation_asan";
    public static final String COL_TRANSLATION_SANAHI = "translation_sanahi";
    public static final String COL_TYPE = "type";
    public static final String COL_TIME = "time";
    public static final String COL_NOTE = "note";
    /**
     * Values stored in my_events.type. Bookmarks and last-read marks are kept separately for the
     * list, book and mushaf modes.
     */
    public static final int EVENT_LIST_BOOKMARK = 1;
    public static final int EVENT_MUSHAF_LAST_READ = 2;
    public static final int EVENT_MUSHAF_BOOKMARK = 3;
    public static final int EVENT_BOOK_LAST_READ = 4;
    public static final int EVENT_BOOK_BOOKMARK = 5;
    public static final String DATABASES_DIR = "/databases/";
    /**
     * How many distinct event times trimEvents keeps per type. The constructor reloads it from the
     * limit_last_read preference, defaulting to 10.
     */
    public static int lastReadLimit = 10;

    public QuranDbHelper(Context context) {
        // Version 24 is the version of the helper's own file and is separate from the per-file
        // asset versions in dbVersions.
        super(context, "quran.db", null, 24);

        appContext = context;

        dbVersions.put("quran.db", 71);
        dbVersions.put("prayertimes.db", 81);
        dbVersions.put("farmuda.db", 80);
        dbVersions.put("tafseer_rebar.db", 71);
        dbVersions.put("tafseeri_zhian_badini.db", 60);
        dbVersions.put("tafseeri_hazhar.db", 60);
        dbVersions.put("tafseer_maisar.db", 60);
        dbVersions.put("tafseer_sahih_international.db", 60);
        dbVersions.put("kurdish_transliteration.db", 60);
        dbVersions.put("tn_books.db", 70);

        // Cleared before refilling so that building a second helper does not list each source
        // twice.
        SOURCES.clear();
        SOURCES.add(new DbSource("\u0626\u06cc\u0645\u0644\u0627\u0626\u06cc \u0643\u0648\u0631\u062f\u06cc", "kurdish_transliteration.db"));
        SOURCES.add(new DbSource("\u0695\u06ce\u0628\u06d5\u0631", "tafseer_rebar.db"));
        SOURCES.add(new DbSource("\u0645\u0648\u06cc\u06d5\u0633\u06d5\u0631", "tafseer_maisar.db"));
        SOURCES.add(new DbSource("\u0647\u06d5\u0698\u0627\u0631", "tafseeri_hazhar.db"));
        SOURCES.add(new DbSource("\u0698\u06cc\u0627\u0646", "tafseeri_zhian_badini.db"));
        SOURCES.add(new DbSource("English [Sahih International]", "tafseer_sahih_international.db"));

        // Reads the limit before any insertEvent call trims events with it.
        lastReadLimit = AppUtils.getIntPref(10, "limit_last_read");

        Log.d("HAX", "");

        // Every copy runs before any open, so an outdated file is replaced before a handle to it
        // exists.
        try {
            copyDatabaseIfNeeded("quran.db");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        try {
            copyDatabaseIfNeeded("prayertimes.db");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        // No try block is needed here because copyDatabaseIfNeeded catches and logs its own
        // failures.
        for (int i = 0; i < SOURCES.size(); i++) {
            copyDatabaseIfNeeded(SOURCES.get(i).key);
        }

        try {
            copyDatabaseIfNeeded("farmuda.db");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        try {
            copyDatabaseIfNeeded("tn_books.db");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        Log.d("HAX", "");


        try {
            quranDb = openDatabase("quran.db");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }


        try {
            prayerTimesDb = openDatabase("prayertimes.db");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }


        // A source whose file is missing or fails to open keeps a null database. The readers below
        // open that source again when they meet one.
        for (int i = 0; i < SOURCES.size(); i++) {
            SOURCES.get(i).database = openDatabase(SOURCES.get(i).key);
        }


        try {
            farmudaDb = openDatabase("farmuda.db");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        try {
            tnBooksDb = openDatabase("tn_books.db");
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }


        Log.d("HAX", "");
    }

    public static void saveMushafStyle(String style) {
        // Either "normal", in any case, or an empty string is stored as the empty style, which
        // makes loadPageImage use the unprefixed page names. The value "tajweed_" is stored as
        // given, and any other value leaves the preference unchanged.
        if (style.equalsIgnoreCase("normal") || style.isEmpty()) {
            AppUtils.putPref("mushaf_style", "");
        } else if (style.equalsIgnoreCase("tajweed_")) {
            AppUtils.putPref("mushaf_style", style);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void close() {
        quranDb.close();
    }

    public static boolean updateNote(int surahNo, int verseId, String note) {
        boolean result;
        // The ids go straight into the SQL through toEnglishDigits; only the note text is a bound
        // parameter.
        String updateClause = COL_SURAH_ID + "=" + AppUtils.toEnglishDigits(surahNo) + " AND " + COL_VERSE_ID + "=" + AppUtils.toEnglishDigits(verseId);
        // The text "null" clears the note
        Object noteValue = !note.equalsIgnoreCase("null") ? note : null;
        // Binding the note as a parameter lets any text, quotes included, be stored as entered. A
        // null parameter writes SQL NULL, which makes getNotedVerses drop the verse.
        String query = String.format("UPDATE quran SET note=? WHERE %s;", updateClause);
        try {
            quranDb.execSQL(query, new Object[]{noteValue});
            result = true;
        } catch (Exception ex) {
            result = false;
            ErrorLogger.log(ex);
        }
        return result;
    }

    /**
     * Builds a verse from the current row of each cursor. cursors[0] must already sit on a quran
     * row, and cursors[i] for i of 1 or more must sit on the matching row of SOURCES[i - 1] or be
     * null. searchText also decides which built-in translation columns are added.
     */
    public static Ayah buildVerse(Cursor[] cursors, String searchText) {
        final int surahId = cursors[0].getInt(cursors[0].getColumnIndex(COL_SURAH_ID));
        final int ayahId = cursors[0].getInt(cursors[0].getColumnIndex(COL_VERSE_ID));
        final String arabic = cursors[0].getString(cursors[0].getColumnIndex(COL_QURAN_ARABIC));
        final String arabicWithoutTashkeel = cursors[0].getString(cursors[0].getColumnIndex(COL_QURAN_WITHOUT_HARKAT));

        final ArrayList<Tafseer> translationsList = new ArrayList<>();

        try {
            // A single-cursor array, as the search, note and history paths pass, skips the extra
            // sources entirely.
            if (cursors.length > 1) {
                for (int i = 1; i < cursors.length; i++) {
                    // Checked again here even when the caller filtered already, so a cursor for a
                    // now-disabled source is still left out.
                    boolean enabled = isTranslationEnabled(i - 1);
                    if (cursors[i] != null && enabled) {
                        translationsList.add(new Tafseer(
                                SOURCES.get(i - 1).name, cursors[i].getString(cursors[i].getColumnIndex("text"))
                        ));
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        int translationsCount = 0;

        // searchVerses passes its WHERE clause as searchText. A clause such as translation_raman
        // LIKE '%x%' contains "raman", so that column is shown even when its preference is off.
        if (AppUtils.getBooleanPref("isRamanEnabled", false) || containsText("raman", searchText)) {
            translationsList.add(new Tafseer("\u0695\u0627\u0645\u0627\u0646", cursors[0].getString(cursors[0].getColumnIndex(COL_TRANSLATION_RAMAN))));
            translationsCount++;
        }

        if (AppUtils.getBooleanPref("isAsanEnabled", true) || containsText("asan", searchText)) {
            translationsList.add(new Tafseer("\u0626\u0627\u0633\u0627\u0646", cursors[0].getString(cursors[0].getColumnIndex(COL_TRANSLATION_ASAN))));
            translationsCount++;
        }

        if (AppUtils.getBooleanPref("isPuxtaEnabled", false) || containsText("puxta", searchText)) {
            translationsList.add(new Tafseer("\u067e\u0648\u062e\u062a\u06d5", cursors[0].getString(cursors[0].getColumnIndex(COL_TRANSLATION_PUXTA))));
            translationsCount++;
        }

        if (AppUtils.getBooleanPref("isSanahiEnabled", false) || containsText("sanahi", searchText)) {
            translationsList.add(new Tafseer("\u0633\u06d5\u0646\u0627\u0647\u06cc", cursors[0].getString(cursors[0].getColumnIndex(COL_TRANSLATION_SANAHI))));
            translationsCount++;
        }

        // A search without any enabled translation still shows the Asan translation
        if (translationsCount == 0 && searchText != null && !searchText.isEmpty()) {
            translationsList.add(new Tafseer("\u0626\u0627\u0633\u0627\u0646", cursors[0].getString(cursors[0].getColumnIndex(COL_TRANSLATION_ASAN))));
        }

        String note = "";

        boolean isBookmarked = false;
        try {
            // A failed lookup is logged, and the verse is then shown as not bookmarked instead of
            // being dropped.
            isBookmarked = isBookmarked(surahId, ayahId);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        try {
            note = cursors[0].getString(cursors[0].getColumnIndex(COL_NOTE));
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        int page = cursors[0].getInt(cursors[0].getColumnIndex(COL_PAGE));

        return new Ayah(surahId, ayahId, page, arabic, arabicWithoutTashkeel, isBookmarked, note, translationsList);
    }

    /**
     * The preference key comes from the source file name. The default is on only for a file name
     * containing "rebar", so that source shows until it is turned off and the others stay hidden
     * until turned on.
     */
    public static boolean isTranslationEnabled(int index) {
        final String key = getTranslationEnabledKey(index);
        boolean defValue = false;
        if (SOURCES.get(index).key.contains("rebar")) {
            defValue = true;
        }
        return AppUtils.getBooleanPref(key, defValue);
    }

    public static String getTranslationEnabledKey(int index) {
        // For example, "tafseer_maisar.db" gives the key "is_tafseer_maisar.db_enabled".
        return "is_" + SOURCES.get(index).key + "_enabled";
    }

    public static ArrayList<Ayah> getVersesOfSurah(int surahNo) {
        String where = COL_SURAH_ID + "=" + AppUtils.toEnglishDigits(surahNo);
        // The same SELECT is sent to the main file and to every enabled source, so each source
        // file must have a quran table with a surah_id column.
        String query = String.format("SELECT * FROM quran WHERE %s", where);
        final ArrayList<Ayah> list = new ArrayList<>();

        // Slot 0 is the main file and slot i + 1 is SOURCES[i]. A disabled source leaves its slot
        // null.
        Cursor[] cursors = new Cursor[SOURCES.size() + 1];

        try {
            cursors[0] = quranDb.rawQuery(query, null);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        try {
            for (int i = 0; i < SOURCES.size(); i++) {
                if (isTranslationEnabled(i)) {
                    if (SOURCES.get(i).database == null) {
                        // Only this source's database is opened again, into its own list entry.
                        SOURCES.get(i).database = openDatabase(SOURCES.get(i).key);
                    }
                    cursors[i + 1] = SOURCES.get(i).database.rawQuery(query, null);
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        // Rows are paired by position, with every open source cursor moved one step per main row.
        // Each source must therefore return the surah's verses in the same order and count as the
        // main file, or translations attach to the wrong verse.
        while (cursors[0].moveToNext()) {
            for (int i = 1; i < cursors.length; i++) {
                if (cursors[i] != null) {
                    cursors[i].moveToNext();
                }
            }
            list.add(buildVerse(cursors, null));
        }
        // Every cursor is closed, including the source cursors that buildVerse read from.
        for (Cursor cursor : cursors) {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    public static ArrayList<Ayah> searchVerses(String query, String searchText) {
        // query is a raw SQL condition pasted after WHERE, so callers must pass valid SQL. The
        // same condition is then given to buildVerse to pick the translation columns.
        String queryString = String.format("SELECT * FROM quran WHERE %s", query);
        final Cursor cursor = quranDb.rawQuery(queryString, null);
        final ArrayList<Ayah> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Ayah verse = buildVerse(new Cursor[]{cursor}, query);
            // The search text in the label shows which search produced the verse.
            verse.label = "search-" + searchText;
            list.add(verse);
        }
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return list;
    }

    public static ArrayList<Ayah> getNotedVerses() {
        // Keeps verses whose note is non-null, non-empty and not a single space, in surah and
        // verse order.
        String query = String.format("SELECT * FROM quran WHERE note IS NOT NULL AND note NOT LIKE '' AND note NOT LIKE ' 'ORDER BY surah_id, verse_id;");
        final Cursor cursor = quranDb.rawQuery(query, null);
        final ArrayList<Ayah> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Ayah verse = buildVerse(new Cursor[]{cursor}, null);
            verse.label = null;
            // Notes-only entries carry no translations and no label.
            verse.tafseers = null;
            list.add(verse);
        }

        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        return list;
    }

    public static String getSelectedQari() {
        // This name is the default returned when no qari has been chosen yet.
        return AppUtils.getStringPref("selected_qari", "\u0633\u0639\u062f \u0627\u0644\u063a\u0627\u0645\u062f\u064a (\u0647\u06d5\u0646\u062f\u0631\u06ce\u0646 \u0639\u0628\u062f\u0627\u0644\u0631\u062d\u0645\u0627\u0646 \u0643\u0648\u0631\u062f\u06cc)");
    }

    public static ArrayList<Qari> getAudioList() {
        ArrayList<Qari> list = new ArrayList<>();

        try {
            Cursor cursor = null;
            try {
                // Rows come ordered by audiotype, then id, and the list keeps that order.
                String query = String.format("SELECT %s FROM audio ORDER BY audiotype, id;", "*");
                cursor = quranDb.rawQuery(query, null);
            } catch (Exception ex) {
            }

            // When the query fails, for instance because the handle is null, an empty list is
            // returned instead of throwing.
            if (cursor == null) {
                return list;
            }

            while (cursor.moveToNext()) {
                // Rows with a null or empty url are skipped, so only entries with a link are
                // listed.
                if (cursor.getString(cursor.getColumnIndex("url")) == null
                        || cursor.getString(cursor.getColumnIndex("url")).isEmpty()) {
                    continue;
                }

                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String englishName = cursor.getString(cursor.getColumnIndex("name_english"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                cursor.getInt(cursor.getColumnIndex("audiotype"));
                Qari qari = new Qari(id, name, englishName, url);
                list.add(qari);
            }
            try {
                cursor.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        } catch (Exception ex) {
        }
        return list;
    }

    public static ArrayList<SurahItem> getSurahNames() {
        String query = String.format("SELECT * FROM surah_name;");
        ArrayList<SurahItem> surahItems = new ArrayList<>();
        // Reopens the main file if the shared handle is null and stores the result back into
        // quranDb.
        quranDb = getQuranDatabase();
        Cursor cursor = quranDb.rawQuery(query, null);
        while (cursor.moveToNext()) {
            String uniqueTitle = cursor.getString(cursor.getColumnIndex(COL_UNIQUE_TITLE));
            String nameArabic = cursor.getString(cursor.getColumnIndex(COL_NAME_ARABIC));
            String meanEnglish = cursor.getString(cursor.getColumnIndex(COL_SURAH_MEAN_ENGLISH));
            String place = cursor.getString(cursor.getColumnIndex(COL_PLACE));
            int ayahNumber = cursor.getInt(cursor.getColumnIndex(COL_AYAH_NUMBER));
            int surahNo = cursor.getInt(cursor.getColumnIndex(COL_SURAH_NO));
            surahItems.add(new SurahItem(uniqueTitle, nameArabic, meanEnglish, place, ayahNumber, surahNo));
        }
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return surahItems;
    }

    public static int getAyahNumber(int surahNo) {
        try {
            if (quranDb == null) {
                // Constructing a helper refills every static handle as a side effect; the object
                // itself is not kept.
                new QuranDbHelper(AppUtils.appContext);
            }

            Cursor cursor = querySurahName(surahNo, COL_AYAH_NUMBER);
            cursor.moveToNext();

            // A surah number with no row gives a count of 0 and the method returns 0, the same
            // value it returns when the query fails.
            if (cursor.getCount() > 0) {
                int count = cursor.getInt(cursor.getColumnIndex(COL_AYAH_NUMBER));

                try {
                    cursor.close();
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }

                return count;
            } else {
                cursor.close();
            }

        } catch (Exception ex) {
            ErrorLogger.log(ex);
            return 0;
        }

        return 0;
    }

    public static String getSurahArabicName(int surahNo) {
        try {
            quranDb = getQuranDatabase();
            // Failures, including a missing row, end in the empty-string result.
            Cursor cursor = querySurahName(surahNo, COL_NAME_ARABIC);
            cursor.moveToNext();

            if (cursor.getCount() > 0) {
                String name = cursor.getString(cursor.getColumnIndex(COL_NAME_ARABIC));

                try {
                    cursor.close();
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }

                return name;
            }
        } catch (Exception ex) {

        }

        return "";
    }

    /**
     * Has no guard: an unknown surah number leaves the cursor without a row, and getString then
     * throws to the caller.
     */
    public static String getSurahUniqueTitle(int surahNo) {
        Cursor cursor = querySurahName(surahNo, COL_UNIQUE_TITLE);
        cursor.moveToNext();
        String uniqueTitle = cursor.getString(cursor.getColumnIndex(COL_UNIQUE_TITLE));
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return uniqueTitle;
    }

    public static String findSurahEnglishName(String surahUniqueTitle) {
        try {
            // The title is bound to LIKE without wildcards, so it must match the whole audio name
            // under LIKE's rules. The first match in audiotype and id order supplies the result.
            Cursor cursor = queryAudio("name_english", surahUniqueTitle);
            cursor.moveToNext();
            String englishName = cursor.getString(cursor.getColumnIndex("name_english"));
            try {
                cursor.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }

            return englishName;
        } catch (Exception ex) {
        }

        return "";
    }

    public static int getSurahNumberByTitle(String title) {
        Cursor cursor = searchSurahNames(COL_UNIQUE_TITLE, title);
        cursor.moveToNext();
        // The value is wrapped in % signs by searchSurahNames, so any name containing the text
        // matches. Column 0 of the first match is its surah_no, and no match at all makes getInt
        // throw.
        int surahNo = cursor.getInt(0);
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return surahNo;
    }

    public static String getAudioUrl(String surahUniqueTitle) {
        try {
            Cursor cursor = queryAudio("url", surahUniqueTitle);
            cursor.moveToNext();
            String url = cursor.getString(cursor.getColumnIndex("url"));
            try {
                cursor.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }

            return url;
        } catch (Exception ex) {
        }

        return "";
    }

    /**
     * Example: audiotype 3 gives true and 2 gives false. A failed lookup leaves -1, and since -1 %
     * 2 is -1 in Java the result is true.
     */
    public static boolean isAudioTypeOdd(String uniqueTitle) {
        if (uniqueTitle == null || uniqueTitle.isEmpty()) {
            return false;
        }
        int audioType = -1;
        try {
            Cursor cursor = queryAudio("audiotype", uniqueTitle);
            cursor.moveToNext();
            audioType = cursor.getInt(cursor.getColumnIndex("audiotype"));
            try {
                cursor.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        } catch (Exception ex) {

        }
        return audioType % 2 != 0;
    }

    public static String getVerseText(DbSource source, int surahId, int ayahId) {
        if (source.database == null) {
            // Opens the source file on first use and keeps the handle in the source so later calls
            // reuse it.
            source.database = openDatabase(source.key);
        }
        String query = String.format("SELECT text FROM quran WHERE surah_id='%s' AND verse_id='%s'", AppUtils.toEnglishDigits(surahId), AppUtils.toEnglishDigits(ayahId));
        Cursor cursor = source.database.rawQuery(query, null);
        cursor.moveToNext();
        String text = "";
        if (cursor.getString(cursor.getColumnIndex("text")) == null) {
            text = "";
        } else {
            // Stored line breaks are the <br> tag, which becomes a newline for display. A null
            // text becomes the empty string.
            text = cursor.getString(cursor.getColumnIndex("text")).replaceAll("<br>", "\n");
        }
        cursor.close();
        return text;
    }

    public static int getPageOf(int surahId, int ayahId) {
        // Column 0 is the only column selected, so it is the page. A missing verse makes getInt
        // throw to the caller.
        Cursor cursor = queryVerseColumn(surahId, ayahId, COL_PAGE);
        cursor.moveToNext();
        int page = cursor.getInt(0);
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return page;
    }

    public static String getTranslationRaman(int surahId, int ayahId) {
        Cursor cursor = queryVerseColumn(surahId, ayahId, COL_TRANSLATION_RAMAN);
        cursor.moveToNext();
        String translationRaman = cursor.getString(0);
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return translationRaman;
    }

    public static String getTranslationSanahi(int surahId, int ayahId) {
        Cursor cursor = queryVerseColumn(surahId, ayahId, COL_TRANSLATION_SANAHI);
        cursor.moveToNext();
        String translationSanahi = cursor.getString(0);
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return translationSanahi;
    }

    public static boolean containsText(final String text, final String searchText) {
        // Plain substring test: a null or empty searchText is always false, and the check is
        // case-sensitive.
        return searchText != null && !searchText.isEmpty() && searchText.contains(text);
    }

    public static String getMushafStyle() {
        return AppUtils.getStringPref("mushaf_style", "");
    }

    public static Drawable loadPageImage(int page) {
        // Example: style "tajweed_" and page 7 give tajweed_page007.png, and the empty style gives
        // page007.png. toEnglishDigits runs after formatting because %03d uses the default
        // locale's digits.
        File pageFile = BackupFiles.getBackupFile("images", AppUtils.toEnglishDigits(String.format(getMushafStyle() + "page%03d.png", page)));

        if (pageFile.exists()) {
            return Drawable.createFromPath(BackupFiles.getBackupFile("images", AppUtils.toEnglishDigits(String.format(getMushafStyle() + "page%03d.png", page))).getAbsolutePath());
        }

        // A page file that is not in the images folder shows the bundled not-found drawable.
        return AppUtils.getDrawable(R.drawable.page_not_found);
    }

    public static boolean hasEvent(int surahNo, int verseId, int type) {
        // Counts matching rows so the result is the same whether one row or several share the key.
        String query = String.format("SELECT COUNT(*) FROM my_events WHERE surah_no=%s AND verse_id=%s AND type=%s", AppUtils.toEnglishDigits(surahNo), AppUtils.toEnglishDigits(verseId), AppUtils.toEnglishDigits(type));
        Cursor cursor = quranDb.rawQuery(query, null);
        cursor.moveToNext();

        int count = cursor.getInt(0);
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return count > 0;
    }

    /**
     * Adds the event with the current time when absent, and otherwise deletes every row with that
     * surah, verse and type. Two calls in a row therefore restore the original state.
     */
    public static void toggleEvent(int surahNo, int ayahId, int type) {
        String query;
        long currentTime = System.currentTimeMillis();
        try {
            if (!hasEvent(surahNo, ayahId, type)) {
                query = String.format("INSERT INTO my_events (time, surah_no, verse_id, type) VALUES (%s, %s, %s, %s);", AppUtils.toEnglishDigits(currentTime), AppUtils.toEnglishDigits(surahNo), AppUtils.toEnglishDigits(ayahId), AppUtils.toEnglishDigits(type));
            } else {
                query = String.format("DELETE FROM my_events WHERE surah_no=%s AND verse_id=%s AND type=%s", AppUtils.toEnglishDigits(surahNo), AppUtils.toEnglishDigits(ayahId), AppUtils.toEnglishDigits(type));
            }
            quranDb.execSQL(query);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public static void insertEvent(long time, int surah, int start, int type) {
        String query;
        try {
            // Only a successful insert is trimmed. An existing row keeps its place and just gets a
            // newer time in the catch below.
            query = String.format("INSERT INTO my_events (time, surah_no, verse_id, type) VALUES(%s, %s, %s, %s)", AppUtils.toEnglishDigits(time), AppUtils.toEnglishDigits(surah), AppUtils.toEnglishDigits(start), AppUtils.toEnglishDigits(type));
            quranDb.execSQL(query);
            trimEvents(type);
        } catch (Exception ex) {
            try {
                // The event already exists: only refresh its time
                if (ex.getMessage().contains("SQLITE_CONSTRAINT_PRIMARYKEY")) {
                    // The new time is read from the clock instead of the time argument.
                    query = String.format("UPDATE my_events SET time=%s WHERE surah_no=%s AND verse_id=%s AND type=%s;)", AppUtils.toEnglishDigits(System.currentTimeMillis()), AppUtils.toEnglishDigits(surah), AppUtils.toEnglishDigits(start), AppUtils.toEnglishDigits(type));
                    quranDb.execSQL(query);
                } else {
                    ErrorLogger.log(ex);
                }
            } catch (Exception e) {
                Log.e("HAHX", "ex: ", e);
            }
        }
    }

    /**
     * Unlike insertEvent, this keeps the given time for new rows, never touches existing rows and
     * does not trim afterwards.
     */
    public static void insertEventIfAbsent(int surah, int start, int type, long time) {
        String query;
        try {
            quranDb = getQuranDatabase();
            boolean eventExists = false;
            try {
                // The ids go into the query without toEnglishDigits, unlike the insert below.
                query = String.format("SELECT * FROM my_events WHERE surah_no=%s AND verse_id=%s AND type=%s", surah, start, type);
                Cursor cursor = (quranDb = getQuranDatabase()).rawQuery(query, null);
                cursor.moveToLast();
                // If this lookup fails, eventExists stays false and the insert is still tried.
                if (cursor.getCount() > 0) {
                    eventExists = true;
                }
            } catch (Exception ex) {
            }

            if (eventExists) {
                return;
            }

            query = String.format("INSERT INTO my_events (time, surah_no, verse_id, type) VALUES(%s, %s, %s, %s)", AppUtils.toEnglishDigits(time), AppUtils.toEnglishDigits(surah), AppUtils.toEnglishDigits(start), AppUtils.toEnglishDigits(type));
            quranDb.execSQL(query);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public static ArrayList<Ayah> getVersesOfPage(int page) {
        String where = COL_PAGE + "=" + AppUtils.toEnglishDigits(page);
        String query = String.format("SELECT * FROM quran WHERE %s ORDER BY surah_id, verse_id", where);
        final ArrayList<Ayah> list = new ArrayList<>();

        // Builds verses directly instead of through buildVerse, and there are two differences.
        // Each enabled source is read with one extra getVerseText query per verse, and all four
        // built-in translation columns are always added regardless of preferences.
        final Cursor cursor = quranDb.rawQuery(query, null);
        while (cursor.moveToNext()) {
            Ayah verse = new Ayah();
            verse.surah = cursor.getInt(cursor.getColumnIndex(COL_SURAH_ID));
            verse.ayah = cursor.getInt(cursor.getColumnIndex(COL_VERSE_ID));
            verse.text = cursor.getString(cursor.getColumnIndex(COL_QURAN_ARABIC));
            // The column read into transliteration is the text without harakat.
            verse.transliteration = cursor.getString(cursor.getColumnIndex(COL_QURAN_WITHOUT_HARKAT));
            verse.tafseers = new ArrayList<>();
            ArrayList<Tafseer> translations = new ArrayList<>();
            for (int i = 0; i < SOURCES.size(); i++) {
                if (isTranslationEnabled(i)) {
                    translations.add(new Tafseer(SOURCES.get(i).name, getVerseText(SOURCES.get(i), verse.surah, verse.ayah)));
                }
            }
            verse.tafseers.addAll(translations);
            verse.tafseers.add(new Tafseer("\u0695\u0627\u0645\u0627\u0646", cursor.getString(cursor.getColumnIndex(COL_TRANSLATION_RAMAN))));
            verse.tafseers.add(new Tafseer("\u0626\u0627\u0633\u0627\u0646", cursor.getString(cursor.getColumnIndex(COL_TRANSLATION_ASAN))));
            verse.tafseers.add(new Tafseer("\u067e\u0648\u062e\u062a\u06d5", cursor.getString(cursor.getColumnIndex(COL_TRANSLATION_PUXTA))));
            verse.tafseers.add(new Tafseer("\u0633\u06d5\u0646\u0627\u0647\u06cc", cursor.getString(cursor.getColumnIndex(COL_TRANSLATION_SANAHI))));
            verse.page = cursor.getInt(cursor.getColumnIndex(COL_PAGE));
            try {
                verse.note = cursor.getString(cursor.getColumnIndex(COL_NOTE));
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                verse.note = "";
            }
            // Reads the bookmark state for the current display mode, with the same mode mapping as
            // toggleBookmark.
            verse.bookmarked = isBookmarked(verse.surah, verse.ayah);
            list.add(verse);
        }
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        return list;
    }

    public static Cursor queryVerseColumn(int surahId, int ayahId, String col) {
        // The template already holds surah_id=, so this clause completes it. Example: surah 2,
        // verse 255 and column page give SELECT page FROM quran WHERE surah_id='2' AND
        // verse_id='255'.
        String where = "'" + AppUtils.toEnglishDigits(surahId) + "'" + " AND " + COL_VERSE_ID + "=" + "'" + AppUtils.toEnglishDigits(ayahId) + "'";
        String query = String.format("SELECT %s FROM quran WHERE surah_id=%s", col, where);
        return quranDb.rawQuery(query, null);
    }

    public static void toggleBookmark(int surahNo, int ayahId) {
        // Modes 0, 1 and 2 map to the list, book and mushaf bookmark types. Any other mode changes
        // nothing.
        int mode = ModeMapper.toMode(AppUtils.getAyahStyle());

        switch (mode) {
            case 0:
                toggleEvent(surahNo, ayahId, EVENT_LIST_BOOKMARK);
                break;
            case 1:
                toggleEvent(surahNo, ayahId, EVENT_BOOK_BOOKMARK);
                break;
            case 2:
                toggleEvent(surahNo, ayahId, EVENT_MUSHAF_BOOKMARK);
                break;
        }
    }

    public static void addEvent(int surahNo, int ayahId) {
        int mode = ModeMapper.toMode(AppUtils.getAyahStyle());

        switch (mode) {
            case 0:
                // In mode 0 the stored type is the plain number 0, which is the type
                // getEventsForSelectedMode reads for its default case.
                insertEvent(System.currentTimeMillis(), surahNo, ayahId, 0);
                break;
            case 1:
                insertEvent(System.currentTimeMillis(), surahNo, ayahId, EVENT_BOOK_LAST_READ);
                break;
            case 2:
                insertEvent(System.currentTimeMillis(), surahNo, ayahId, EVENT_MUSHAF_LAST_READ);
                break;
        }
    }

    public static boolean isBookmarked(int surahNo, int ayahId) {
        // Mirrors toggleBookmark's mapping, and any other mode reports false.
        int mode = ModeMapper.toMode(AppUtils.getAyahStyle());

        switch (mode) {
            case 0:
                return hasEvent(surahNo, ayahId, EVENT_LIST_BOOKMARK);
            case 1:
                return hasEvent(surahNo, ayahId, EVENT_BOOK_BOOKMARK);
            case 2:
                return hasEvent(surahNo, ayahId, EVENT_MUSHAF_BOOKMARK);
        }

        return false;
    }

    public static ArrayList<Ayah> getEventsHistory() {
        ArrayList<Ayah> ayahList = new ArrayList<>();
        final int eventsType;
        int mode = ModeMapper.toMode(AppUtils.getAyahStyle());

        switch (mode) {
            // Any mode other than 1 or 2 falls through to the list bookmarks.
            default:
            case 0:
                eventsType = EVENT_LIST_BOOKMARK;
                break;
            case 1:
                eventsType = EVENT_BOOK_BOOKMARK;
                break;
            case 2:
                eventsType = EVENT_MUSHAF_BOOKMARK;
                break;
        }

        String query = String.format(ModeMapper.buildQuery("SELECT * FROM my_events WHERE type=", eventsType, " ORDER BY time DESC;"));
        final Cursor cursor = quranDb.rawQuery(query, null);
        final Calendar calendar = Calendar.getInstance();
        final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        while (cursor.moveToNext()) {
            Ayah verse = new Ayah();
            // The mode is read again for each row, so rows are shaped by the mode at the time they
            // are read.
            switch (ModeMapper.toMode(AppUtils.getAyahStyle())) {
                case 0:
                    // List mode loads the full verse row, with its page and the translations
                    // allowed by preferences, through a second query per event.
                    int surah = cursor.getInt(cursor.getColumnIndex(COL_SURAH_NO));
                    int ayah = cursor.getInt(cursor.getColumnIndex(COL_VERSE_ID));
                    String query2 = String.format("SELECT * FROM quran WHERE %s=%s AND %s=%s", COL_SURAH_ID, AppUtils.toEnglishDigits(surah), COL_VERSE_ID, AppUtils.toEnglishDigits(ayah));
                    Cursor cursor2 = quranDb.rawQuery(query2, null);
                    cursor2.moveToNext();
                    verse = buildVerse(new Cursor[]{cursor2}, null);
                    try {
                        cursor2.close();
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                    verse.note = null;
                    break;

                case 1:
                case 2:
                    // Book and mushaf modes keep only the stored numbers and skip the second
                    // query.
                    verse = new Ayah();
                    verse.surah = cursor.getInt(cursor.getColumnIndex(COL_SURAH_NO));
                    verse.ayah = cursor.getInt(cursor.getColumnIndex(COL_VERSE_ID));
                    verse.note = null;
                    verse.page = cursor.getInt(cursor.getColumnIndex(COL_SURAH_NO));
                    verse.tafseers = null;
                    break;
            }

            calendar.setTimeInMillis(cursor.getLong(cursor.getColumnIndex(COL_TIME)));
            // The label is the event date in dd/MM/yyyy form, in the device time zone through
            // Calendar.
            verse.label = dateFormat.format(calendar.getTime());

            ayahList.add(verse);
        }
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return ayahList;
    }

    // Keeps only the latest lastReadLimit events of the given type
    public static void trimEvents(int eventType) {
        String query;
        try {
            query = String.format("DELETE FROM my_events WHERE time NOT IN ( SELECT DISTINCT time FROM my_events WHERE type=%s ORDER BY time desc LIMIT %s ) AND type=%s;", AppUtils.toEnglishDigits(eventType), AppUtils.toEnglishDigits(lastReadLimit), AppUtils.toEnglishDigits(eventType));
            quranDb.execSQL(query);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public static ArrayList<TimeRecord> getAllEvents() {
        String query;
        try {
            // All types come back newest first. Any failure returns null rather than an empty
            // list, so callers must check for null.
            query = String.format("SELECT * FROM my_events ORDER BY time desc");
            final ArrayList<TimeRecord> events = new ArrayList<>();


            quranDb = getQuranDatabase();
            final Cursor cursor = quranDb.rawQuery(query, null);
            while (cursor.moveToNext()) {
                final int surah = cursor.getInt(cursor.getColumnIndex(COL_SURAH_NO));
                final int verse = cursor.getInt(cursor.getColumnIndex(COL_VERSE_ID));
                final long time = cursor.getLong(cursor.getColumnIndex(COL_TIME));
                final int type = cursor.getInt(cursor.getColumnIndex(COL_TYPE));
                events.add(new TimeRecord(surah, verse, type, time));
            }

            try {
                cursor.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
            return events;
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return null;
    }

    public static ArrayList<TimeRecord> getEventsForSelectedMode() {
        // Compares raw style values instead of going through ModeMapper: 3 maps to mushaf
        // last-read, 2 to book last-read, and 1 or any other value to type 0.
        if (AppUtils.getAyahStyle() == 1) {
            return getEventsByType(0);
        } else if (AppUtils.getAyahStyle() == 3) {
            return getEventsByType(EVENT_MUSHAF_LAST_READ);
        } else if (AppUtils.getAyahStyle() == 2) {
            return getEventsByType(EVENT_BOOK_LAST_READ);
        }
        return getEventsByType(0);
    }

    public static ArrayList<TimeRecord> getEventsByType(int type) {
        String query;
        try {
            // Same shape as getAllEvents, filtered to one type. It also returns null on failure.
            query = String.format("SELECT * FROM my_events WHERE type=%s ORDER BY time desc", AppUtils.toEnglishDigits(type));
            final ArrayList<TimeRecord> events = new ArrayList<>();


            quranDb = getQuranDatabase();
            final Cursor cursor = quranDb.rawQuery(query, null);
            while (cursor.moveToNext()) {
                final int surah = cursor.getInt(cursor.getColumnIndex(COL_SURAH_NO));
                final int verse = cursor.getInt(cursor.getColumnIndex(COL_VERSE_ID));
                final long time = cursor.getLong(cursor.getColumnIndex(COL_TIME));
                final int elType = cursor.getInt(cursor.getColumnIndex(COL_TYPE));
                events.add(new TimeRecord(surah, verse, elType, time));
            }

            try {
                cursor.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
            return events;
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return null;
    }

    public static Cursor queryAudio(final String columnName, final String searchText) {
        final String whereClause = "name LIKE ?";
        final String queryTemplate = "SELECT %s FROM audio WHERE %s ORDER BY audiotype, id;";
        final String query = String.format(queryTemplate, columnName, whereClause);
        // The search text is bound as a parameter, and String.valueOf turns a null text into the
        // string "null" instead of passing null. columnName is pasted into the SQL, so it must be
        // a real column name.
        return quranDb.rawQuery(query, new String[]{String.valueOf(searchText)});
    }

    public static Cursor querySurahName(int surahNo, final String columnName) {

        // The number is compared as quoted text, which SQLite matches against an integer surah_no
        // through column affinity.
        String whereClause = COL_SURAH_NO + "=" + "'" + AppUtils.toEnglishDigits(surahNo) + "'";
        String query = String.format("SELECT %s FROM surah_name WHERE %s;", AppUtils.toEnglishDigits(columnName), whereClause);
        return quranDb.rawQuery(query, null);
    }

    public static Cursor searchSurahNames(String searchColumn, String text) {

        // The column name is pasted into the SQL and only the search text is bound, wrapped in %
        // for a substring match.
        String whereClause = searchColumn + " LIKE ?";
        String query = String.format("SELECT surah_no FROM surah_name WHERE %s;", whereClause);
        return quranDb.rawQuery(query, new String[]{"%" + text + "%"});
    }

    /**
     * Returns the given handle when present, or else opens the file. The new handle is not stored
     * anywhere; callers that want it kept assign the result themselves.
     */
    public static SQLiteDatabase getDatabaseOr(SQLiteDatabase db, String path) {
        if (db != null) {
            return db;
        }
        return openDatabase(path);
    }

    public static SQLiteDatabase getQuranDatabase() {
        return getDatabaseOr(quranDb, "quran.db");
    }

    public static SQLiteDatabase openDatabase(String file) {
        try {
            // Only files that already exist are opened. Opening a missing path is never tried, so
            // no empty database is created, and null is returned instead.
            String location = getDatabasePath(file);
            if ((new File(location)).exists()) {
                final SQLiteDatabase db = SQLiteDatabase.openDatabase(location, null, SQLiteDatabase.OPEN_READWRITE);
                try {
                    // The checkpoint folds any write-ahead log back into the main file before the
                    // journal mode is switched to delete. The whole database then lives in the one
                    // file that copyDatabaseIfNeeded reads and overwrites.
                    DatabaseUtils.stringForQuery(db, "PRAGMA wal_checkpoint;", null); //non selective query
                    DatabaseUtils.stringForQuery(db, "PRAGMA journal_mode=Delete;", null); //non selective query
                    db.disableWriteAheadLogging();
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }

                return db;
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String getDatabasePath(String file) {
        // The path is built from AppUtils.appContext rather than this class's appContext, so that
        // context must be set before any file is located.
        return AppUtils.appContext.getApplicationInfo().dataDir + DATABASES_DIR + file;
    }

    // Copies the bundled database from the assets when it is missing or older than the bundled version
    public static void copyDatabaseIfNeeded(String file) {
        try {
            String path = getDatabasePath(file);
            boolean exists = (new File(path)).exists();
            boolean shouldRestore = false;
            if (exists) {
                int currentVersion = 0;
                int currentDatabaseVersion = dbVersions.get(file);
                try {
                    SQLiteDatabase db = openDatabase(file);
                    Cursor cursor = db.rawQuery(String.format("SELECT val FROM config WHERE mkey LIKE 'db_version';"), null);
                    cursor.moveToNext();
                    // If the version row cannot be read, the error is logged and currentVersion
                    // stays 0. Any positive bundled version then counts as newer and the file is
                    // replaced.
                    currentVersion = Integer.parseInt(cursor.getString(0));

                    try {
                        cursor.close();
                        db.close();
                    } catch (Exception ignored) {
                        ErrorLogger.log(ignored);
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
                if (currentDatabaseVersion <= currentVersion) {
                    return;
                } else {
                    shouldRestore = true;
                }
            }
            if (shouldRestore) {
                // saveBackupFile runs before the file is overwritten, and restoreBackup runs after
                // the copy. Both happen only when an existing older file is replaced, never on a
                // first copy.
                AppUtils.saveBackupFile();
            }

            try {
                InputStream is = appContext.getAssets().open(file);


                File dbDir = new File(appContext.getApplicationInfo().dataDir + DATABASES_DIR);
                // mkdir creates only the last directory, which is enough because the app's data
                // directory already exists.
                if (!dbDir.exists()) {
                    dbDir.mkdir();
                }

                OutputStream os = new FileOutputStream(getDatabasePath(file));
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1 KB chunks until the asset stream reports no more bytes.
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                os.close();
                is.close();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }

            if (shouldRestore) {
                AppUtils.restoreBackup("");
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

}
