/*
 * Drives the app's prayer features under Robolectric the way a user would, by starting screens,
 * tapping views and firing receivers, then checks the results against the bundled static prayer
 * table and the stored preferences. Most tests first move the default time zone with clockAt, so
 * that the wall clock reads a chosen minute and the next prayer is known; for example, at 9:00 the
 * next prayer is dhuhr. The helpers read the expected times straight from the database (row, min,
 * hm, shown) and read what the app shows from static views, dialogs, notifications and alarms.
 * Static state is shared between tests: AppUtils.prefs is reset before each test, and the screens'
 * loop flags, leftover threads and the default zone are cleaned up after each one.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.dev.hazhanjalal.tafseerinoor.notification.BootReceiver;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayConfigActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayFullMonthActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayNowActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.QiblaActivity;
import com.dev.hazhanjalal.tafseerinoor.widget.PrayerWidgetHorizontal;
import com.sun.net.httpserver.HttpServer;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.db.QuranDbHelper;
import app.prayer.NextPrayer;
import app.prayer.PrayerTimes;
import app.support.PrefsHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import app.util2.DateFormats;

/** The prayer jobs (26-34), each run the way a user runs it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PrayerJobsTest {
    /**
     * The JVM default zone, captured when the class loads, so stopThreads can undo any clockAt
     * move.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * Label of the city row to pick in the location dialog; choosing it stores the key "Halabja",
     * and the screen shows this same text again afterwards.
     */
    private static final String HALABJA = "\u0647\u06d5\u06b5\u06d5\u0628\u062c\u06d5";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Threads alive when the test began; stopThreads waits only for threads started after this
     * snapshot.
     */
    private Set<Thread> before;

    @Before
    public void freshPrefs() {
        // Clearing the cached preferences makes the next access reload them from this test's fresh
        // application rather than keep the previous test's values.
        AppUtils.prefs = null;
        before = TestApp.threads();
    }

    /** Ends the screens' loops and waits for their threads, so none posts into the next test. */
    @After
    public void stopThreads() {
        // Clearing these flags ends the screens' background loops, so awaitThreads can return
        // instead of waiting on a loop that never stops.
        PrayerTimeActivity.isActive = false;
        PrayNowActivity.isRunning = false;
        TestApp.awaitThreads(before);
        // clockAt changes the JVM-wide default zone, so leaving it set would shift every later
        // test's clock.
        TimeZone.setDefault(ZONE);
    }

    /** Moves the time zone so that the wall clock now reads the given minute of the day (the date stays UTC's). */
    private static void clockAt(int minuteOfDay) {
        // Offset in minutes between the wanted minute and UTC's minute of day now; e.g. UTC 06:30
        // (390) and wanted 540 gives +150, so the zone is "GMT+02:30", while wanted 540 at UTC
        // 16:40 (1000) gives -460, so the zone is "GMT-07:40". Only minutes move; the seconds of
        // the current time carry over.
        int offset = (int) (minuteOfDay - System.currentTimeMillis() / 60000 % 1440);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** As clockAt, with the wall clock {@code millis} past the start of that minute. */
    private static void clockAt(int minuteOfDay, int millis) {
        // The raw offset is the wanted wall time in milliseconds minus UTC's milliseconds into the
        // day; e.g. UTC 06:30:15.000 (23415000) with minute 720 and millis 100 gives 43200100 -
        // 23415000 = 19785100, so the wall clock reads 12:00:00.100 at the moment of the call.
        TimeZone.setDefault(new SimpleTimeZone((int) (minuteOfDay * 60000L + millis - System.currentTimeMillis() % 86400000L), "clock"));
    }

    private static Calendar day(int plus) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, plus);
        return day;
    }

    /** The bundled static row of Sulaymaniyah for a day: fajr, sunrise, dhuhr, asr, maghrib, isha. */
    private static String[] row(Calendar day) {
        // The date key is month and day only, zero padded (March 7 gives "03-07"), so the same row
        // serves every year; columns 2 to 7 hold the six times.
        Cursor c = QuranDbHelper.prayerTimesDb.rawQuery("SELECT * FROM staticprayertimes WHERE city='Sulaimani' AND date=?",
                new String[]{String.format("%02d-%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))});
        // Fails the test when the table has no row for that day, instead of reading from an empty
        // cursor.
        assertTrue(c.moveToNext());
        String[] times = {c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7)};
        c.close();
        return times;
    }

    /**
     * Minutes since midnight of an "HH:MM" string; "05:12" gives 312.
     */
    private static int min(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Inverse of min for non-negative values: 312 gives "05:12".
     */
    private static String hm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * The form, with first argument 1, that the tests compare with the times the screen and the
     * widget show under the default display setting.
     */
    private static String shown(String time) {
        return PrayerTimeActivity.formatPrayerTime(1, time);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int minuteOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** The row of a list (in a dialog) whose text view shows {@code label}. */
    private static View rowOf(RecyclerView list, int textId, String label) {
        // Waits for the list to lay out; only rows that are currently laid out are searched, so a
        // row scrolled off screen is not found.
        TestApp.idleFor(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(text(row.findViewById(textId)))) return row;
        }
        throw new AssertionError("no row " + label);
    }

    /** The views under {@code view} that {@code test} accepts, in layout order. */
    private static List<View> find(View view, Predicate<View> test, List<View> found) {
        // Pre-order depth-first walk: a parent is added before its children, and children are
        // visited in index order.
        if (test.test(view)) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), test, found);
        }
        return found;
    }

    private String posted() {
        // Reads the text of the notification the app posts under this id; it fails if no such
        // notification has been posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(762001)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static PrayerTimeActivity openPrayerTimes() {
        // Reaches the prayer screen through the main activity's banner click, as a user does,
        // rather than building it directly.
        MainActivity main = TestApp.startMain();
        MainActivity.loOpenPrayerPage.performClick();
        return TestApp.follow(main, PrayerTimeActivity.class);
    }

    /** Job 26: the banner opens the day's times (static table, then a computed city), the dates, the picker and the countdown. */
    @Test
    public void job26PrayerTimesScreen() throws Exception {
        // At 9:00 the next prayer is dhuhr, which the countdown assertions below depend on.
        clockAt(9 * 60);
        PrayerTimeActivity screen = openPrayerTimes();
        Calendar now = day(0);
        String[] today = row(now);
        assertEquals(shown(today[0]), text(PrayerTimeActivity.fajrText));
        assertEquals(shown(today[3]), text(PrayerTimeActivity.asrText));
        assertEquals(shown(today[5]), text(PrayerTimeActivity.ishaText));
        String date = text(PrayerTimeActivity.dateText);
        assertTrue(date, date.contains(AppUtils.toArabicDigits(String.format("%02d / %02d / %04d",
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)))));
        assertTrue(date, date.contains("\u0643\u06c6\u0686\u06cc"));

        // The countdown text is filled by a background loop, so the test waits for it before
        // reading.
        TestApp.await(() -> PrayerTimeActivity.timeText.getText().length() > 0);
        assertEquals(PrefsHelper.getPrayerName("dhuhr"), text(PrayerTimeActivity.prayerNameText));
        // Seconds from now to today's dhuhr; e.g. dhuhr at 12:05 gives 725*60 = 43500 minus
        // 9:00:00 = 32400, which is 11100 s, and 11100/3600 gives 3, so the countdown must start
        // with 3 in Arabic digits followed by the hour marker.
        int left = min(today[2]) * 60 - (now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND));
        assertTrue(text(PrayerTimeActivity.timeText), text(PrayerTimeActivity.timeText).startsWith(AppUtils.toArabicDigits(left / 3600 + " \u0643")));

        screen.findViewById(R.id.ivShowDate).performClick();
        // p is the picker's list, and the test uses p.Q0 as the base position: the item 40 past it
        // is taken as the day 40 days from now.
        RecyclerView days = PrayerTimeActivity.datePicker.p;
        days.scrollToPosition(PrayerTimeActivity.datePicker.p.Q0 + 40);
        // Idling lets the scroll lay the target item out, so findViewHolderForAdapterPosition does
        // not return null.
        TestApp.idleFor(100);
        days.findViewHolderForAdapterPosition(PrayerTimeActivity.datePicker.p.Q0 + 40).itemView.performClick();
        assertEquals(shown(row(day(40))[0]), text(PrayerTimeActivity.fajrText));

        // A city without a static row; the screen built next must show times from
        // getPrayerTimesForDay(0) rather than from the table.
        AppUtils.putPref("location_name_prayer", "Erbil");
        Robolectric.buildActivity(PrayerTimeActivity.class).setup();
        PrayerTimes erbil = PrefsHelper.getPrayerTimesForDay(0);
        assertEquals("Erbil", text(PrayerTimeActivity.locationText));
        assertEquals(shown(erbil.fajr), text(PrayerTimeActivity.fajrText));
        assertEquals(shown(erbil.isha), text(PrayerTimeActivity.ishaText));
        // Shows that Erbil's times were computed and are not the Sulaimani table row shown under
        // another name.
        assertFalse(erbil.isha.equals(hm(min(today[5]))));
    }

    /** Job 27: the prayer location picker and the qibla location picker change the city. */
    @Test
    public void job27ChangeCity() {
        clockAt(9 * 60);
        PrayerTimeActivity screen = openPrayerTimes();
        String[] today = row(day(0));
        PrayerTimeActivity.locationText.performClick();
        // Picking the city row in the dialog that the location label opens.
        rowOf(ShadowDialog.getLatestDialog().findViewById(R.id.frgItemList), R.id.tvItem, HALABJA)
                .findViewById(R.id.topLayout).performClick();
        // The prayer picker writes both the prayer and the qibla location.
        assertEquals("Halabja", AppUtils.getStringPref("location_name_prayer", ""));
        assertEquals("Halabja", AppUtils.getStringPref("location_name_qibla", ""));
        // The screen finishes itself and starts a fresh copy, which follow picks up to read the
        // new times.
        assertTrue(screen.isFinishing());
        TestApp.follow(screen, PrayerTimeActivity.class);
        assertEquals(HALABJA, text(PrayerTimeActivity.locationText));
        // Halabja's own -2 minute offset on the static row; e.g. a fajr of 05:10 is shown as
        // 05:08.
        assertEquals(shown(hm(min(today[0]) - 2)), text(PrayerTimeActivity.fajrText));
        // Changing the city re-arms the alarm with the offset, so at 9:00 the next alarm is dhuhr
        // minus 2 minutes.
        assertEquals(min(today[2]) - 2, minuteOf(alarms().peekNextScheduledAlarm().triggerAtTime));

        QiblaActivity qibla = Robolectric.buildActivity(QiblaActivity.class).setup().get();
        qibla.locationText.performClick();
        rowOf(ShadowDialog.getLatestDialog().findViewById(R.id.frgItemList), R.id.tvItem, "Erbil")
                .findViewById(R.id.topLayout).performClick();
        // The qibla picker writes only the qibla location; the prayer location keeps the value set
        // above.
        assertEquals("Erbil", AppUtils.getStringPref("location_name_qibla", ""));
        assertEquals("Halabja", AppUtils.getStringPref("location_name_prayer", ""));
        QiblaActivity again = TestApp.follow(qibla, QiblaActivity.class);
        // The qibla screen restarts after the pick, and the new copy shows Erbil's bearing.
        assertTrue(text(again.qiblaDegreeText), text(again.qiblaDegreeText).contains(" 194\u00b0"));
    }

    /** Job 27: in a city list longer than the screen, the current city's bold row scrolled away and reused shows another city plain. */
    @Test
    public void cityPickerReusedRowsLoseTheBold() {
        TestApp.startMain();
        // Thirty extra cities make the list longer than the screen, so rows get recycled while
        // scrolling.
        for (int i = 10; i < 40; i++) {
            QuranDbHelper.prayerTimesDb.execSQL("INSERT INTO cities (city, lat, lon) VALUES (?, '35.5', '45.4')", new Object[]{"City " + i});
        }
        QiblaActivity qibla = Robolectric.buildActivity(QiblaActivity.class).setup().get();
        qibla.locationText.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.frgItemList);
        TestApp.idleFor(100);
        boolean boldSeen = false;
        // Forty upward scrolls of one row each push rows out of view and bring recycled ones back
        // in; on every step each visible row must be bold exactly when it shows the current city.
        for (int step = 0; step < 40; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView item = list.getChildAt(i).findViewById(R.id.tvItem);
                boolean current = "Sulaymaniyah".equals(text(item));
                boldSeen |= current;
                assertEquals(text(item), current, (item.getTypeface().getStyle() & Typeface.BOLD) != 0);
            }
            // The negative dy scrolls up by the height of the first visible row.
            list.scrollBy(0, -list.getChildAt(0).getHeight());
            TestApp.idle();
        }
        // Guards against a pass in which the current city never came into view, which would make
        // the bold check empty.
        assertTrue(boldSeen);
    }

    /** Job 28: a prayer's alarm, notification, sound and vibrate toggles, applied to all five; the row's bell. */
    @Test
    public void job28PerPrayerToggles() {
        PrayerTimeActivity screen = openPrayerTimes();
        screen.findViewById(R.id.rFajr).performClick();
        Dialog config = ShadowDialog.getLatestDialog();
        // Each card tap flips its toggle, and the alarm and sound switches must end up off.
        config.findViewById(R.id.cardSound).performClick();
        config.findViewById(R.id.cardVibrate).performClick();
        config.findViewById(R.id.cardNotification).performClick();
        config.findViewById(R.id.cardAlarm).performClick();
        assertFalse(((SwitchCompat) config.findViewById(R.id.swAlarm)).isChecked());
        assertFalse(((SwitchCompat) config.findViewById(R.id.swSound)).isChecked());

        // Applying to all opens a confirmation dialog; only after its confirm button are all five
        // prayers changed and the config dialog closed.
        config.findViewById(R.id.btnConfirmForAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        for (String prayer : PrefsHelper.prayerNames) {
            assertFalse(prayer, PrefsHelper.isAlarmEnabled(prayer));
            assertFalse(prayer, PrefsHelper.isNotificationEnabled(prayer));
            assertFalse(prayer, PrefsHelper.isOptionEnabled("sound", prayer));
            assertFalse(prayer, PrefsHelper.isOptionEnabled("vibrate", prayer));
        }
        assertFalse(config.isShowing());

        // The isha row's clickable views tagged "isha", in layout order; index 1 toggles the alarm
        // and index 2 the notification.
        List<View> bells = find(screen.findViewById(R.id.rIsha), v -> "isha".equals(v.getTag()) && v.hasOnClickListeners(), new ArrayList<>());
        bells.get(1).performClick();
        assertTrue(PrefsHelper.isAlarmEnabled("isha"));
        bells.get(2).performClick();
        assertTrue(PrefsHelper.isNotificationEnabled("isha"));
    }

    /** Job 29: prayer settings: minute offsets, and the azan chooser's download, play, select and delete. */
    @Test
    public void job29PrayerSettings() throws Exception {
        // Local HTTP server for the azan downloads; stopped in the finally block so a failure does
        // not leave it running.
        HttpServer server = TestApp.serveContent();
        // Every media source reports a 60 second length, so the shadow player can prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        try {
            clockAt(9 * 60);
            PrayerTimeActivity screen = openPrayerTimes();
            String[] today = row(day(0));
            PrayerTimeActivity.binding.configIcon.performClick();
            PrayConfigActivity config = TestApp.follow(screen, PrayConfigActivity.class);

            IndicatorSeekBar fajr = config.findViewById(R.id.skFajr);
            // setProgress does not end a touch, so the stop-tracking callback is called by hand,
            // which is what saves the shift.
            fajr.setProgress(5);
            shadowOf(fajr).getOnSeekBarChangeListener().onStopTrackingTouch(fajr);
            IndicatorSeekBar isha = config.findViewById(R.id.skIsha);
            isha.setProgress(-4);
            shadowOf(isha).getOnSeekBarChangeListener().onStopTrackingTouch(isha);
            assertEquals(5, AppUtils.getIntPref(0, "prayer_shift_azan_time_fajr"));
            // The shift labels show the shifted time; e.g. a fajr of 05:10 with +5 shows 05:15.
            assertTrue(text(config.shiftTexts[0]).contains(shown(hm(min(today[0]) + 5))));
            // shiftTexts has five entries for five prayers, so index 4 is isha, which is row index
            // 5 because the row also holds sunrise.
            assertTrue(text(config.shiftTexts[4]).contains(shown(hm(min(today[5]) - 4))));

            String file = "azan_mecca_full.mp3";
            String title = "\u0645\u06d5\u0643\u0643\u06d5";
            ((View) config.txtAzanTitle.getParent()).performClick();
            Dialog chooser = ShadowDialog.getLatestDialog();
            RecyclerView list = chooser.findViewById(R.id.frgQariList);
            View row = rowOf(list, R.id.tvQari, title);
            assertEquals(View.VISIBLE, row.findViewById(R.id.btnDownload).getVisibility());
            row.findViewById(R.id.btnDownload).performClick();
            // The download runs off the main thread, so the test polls until the file exists and
            // the row shows its delete button.
            TestApp.await(() -> BackupFiles.fileExists("azan", file));
            TestApp.await(() -> rowOf(list, R.id.tvQari, title).findViewById(R.id.btnDelete).getVisibility() == View.VISIBLE);

            rowOf(list, R.id.tvQari, title).findViewById(R.id.btnPlay).performClick();
            // Playing swaps the row's play icon for the pause drawable, so the icon's resource id
            // shows playback has started.
            TestApp.await(() -> shadowOf(((android.widget.ImageView) rowOf(list, R.id.tvQari, title).findViewById(R.id.btnPlay))
                    .getDrawable()).getCreatedFromResId() == R.drawable.ic_pause);

            // Tapping the row body selects the azan: it is stored, its title is shown on the
            // config screen and the chooser closes.
            rowOf(list, R.id.tvQari, title).findViewById(R.id.mainLayout).performClick();
            assertEquals(file, AppUtils.getAzanFileName());
            assertEquals(title, text(config.txtAzanTitle));
            assertFalse(chooser.isShowing());

            ((View) config.txtAzanTitle.getParent()).performClick();
            Dialog search = ShadowDialog.getLatestDialog();
            RecyclerView again = search.findViewById(R.id.frgQariList);
            ((android.widget.EditText) search.findViewById(R.id.etBookSearch)).setText(title);
            // Filtering by the title leaves two items.
            assertEquals(2, again.getAdapter().getItemCount());
            // The field is private, so reflection is used to read where the list has been told to
            // scroll: position 1 of the filtered list.
            java.lang.reflect.Field pending = LinearLayoutManager.class.getDeclaredField("mPendingScrollPosition");
            pending.setAccessible(true);
            assertEquals(1, pending.getInt(again.getLayoutManager()));
            rowOf(again, R.id.tvQari, title).findViewById(R.id.btnDelete).performClick();
            assertFalse(BackupFiles.fileExists("azan", file));
            // Deleting the selected azan moves the choice back to the bundled short azan.
            assertEquals("azan_islam_sobhi_short.mp3", AppUtils.getAzanFileName());
        } finally {
            server.stop(0);
        }
    }

    /** Job 29: two quick taps on two azans' play buttons leave one azan playing, and the players they replace are released. */
    @Test
    public void azanPreviewKeepsOnePlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PrayerTimeActivity screen = openPrayerTimes();
        PrayerTimeActivity.binding.configIcon.performClick();
        PrayConfigActivity config = TestApp.follow(screen, PrayConfigActivity.class);
        List<MediaPlayer> players = new ArrayList<>();
        // Set after the screens open, so only players created from here on, by the taps, are
        // counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ((View) config.txtAzanTitle.getParent()).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.frgQariList);
        View first = rowOf(list, R.id.tvQari, azanTitle("azan_islam_sobhi_short.mp3")).findViewById(R.id.btnPlay);
        View second = rowOf(list, R.id.tvQari, azanTitle("azan_mecca_short.mp3")).findViewById(R.id.btnPlay);
        // Snapshot taken just before the taps, so awaitThreads waits only for threads the taps
        // start.
        Set<Thread> taps = TestApp.threads();
        first.performClick();
        second.performClick();
        TestApp.awaitThreads(taps);
        // Three players are created; exactly one is left playing, and the other two are released,
        // which puts them in the END state.
        assertEquals(3, players.size());
        assertEquals(1, players.stream().filter(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED).count());
        assertEquals(2, players.stream().filter(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.END).count());
    }

    private static String azanTitle(String fileName) {
        // Title of the cached azan entry with that file name; get() throws if no entry has it.
        return DateFormats.cachedItems.stream().filter(item -> item.fileName.equals(fileName)).findFirst().get().title;
    }

    /** Job 30: the armed alarm fires: notification, alarm screen with azan, vibration and countdown, the next one armed; test-now; boot. */
    @Test
    public void job30AlarmFires() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        clockAt(9 * 60);
        PrayerTimeActivity screen = openPrayerTimes();
        String[] today = row(day(0));
        ShadowAlarmManager.ScheduledAlarm armed = alarms().peekNextScheduledAlarm();
        // At 9:00 the armed alarm is for today's dhuhr minute, and its intent names dhuhr as the
        // current prayer.
        assertEquals(min(today[2]), minuteOf(armed.triggerAtTime));
        Intent fired = shadowOf(armed.operation).getSavedIntent();
        assertEquals("dhuhr", fired.getStringExtra("current_prayer"));

        // fired in the first second of dhuhr: the next one armed is asr, not dhuhr again
        clockAt(min(today[2]), 100);
        // The saved intent is delivered by hand, the way the alarm manager would deliver it.
        new AlarmReceiver().onReceive(app, fired);
        String posted = posted();
        assertTrue(posted, posted.contains(PrefsHelper.getPrayerName("dhuhr")));
        // The notification also names the next prayer's time, asr, in the first-argument-2 format.
        assertTrue(posted, posted.contains(PrayerTimeActivity.formatPrayerTime(2, today[3])));
        assertEquals(min(today[3]), minuteOf(alarms().peekNextScheduledAlarm().triggerAtTime));
        // Firing starts the full-screen alarm activity; the intent it was started with is reused
        // to build it.
        Intent alarmScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(PrayNowActivity.class.getName(), alarmScreen.getComponent().getClassName());

        PrayNowActivity now = Robolectric.buildActivity(PrayNowActivity.class, alarmScreen).setup().get();
        assertEquals(PrefsHelper.getPrayerName("dhuhr"), text(now.binding.prayerNameText));
        assertTrue(now.player.isPlaying());
        // With no azan chosen, the player uses the bundled raw short azan.
        assertEquals(AppUtils.getResourceId("raw", "azan_islam_sobhi_short"), shadowOf(now.player).getSourceResId());
        // The countdown and the vibration start asynchronously, so the test waits for both.
        TestApp.await(() -> now.binding.countdownText.getText().length() > 0 && shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(text(now.binding.countdownText).startsWith(PrayerTimeActivity.formatPrayerTime(2, today[3])));
        // The button with this label closes the alarm screen.
        TestApp.withText(now.binding.rootView, "\u0648\u06d5\u0633\u062a\u0627\u0646\u062f\u0646").performClick();
        assertTrue(now.isFinishing());

        TestApp.withText(screen.getWindow().getDecorView(), "\u062a\u0627\u0642\u06cc\u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0628\u0627\u0646\u06af").performClick();
        // The test-now button starts the alarm screen for the next prayer, which is asr once the
        // clock has moved into dhuhr.
        assertEquals("asr", shadowOf(screen).getNextStartedActivity().getStringExtra("current_prayer"));

        // Every alarm is cancelled first, so the one found afterwards can only come from the boot
        // receiver.
        alarms().getScheduledAlarms().forEach(a -> ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(a.operation));
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(min(today[3]), minuteOf(alarms().peekNextScheduledAlarm().triggerAtTime));
    }

    /** Job 31: the month table shows the same times as the screen. */
    @Test
    public void job31MonthTable() {
        clockAt(9 * 60);
        PrayerTimeActivity screen = openPrayerTimes();
        PrayerTimeActivity.binding.monthIcon.performClick();
        PrayFullMonthActivity month = TestApp.follow(screen, PrayFullMonthActivity.class);
        ViewGroup table = month.findViewById(R.id.tlMonth);
        // One row per day of the month plus one more at index 0, so day d sits at index d.
        assertEquals(day(0).getActualMaximum(Calendar.DAY_OF_MONTH) + 1, table.getChildCount());
        TableRow today = (TableRow) table.getChildAt(day(0).get(Calendar.DAY_OF_MONTH));
        assertEquals(AppUtils.toArabicDigits(day(0).get(Calendar.DAY_OF_MONTH)), text(today.getChildAt(0)));
        // Column 1 is fajr and column 6 is isha, and they must match the main screen's text
        // exactly.
        assertEquals(text(PrayerTimeActivity.fajrText), text(today.getChildAt(1)));
        assertEquals(text(PrayerTimeActivity.ishaText), text(today.getChildAt(6)));
    }

    /** Job 32: the home-screen widget shows the day's times and the next prayer. */
    @Test
    public void job32Widget() {
        clockAt(9 * 60);
        TestApp.startMain();
        String[] today = row(day(0));
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The shadow builds a widget for the provider and returns its inflated view, so the views
        // can be read directly.
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(PrayerWidgetHorizontal.class, R.layout.prayer_widget_horizontal));
        assertEquals(shown(today[0]), text(widget.findViewById(R.id.tvFajr)));
        assertEquals(shown(today[5]), text(widget.findViewById(R.id.tvIsha)));
        // At 9:00 the next-prayer line joins dhuhr's name and time with " : ".
        assertEquals(PrefsHelper.getPrayerName("dhuhr") + " : " + shown(today[2]), text(widget.findViewById(R.id.tvNextPrayer)));
    }

    /** Job 33: the fix-alarm-issues dialog: battery optimisation, overlay permission, help link. */
    @Test
    public void job33FixAlarmIssues() {
        PrayerTimeActivity screen = openPrayerTimes();
        PrayerTimeActivity.binding.progressView.performClick();
        // Each option only marks a choice; the settings intent starts on the confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBatteryOptimization).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(screen).getNextStartedActivity().getAction());

        PrayerTimeActivity.binding.progressView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDrawOverlay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());

        PrayerTimeActivity.binding.progressView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWatchVideo).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());

        // Once the app is exempt from battery optimisation, the dialog's battery row no longer
        // takes taps.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        PrayerTimeActivity.binding.progressView.performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tvBatteryOptimization).hasOnClickListeners());
    }

    /** Job 34: the qibla compass for the chosen city. */
    @Test
    public void job34Qibla() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The sensor must be registered before the qibla screen starts, or the screen would find
        // no orientation sensor to listen to.
        shadowOf(sensors).addSensor(compass);
        MainActivity main = TestApp.startMain();
        TestApp.withText(main.getWindow().getDecorView(), "\u0642\u06cc\u0628\u0644\u06d5").performClick();
        QiblaActivity qibla = TestApp.follow(main, QiblaActivity.class);
        // The default city's bearing is 200 degrees, and the arrow is turned by the exact 200.6.
        assertTrue(text(qibla.qiblaDegreeText), text(qibla.qiblaDegreeText).contains(" 200\u00b0"));
        assertEquals(200.6f, qibla.arrowImage.getRotation(), 0.1f);
        // A heading of 200 degrees, matching the bearing.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass)
                .setValues(new float[]{200f, 0f, 0f}).build());
        // A heading matching the bearing shows one decimal, turns the text to the chosen colour
        // and sets the aligned flag.
        assertEquals("200.0\u00b0", text(qibla.degreeText));
        assertEquals(AppUtils.getColor(R.color.colorRedChosen), qibla.degreeText.getCurrentTextColor());
        assertTrue(QiblaActivity.aligned);
    }

    /** The lookup: a static row for a date, and computed times for a city with coordinates in a sane order. */
    @Test
    public void prayerTimeLookupStaticAndComputed() {
        // Constructing these sets up the static preferences and databases without starting any
        // screen.
        new AppUtils(app);
        new QuranDbHelper(app);
        // The date string is month-day-year, the same day the calendar below is set to.
        PrayerTimes march = PrefsHelper.loadPrayerTimes("Sulaymaniyah", "03-07-2026");
        Calendar seventh = Calendar.getInstance();
        seventh.set(2026, Calendar.MARCH, 7);
        String[] row = row(seventh);
        assertEquals(hm(min(row[0])), march.fajr);
        assertEquals(hm(min(row[4])), march.maghrib);
        for (String date : new String[]{"12-15-2026", "06-21-2026"}) {
            PrayerTimes erbil = PrefsHelper.loadPrayerTimes("Erbil", date);
            String[] times = {erbil.fajr, erbil.sunrise, erbil.dhuhr, erbil.asr, erbil.maghrib, erbil.isha};
            // Each time must be strictly later than the one before: fajr, sunrise, dhuhr, asr,
            // maghrib, isha.
            for (int i = 1; i < 6; i++) {
                assertTrue(date + " " + String.join(" ", times), min(times[i - 1]) < min(times[i]));
            }
            // Computed noon falls within 15 minutes of 12:00 on both dates.
            assertTrue(erbil.dhuhr, min(erbil.dhuhr) > 11 * 60 + 45 && min(erbil.dhuhr) < 12 * 60 + 15);
        }
        String june = PrefsHelper.loadPrayerTimes("Erbil", "06-21-2026").maghrib;
        // Maghrib differs between the two dates: 19:00 to 19:45 on one and before 17:15 on the
        // other.
        assertTrue(june, min(june) > 19 * 60 && min(june) < 19 * 60 + 45);
        assertTrue(min(PrefsHelper.loadPrayerTimes("Erbil", "12-15-2026").maghrib) < 17 * 60 + 15);
    }

    /** After isha the next prayer is tomorrow's fajr, and the alarm fired at isha arms it; before fajr it is today's. */
    @Test
    public void nextPrayerAcrossMidnightAndRearming() {
        new AppUtils(app);
        new QuranDbHelper(app);
        // At 23:30 every one of today's times has passed, so the next prayer rolls over to
        // tomorrow.
        clockAt(23 * 60 + 30);
        NextPrayer next = PrefsHelper.getNextPrayerTime();
        assertEquals("fajr", next.name);
        assertEquals(day(1).get(Calendar.DAY_OF_YEAR), next.time.get(Calendar.DAY_OF_YEAR));
        assertEquals(min(row(day(1))[0]), next.time.get(Calendar.HOUR_OF_DAY) * 60 + next.time.get(Calendar.MINUTE));

        String[] today = row(day(0));
        // Turning off isha's alarm must suppress the alarm screen at isha but not its notification
        // or the re-arming.
        PrefsHelper.setPrayerOption("alarm", "isha", false);
        clockAt(min(today[4]) + 1);
        // Firing maghrib one minute after it arms isha and starts the alarm screen.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("current_prayer", "maghrib"));
        ShadowAlarmManager.ScheduledAlarm armed = alarms().peekNextScheduledAlarm();
        assertEquals(min(today[5]), minuteOf(armed.triggerAtTime));
        assertNotNull(shadowOf(app).getNextStartedActivity());
        clockAt(min(today[5]) + 1);
        new AlarmReceiver().onReceive(app, shadowOf(armed.operation).getSavedIntent());
        // Isha's alarm option is off, so no screen is started, but the notification is still
        // posted.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(posted().contains(PrefsHelper.getPrayerName("isha")));
        long trigger = alarms().peekNextScheduledAlarm().triggerAtTime;
        assertEquals(min(row(day(1))[0]), minuteOf(trigger));
        // More than six hours ahead, so the armed fajr is tomorrow's and not today's, which has
        // passed.
        assertTrue(trigger - System.currentTimeMillis() > 6 * 3600 * 1000L);

        // At 01:00 today's fajr is still ahead, so the next prayer stays on today's date.
        clockAt(60);
        next = PrefsHelper.getNextPrayerTime();
        assertEquals(day(0).get(Calendar.DAY_OF_YEAR), next.time.get(Calendar.DAY_OF_YEAR));
        assertEquals(min(row(day(0))[0]), next.time.get(Calendar.HOUR_OF_DAY) * 60 + next.time.get(Calendar.MINUTE));
    }

    /** The city's own minute offsets (Halabja: -2) and the user's shift per prayer move the times. */
    @Test
    public void offsetsMoveTheTimes() {
        new AppUtils(app);
        new QuranDbHelper(app);
        Calendar seventh = Calendar.getInstance();
        seventh.set(2026, Calendar.MARCH, 7);
        String[] row = row(seventh);
        AppUtils.putPref("location_name_prayer", "Halabja");
        PrayerTimes halabja = PrefsHelper.loadPrayerTimes("Halabja", "03-07-2026");
        // Halabja moves every time by -2 minutes; e.g. a fajr of 05:10 gives 05:08.
        assertEquals(hm(min(row[0]) - 2), halabja.fajr);
        assertEquals(hm(min(row[5]) - 2), halabja.isha);
        AppUtils.putPref("prayer_shift_azan_time_isha", 5);
        halabja = PrefsHelper.loadPrayerTimes("Halabja", "03-07-2026");
        assertEquals(hm(min(row[0]) - 2), halabja.fajr);
        // The user shift adds to the city offset: -2 + 5 = +3 on isha only, while fajr keeps -2.
        assertEquals(hm(min(row[5]) + 3), halabja.isha);
        AppUtils.putPref("location_name_prayer", "Erbil");
        int shifted = min(PrefsHelper.loadPrayerTimes("Erbil", "03-07-2026").isha);
        AppUtils.putPref("prayer_shift_azan_time_isha", 0);
        // For a computed city the shift is applied after computing: removing the +5 lowers isha by
        // exactly 5 minutes.
        assertEquals(shifted - 5, min(PrefsHelper.loadPrayerTimes("Erbil", "03-07-2026").isha));
    }

    /** 12-hour and 24-hour display: the screen and the widget with the 24-hour choice, and the 12-hour clock's edges. */
    @Test
    public void twelveAndTwentyFourHourDisplay() {
        // Midnight's hour 00 is shown as 12, noon keeps 12, and 13 becomes 01; each carries a
        // suffix, with noon and 13:05 sharing one.
        assertEquals("12:30 \u0628", PrayerTimeActivity.formatPrayerTime(1, "00:30"));
        assertEquals("12:10 \u062f \u0646", PrayerTimeActivity.formatPrayerTime(1, "12:10"));
        assertEquals("01:05 \u062f \u0646", PrayerTimeActivity.formatPrayerTime(1, "13:05"));
        clockAt(9 * 60);
        MainActivity main = TestApp.startMain();
        // Set after main starts and before the prayer screen opens, so the screen and the widget
        // read the 24-hour choice.
        AppUtils.putPref("is_12h_preferred", false);
        String[] today = row(day(0));
        MainActivity.loOpenPrayerPage.performClick();
        TestApp.follow(main, PrayerTimeActivity.class);
        // Under the 24-hour choice the times show as plain HH:MM with no suffix.
        assertEquals(hm(min(today[0])), text(PrayerTimeActivity.fajrText));
        assertEquals(hm(min(today[5])), text(PrayerTimeActivity.ishaText));
        assertTrue(text(PrayerTimeActivity.dateText).contains("\u0643\u06c6\u0686\u06cc"));
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(PrayerWidgetHorizontal.class, R.layout.prayer_widget_horizontal));
        assertEquals(hm(min(today[5])), text(widget.findViewById(R.id.tvIsha)));
    }
}
