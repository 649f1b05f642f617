/*
 * Robolectric tests that drive the main screen and check what it starts or stores. Before each
 * test, the default shared preferences are cleared and handed to AppUtils, so no flag carries over
 * between tests. seen() switches off the first-run dialogs, so only the dialog under test appears.
 * A test starts MainActivity, acts through its static view fields, menus or list rows, then reads
 * the next started intent's component and extras, or the stored preferences. MainActivity's static
 * fields point at whichever main screen was created last, so later screens in a test replace what
 * the earlier ones set.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.PrayerTimeActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ReadyImagesActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.RekxstnActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.db.QuranDbHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;

/** The main screen's jobs (2-8, 10-12, 15) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Both storage permissions are denied in the permission test, and the request is expected to
     * list them WRITE first, then READ.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void freshPrefs() {
        // App code that reads preferences through AppUtils.prefs now sees the same store the tests
        // write to.
        AppUtils.prefs = prefs();
        // commit() writes at once rather than in the background, so the activity started next
        // already sees the emptied store.
        prefs().edit().clear().commit();
    }

    private static SharedPreferences prefs() {
        // The Robolectric application's default preferences, the same store for every call within
        // a test.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The first-run guide, style chooser and social dialog were seen already. */
    private static void seen() {
        // The open counter starts at 5 so a test can check how it moves; socialPagePromotion
        // expects 7 after one start.
        prefs().edit().putBoolean("taptarget_show_search_jump", false).putBoolean("show_choose_style", false)
                .putBoolean("show_facebook_page", false).putBoolean("taptarget_show_last_read_new", false)
                .putInt("app_open", 5).commit();
    }

    private static void layout(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 1080x1920 makes RecyclerView bind its
        // rows; without this, findViewHolderForAdapterPosition returns null and clickRow fails.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static Intent next(android.app.Activity from, Class<?> type) {
        // Each call takes one intent off the shadow's queue, so two checks in a row read two
        // different starts; with none queued it returns null and the next line fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        // The click goes to the row's mainLayout child, where the row's listener sits, not to the
        // itemView; the list must be laid out first.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainLayout).performClick();
    }

    // Job 2: on SDK 35 hasStoragePermission() is true, so the splash goes on with the permissions
    // denied; below 33 the splash and the main screen prompt, and confirming requests them.
    @Test
    public void storagePermissionPrompt() {
        // The permissions are denied on the application shadow before any screen starts, so every
        // permission check sees them as missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ, WRITE);
        seen();
        TestApp.startMain();
        // On the default SDK, no dialog of any kind is shown by the time the main screen is up.
        assertNull(ShadowDialog.getLatestDialog());
        int sdk = Build.VERSION.SDK_INT;
        // The real SDK_INT is saved, then the static field is overwritten by reflection so the
        // app's version checks take the pre-33 path; the finally block puts it back so later tests
        // are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Even after the splash delay has passed, the splash has started nothing, because it
            // waits on the prompt.
            TestApp.idleFor(2000);
            assertNull(shadowOf(splash).getNextStartedActivity());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertEquals(31415926, request.requestCode);
            // The order of the requested permissions is checked as well as their presence.
            assertArrayEquals(new String[] {WRITE, READ}, request.requestedPermissions);

            // A main screen built under the same lowered SDK shows its own prompt, which requests
            // with the same code.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            prompt.findViewById(R.id.btnConfirm).performClick();
            assertEquals(31415926, shadowOf(main).getLastRequestedPermission().requestCode);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    // Job 3: surah list, last-read strip after a pull to refresh, rows open the list reader.
    @Test
    public void surahListAndLastReadOpenTheReader() {
        seen();
        MainActivity main = TestApp.startMain();
        // With no reading recorded, the last-read strip is hidden.
        assertEquals(View.GONE, MainActivity.loLastRead.getVisibility());
        // Records that surah 1, ayah 5 was read, which the strip's first row later opens.
        QuranDbHelper.addEvent(1, 5);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, doing what a pull gesture would.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertEquals(View.VISIBLE, MainActivity.loLastRead.getVisibility());
        assertEquals(1, MainActivity.lastReadList.size());
        layout(main);
        // Row 0 of the last-read list carries both the surah and the ayah of the recorded read.
        clickRow(MainActivity.recLastRead, 0);
        Intent last = next(main, AyahListActivity.class);
        assertEquals(1, last.getIntExtra("selected_surah", 0));
        assertEquals(5, last.getIntExtra("selected_ayah", 0));
        // Positions start at 0, so row 2 is surah 3.
        clickRow(MainActivity.recSurah, 2);
        AyahListActivity list = TestApp.follow(main, AyahListActivity.class);
        assertEquals(3, list.getIntent().getIntExtra("selected_surah", 0));
    }

    // Job 4: the next-prayer banner shows the time, opens the prayer times and hides.
    @Test
    public void nextPrayerBanner() {
        seen();
        MainActivity main = TestApp.startMain();
        // Only the banner's fixed leading text is checked, not the time that follows it.
        assertTrue(MainActivity.tvNextPrayer.getText().toString().startsWith("\u0628\u0627\u0646\u06af\u06cc"));
        MainActivity.loOpenPrayerPage.performClick();
        next(main, PrayerTimeActivity.class);
        // Hiding the banner is kept beyond the view itself: calling updateNextPrayer again leaves
        // it hidden.
        main.findViewById(R.id.btnHidePrayer).performClick();
        assertEquals(View.GONE, MainActivity.loOpenPrayerPage.getVisibility());
        MainActivity.updateNextPrayer();
        assertEquals(View.GONE, MainActivity.loOpenPrayerPage.getVisibility());
        // the settings screen turns it on again
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        SwitchCompat show = TestApp.follow(main, RekxstnActivity.class).findViewById(R.id.swShowNextPrayer);
        // The settings switch shows the hidden state; clicking it turns the banner back on for the
        // next updateNextPrayer.
        assertFalse(show.isChecked());
        show.performClick();
        MainActivity.updateNextPrayer();
        assertEquals(View.VISIBLE, MainActivity.loOpenPrayerPage.getVisibility());
    }

    // Job 5: the ayah-of-the-day header opens the picture of an ayah and hides for the day.
    @Test
    public void ayahOfTheDayOpensPicture() {
        seen();
        MainActivity main = TestApp.startMain();
        assertEquals(View.VISIBLE, MainActivity.tvAyahOfTheDay.getVisibility());
        MainActivity.tvAyahOfTheDay.performClick();
        ImageFromAyahActivity image = TestApp.follow(main, ImageFromAyahActivity.class);
        assertTrue(image.getIntent().getBooleanExtra("isQuran", false));
        // Rerunning updateHeaders on the same screen hides the header, so the tap itself recorded
        // that it was used.
        MainActivity.updateHeaders();
        assertEquals(View.GONE, MainActivity.tvAyahOfTheDay.getVisibility());
    }

    // Job 6: the night toggle saves the other mode and restarts through the splash.
    @Test
    public void nightToggleRestartsInOtherMode() {
        seen();
        MainActivity main = TestApp.startMain();
        // Since the preferences were cleared, the app starts in day mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        main.onOptionsItemSelected(MainActivity.toolbar.getMenu().findItem(R.id.menu_night));
        assertTrue(main.isFinishing());
        SplashActivity splash = TestApp.follow(main, SplashActivity.class);
        // Both the stored flag and AppCompat's process-wide default mode are switched before the
        // splash runs.
        assertTrue(prefs().getBoolean("isNightEnabled", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // After its delay, the splash forwards to the main screen again.
        TestApp.idleFor(2000);
        TestApp.follow(splash, MainActivity.class);
        // The default night mode is global to the process, so it is reset here; otherwise it would
        // carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    // Job 7: the first-run chooser picks the mushaf; the settings screen picks the list again.
    @Test
    public void styleChooserAndSettingsChangeHowSurahsOpen() {
        seen();
        // seen() turned the chooser off, so it is switched back on for this test only.
        prefs().edit().putBoolean("show_choose_style", true).commit();
        MainActivity main = TestApp.startMain();
        // The chooser appears after a short delay, which the 600 ms covers.
        TestApp.idleFor(600);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.loMushaf).performClick();
        chooser.findViewById(R.id.btnConfirm).performClick();
        // Picking the mushaf card and confirming stores the style name "MUS_HAF" and turns the
        // chooser off.
        assertEquals("MUS_HAF", prefs().getString("selected_ayah_style", ""));
        assertFalse(prefs().getBoolean("show_choose_style", true));
        // Confirming restarts the main screen; from here on, recSurah and navigationView refer to
        // the new instance.
        MainActivity mushafMain = TestApp.follow(main, MainActivity.class);
        layout(mushafMain);
        clickRow(MainActivity.recSurah, 0);
        Intent mushaf = next(mushafMain, AyahMushafActivity.class);
        // In mushaf style a surah row opens a page, not a surah: the page number comes from
        // getPageOf(1, 1).
        assertEquals(QuranDbHelper.getPageOf(1, 1), mushaf.getIntExtra("selected_page", 0));

        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        RekxstnActivity settings = TestApp.follow(mushafMain, RekxstnActivity.class);
        assertTrue(settings.styleButtons.get(2).isChecked());
        settings.styleButtons.get(0).performClick();
        assertEquals("LIST", prefs().getString("selected_ayah_style", ""));
        // The surah list reads the style when a row is clicked, so switching in the settings takes
        // effect without restarting the main screen; row 1 opens surah 2.
        clickRow(MainActivity.recSurah, 1);
        assertEquals(2, next(mushafMain, AyahListActivity.class).getIntExtra("selected_surah", 0));
    }

    // Job 8: the jump dialog of the main menu opens the typed surah at the picked ayah.
    @Test
    public void jumpToSurahAndAyah() {
        seen();
        MainActivity main = TestApp.startMain();
        main.onOptionsItemSelected(MainActivity.toolbar.getMenu().findItem(R.id.menu_jump_main));
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.txtSurah)).setText("36");
        ((EditText) jump.findViewById(R.id.txtAyah)).setText("12");
        // The typed surah and ayah are passed on unchanged as the intent's extras.
        jump.findViewById(R.id.goToSurah).performClick();
        Intent intent = next(main, AyahListActivity.class);
        assertEquals(36, intent.getIntExtra("selected_surah", 0));
        assertEquals(12, intent.getIntExtra("selected_ayah", 0));
    }

    // Job 8: in mushaf style a typed page with more digits than a number holds gets the page
    // field's error, as page 605 does, and nothing opens.
    @Test
    public void jumpToPageWithTooManyDigitsShowsFieldError() {
        seen();
        // In mushaf style the jump dialog shows a page field instead of the surah and ayah fields.
        prefs().edit().putString("selected_ayah_style", "MUS_HAF").commit();
        MainActivity main = TestApp.startMain();
        main.onOptionsItemSelected(MainActivity.toolbar.getMenu().findItem(R.id.menu_jump_main));
        Dialog jump = ShadowDialog.getLatestDialog();
        EditText page = jump.findViewById(R.id.txtPageNumber);
        assertEquals(View.VISIBLE, page.getVisibility());
        page.setText("99999999999");
        jump.findViewById(R.id.goToSurah).performClick();
        assertNotNull(page.getError());
        // Besides the field error, no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Job 10: the drawer's items open bookmarks, notes, settings, reciters' audio and images.
    @Test
    public void drawerOpensItsScreens() {
        seen();
        MainActivity main = TestApp.startMain();
        android.view.Menu menu = MainActivity.navigationView.getMenu();
        // These two drawer items are found by the plain ids 4 and 5, not by resource ids; the
        // extras tell bookmarks apart from notes on the same screen.
        menu.performIdentifierAction(4, 0);
        assertTrue(TestApp.follow(main, BookmarkSearchCommentActivity.class).getIntent().getBooleanExtra("getBookmarks", false));
        menu.performIdentifierAction(5, 0);
        assertTrue(TestApp.follow(main, BookmarkSearchCommentActivity.class).getIntent().getBooleanExtra("getNotes", false));
        menu.performIdentifierAction(R.id.nav_settings, 0);
        TestApp.follow(main, RekxstnActivity.class);
        menu.performIdentifierAction(R.id.nav_audio, 0);
        TestApp.follow(main, AudioQariListActivity.class);
        menu.performIdentifierAction(R.id.nav_ready_images, 0);
        TestApp.follow(main, ReadyImagesActivity.class);
        // Once an item has been handled, the drawer is left closed.
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    // Job 11: the main guide steps through its four targets (the jump target opens the drawer)
    // and is not shown again once seen; the style chooser is next.
    @Test
    public void mainGuideShownUntilSeen() {
        // Without seen(), every first-run flag takes its default, so the guide shows.
        MainActivity main = TestApp.startMain();
        layout(main);
        TestApp.idleFor(600);
        for (int step = 0; step < 4; step++) {
            AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(guide.isShowing());
            // The positive button moves the guide on to its next target; idle() runs the work this
            // queues on the UI thread.
            guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestApp.idle();
            if (step == 2) {
                // After the third target, the navigation view's DrawerLayout params hold openState
                // 2, DrawerLayout's opening flag, so the jump step opened the drawer.
                assertEquals(2, (int) ReflectionHelpers.getField(MainActivity.navigationView.getLayoutParams(), "openState"));
            }
        }
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // After the fourth step, the last guide dialog is dismissed and the guide is stored as
        // seen.
        assertFalse(last.isShowing());
        assertFalse(prefs().getBoolean("taptarget_show_search_jump", true));
        Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestApp.idleFor(600);
        // A second main screen shows no new guide dialog: the latest one is still the same object.
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        // Instead, the latest dialog is the style chooser, found by its mushaf option.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rdMushaf));
    }

    // Job 12: the social-page dialog opens the chosen page and is not offered again.
    @Test
    public void socialPagePromotion() {
        seen();
        // The social-page dialog is switched back on after seen().
        prefs().edit().putBoolean("show_facebook_page", true).commit();
        MainActivity main = TestApp.startMain();
        Dialog social = ShadowDialog.getLatestDialog();
        social.findViewById(R.id.openTelegram).performClick();
        assertFalse(social.isShowing());
        Intent page = shadowOf(main).getNextStartedActivity();
        // The button starts an intent whose data is the page address.
        assertEquals("https://t.me/sample_page", page.getDataString());
        assertFalse(prefs().getBoolean("show_facebook_page", true));
        // The open counter begins at 5 from seen().
        assertEquals(7, prefs().getInt("app_open", 0));
    }

    // Job 15: the prayer notification's extras open the prayer times; surah/ayah extras open the
    // surah, both forwarded by the splash.
    @Test
    public void launchExtrasOpenPrayerOrSurah() {
        seen();
        TestApp.startMain();
        Context app = RuntimeEnvironment.getApplication();
        // Posts the prayer notification the alarm would show, for the given prayer name.
        AlarmReceiver.showPrayerNotification(app, "fajr");
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // getSavedIntent returns the intent inside the notification's PendingIntent, which starts
        // the splash as a tap on the notification would.
        Intent fromNotification = shadowOf(notification.contentIntent).getSavedIntent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fromNotification).setup().get();
        TestApp.idleFor(2000);
        // The splash passes the extras on to the main screen, which then starts the prayer times.
        next(TestApp.follow(splash, MainActivity.class), PrayerTimeActivity.class);

        // Plain surah and ayah extras on the splash's launch intent take the same route, ending in
        // the list reader.
        Intent launch = new Intent(app, SplashActivity.class).putExtra("surah", 18).putExtra("ayah", 10);
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TestApp.idleFor(2000);
        Intent surah = next(TestApp.follow(splash, MainActivity.class), AyahListActivity.class);
        assertEquals(18, surah.getIntExtra("selected_surah", 0));
        assertEquals(10, surah.getIntExtra("selected_ayah", 0));
    }

    // Rules: getAyahStyle maps the stored name (any case; unknown → list) to 1/2/3; the book style
    // puts its cover row first and opens a surah only when its PDF is stored.
    @Test
    public void readingStyleMapping() throws Exception {
        seen();
        // The mixed-case "Book" still maps to style 2.
        prefs().edit().putString("selected_ayah_style", "Book").commit();
        MainActivity main = TestApp.startMain();
        assertEquals(2, AppUtils.getAyahStyle());
        // 115 rows: the cover row followed by the 114 surahs.
        assertEquals(115, MainActivity.surahs.size());
        assertEquals("bargi_kteb", MainActivity.surahs.get(0).uniqueTitle);
        layout(main);
        clickRow(MainActivity.recSurah, 1);
        // The surah's PDF is not stored yet, so clicking its row starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        String title = MainActivity.surahs.get(1).uniqueTitle;
        // An empty file at the backup path is enough for the row to open the book screen;
        // createNewFile returning true shows it did not exist before.
        File pdf = BackupFiles.getBackupFile("pdf", title + ".pdf");
        pdf.getParentFile().mkdirs();
        assertTrue(pdf.createNewFile());
        clickRow(MainActivity.recSurah, 1);
        assertEquals(title, next(main, AyahBookActivity.class).getStringExtra("unique_title"));
        // The name is matched without regard to case, so "mus_haf" gives 3; "pages" is not a known
        // name and falls back to 1.
        AppUtils.putPref("selected_ayah_style", "mus_haf");
        assertEquals(3, AppUtils.getAyahStyle());
        AppUtils.putPref("selected_ayah_style", "pages");
        assertEquals(1, AppUtils.getAyahStyle());
    }

    // Rule: the last-read guide shows after a refresh finds last reads, stays due when cancelled
    // and is marked seen only when its target is tapped.
    @Test
    public void lastReadGuideShownUntilTapped() {
        seen();
        prefs().edit().putBoolean("taptarget_show_last_read_new", true).commit();
        MainActivity main = TestApp.startMain();
        TestApp.idleFor(600);
        // With no reads recorded, the last-read guide does not appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        QuranDbHelper.addEvent(1, 1);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        TestApp.idleFor(600);
        // Cancelling instead of confirming leaves the guide due and keeps canShowTutorial false.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        assertTrue(prefs().getBoolean("taptarget_show_last_read_new", false));
        assertFalse(MainActivity.canShowTutorial);
        // Because the flag is still set, a new main screen shows the guide again.
        Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestApp.idleFor(600);
        // Tapping the target stores the guide as seen and lets other guides show again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertFalse(prefs().getBoolean("taptarget_show_last_read_new", true));
        assertTrue(MainActivity.canShowTutorial);
    }
}
