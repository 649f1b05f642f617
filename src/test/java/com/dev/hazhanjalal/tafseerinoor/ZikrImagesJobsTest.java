/*
 * Robolectric tests that start the app through TestApp.startMain, tap views by their text or by
 * list row, and follow each started intent to the next screen. Results are then checked in the
 * screens' static fields, in tables of QuranDbHelper.prayerTimesDb, in Firestore, preferences,
 * clipboard, dialogs and content-resolver inserts. Each test snapshots the live threads before it
 * runs, and the @After step waits for the threads started since, so none posts into a later test.
 * Native graphics mode makes views really draw into bitmaps, which the saved-picture test needs
 * for its pixel comparison.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.AllahNamesActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ReadyImagesActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ZikrChaptersActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.ZikrSunnahActivity;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.sun.net.httpserver.HttpServer;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.TasbihListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.TasbihOpenedActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.util.Map;
import java.util.Set;

import app.db.QuranDbHelper;
import app.util2.AppUtils;

/** Jobs 35 to 39: tasbih, zikr and farmuda, the names of Allah, pictures of ayahs, ready images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZikrImagesJobsTest {
    private Set<Thread> before;

    @Before
    public void noteThreads() {
        before = TestApp.threads();
    }

    /** Ends the tasbih timer and waits for its thread, so it posts nothing into the next test. */
    @After
    public void stopTasbihTimer() {
        // Cleared before the wait, because the wait below only passes once every new "Thread-"
        // thread has ended.
        TasbihOpenedActivity.threadStarted = false;
        TestApp.awaitThreads(before);
    }

    /**
     * Fails with the text as message when no view in the window shows it; performClick returns
     * true only when a click listener ran, so a view without one also fails.
     */
    static void tap(Activity screen, String text) {
        View view = TestApp.withText(screen.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        assertTrue(view.performClick());
        TestApp.idle();
    }

    static View row(Activity screen, int listId, int position) {
        return TestApp.row((RecyclerView) screen.findViewById(listId), position);
    }

    static int tasbihCount(int id) {
        // Expects the row to exist and reads its count column; try-with-resources closes the
        // cursor.
        try (Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery("SELECT count FROM tasbih WHERE id=?", new String[]{"" + id})) {
            cursor.moveToNext();
            return cursor.getInt(0);
        }
    }

    /** Job 35: the tasbih list opens a counter; count, set the total, reset, shared counter, picture. */
    @Test
    public void tasbihCountsSetsTotalResetsAndPictures() throws Exception {
        MainActivity main = TestApp.startMain();
        tap(main, "\u062a\u06d5\u0633\u0628\u06cc\u062d\u0627\u062a");
        TasbihListActivity list = TestApp.follow(main, TasbihListActivity.class);
        // Five tasbih rows come from the databases that startMain installs.
        assertEquals(5, TasbihListActivity.tasbihList.getAdapter().getItemCount());
        // Row 1 is the second tasbih, which opens with tasbihId 2.
        assertTrue(row(list, R.id.frgTasbihList, 1).findViewById(R.id.mainLayout).performClick());
        TasbihOpenedActivity counter = TestApp.follow(list, TasbihOpenedActivity.class);
        assertEquals(2, TasbihOpenedActivity.tasbihId);

        // Three increments then one decrement: the session text and the table both show 2, while
        // the shared Firestore field tasbih_2 holds 3, so the decrement is not subtracted there.
        for (int i = 0; i < 3; i++) {
            counter.findViewById(R.id.btnInc).performClick();
        }
        counter.findViewById(R.id.btnDec).performClick();
        TestApp.idle();
        assertEquals("2", TasbihOpenedActivity.sessionCounterTextView.getText().toString());
        assertEquals(2, tasbihCount(2));
        Map<String, Object> shared = FirebaseFirestore.getInstance().collection("tasbihat").document("main_data").get().getResult().getData();
        assertEquals(3L, shared.get("tasbih_2"));

        // Tapping the total opens an input dialog; confirming 100 stores 100 and the total text
        // ends with it.
        TasbihOpenedActivity.counterTextView.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.txtInput)).setText("100");
        input.findViewById(R.id.btnConfirm).performClick();
        TestApp.idle();
        assertEquals(100, tasbihCount(2));
        assertTrue(TasbihOpenedActivity.counterTextView.getText().toString().endsWith("100"));

        // The options menu is built directly on a MenuBuilder; item 4 is taken to be reset, which
        // asks for confirmation and then sets table and session count to 0.
        MenuBuilder menu = new MenuBuilder(counter);
        counter.onCreateOptionsMenu(menu);
        menu.performItemAction(menu.getItem(4), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        TestApp.idle();
        assertEquals(0, tasbihCount(2));
        assertEquals("0", TasbihOpenedActivity.sessionCounterTextView.getText().toString());
        // the reset lasts when the tasbih opens again
        counter.finish();
        assertTrue(row(list, R.id.frgTasbihList, 1).findViewById(R.id.mainLayout).performClick());
        counter = TestApp.follow(list, TasbihOpenedActivity.class);
        assertEquals("0", TasbihOpenedActivity.sessionCounterTextView.getText().toString());

        // The picture button starts the picture screen with the counter's title as the ayah text.
        counter.findViewById(R.id.imgToimage).performClick();
        ImageFromAyahActivity picture = TestApp.follow(counter, ImageFromAyahActivity.class);
        assertEquals(counter.getTitle().toString(), ImageFromAyahActivity.ayahText.getText().toString());
    }

    static int favTime(int chapter) {
        // Reads fav_time of one chapter row; 0 means not a favourite, a positive value marks one.
        try (Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery("SELECT fav_time FROM azkar_chapters WHERE _id=?", new String[]{"" + chapter})) {
            cursor.moveToNext();
            return cursor.getInt(0);
        }
    }

    static String clipboard(Activity screen) {
        // Reads the text of the first item of the primary clip; throws when nothing was copied.
        return ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Job 36: the zikr and farmuda tiles list chapters; a chapter's entries share, picture, favourite. */
    @Test
    public void zikrAndFarmudaChaptersOpenEntries() {
        MainActivity main = TestApp.startMain();
        // The tile is found by its visible label, written as Unicode escapes.
        tap(main, "\u0632\u06cc\u06a9\u0631 \u0648 \u062f\u0648\u0639\u0627");
        ZikrChaptersActivity chapters = TestApp.follow(main, ZikrChaptersActivity.class);
        // The sample data has two zikr chapters.
        assertEquals(2, ZikrChaptersActivity.chapterList.getAdapter().getItemCount());
        row(chapters, R.id.frgZikrList, 0).findViewById(R.id.mainLayout).performClick();
        ZikrSunnahActivity entries = TestApp.follow(chapters, ZikrSunnahActivity.class);
        assertTrue(entries.getTitle().toString().contains("sample chapter 1"));
        View entry = row(entries, R.id.frgZikrList, 0);
        assertEquals("Zikr sample 1:1", ((TextView) entry.findViewById(R.id.tvText)).getText().toString());
        // Copy puts the entry text on the clipboard; only containment is checked.
        entry.findViewById(R.id.imgCopy).performClick();
        assertTrue(clipboard(entries).contains("Zikr sample 1:1"));
        // The picture screen gets the entry text as secondary text and the chapter title, in
        // brackets, as extra text.
        entry.findViewById(R.id.imgToimage).performClick();
        TestApp.follow(entries, ImageFromAyahActivity.class);
        assertEquals("Zikr sample 1:1", ImageFromAyahActivity.secondaryText.getText().toString());
        assertEquals("(" + entries.getTitle() + ")", ImageFromAyahActivity.ayahExtraText.getText().toString());

        // Menu item 0 marks the chapter as favourite, setting its fav_time above 0.
        MenuBuilder menu = new MenuBuilder(entries);
        entries.onCreateOptionsMenu(menu);
        entries.onOptionsItemSelected(menu.getItem(0));
        assertTrue(favTime(1) > 0);

        // The main screen is still alive, so its second tile opens the chapters screen again for
        // the other list; its row 1 has a single entry.
        tap(main, "\u0641\u06d5\u0631\u0645\u0648\u0648\u062f\u06d5");
        ZikrChaptersActivity farmuda = TestApp.follow(main, ZikrChaptersActivity.class);
        row(farmuda, R.id.frgZikrList, 1).findViewById(R.id.mainLayout).performClick();
        ZikrSunnahActivity hadith = TestApp.follow(farmuda, ZikrSunnahActivity.class);
        assertEquals(1, ((RecyclerView) hadith.findViewById(R.id.frgZikrList)).getAdapter().getItemCount());
        row(hadith, R.id.frgZikrList, 0).findViewById(R.id.imgCopy).performClick();
        assertTrue(clipboard(hadith).contains("Farmuda sample 2:1"));
    }

    /** Job 37: the names of Allah with their meaning. */
    @Test
    public void allahNamesListed() {
        MainActivity main = TestApp.startMain();
        tap(main, "\u0646\u0627\u0648\u06d5\u06a9\u0627\u0646\u06cc \u062e\u0648\u0627");
        AllahNamesActivity names = TestApp.follow(main, AllahNamesActivity.class);
        // Five names come from the sample data.
        assertEquals(5, ((RecyclerView) names.findViewById(R.id.frgZikrList)).getAdapter().getItemCount());
        assertEquals("Name sample 1", ((TextView) row(names, R.id.frgZikrList, 0).findViewById(R.id.tvText)).getText().toString());
    }

    static Bitmap draw(View view) {
        // Renders the view into an ARGB bitmap of its current size, so the view must already be
        // laid out with non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Job 38: the ayah of the day as a picture: step, colour, size, transparency, drag, font, background, picked image, save. */
    @Test
    public void todaysAyahPictureStyledAndSaved() throws Exception {
        MainActivity main = TestApp.startMain();
        // Tapping the ayah-of-the-day label opens the picture screen for that ayah.
        main.findViewById(R.id.lblAyahOfTheDay).performClick();
        ImageFromAyahActivity picture = TestApp.follow(main, ImageFromAyahActivity.class);
        String ayah = ImageFromAyahActivity.ayahText.getText().toString();
        assertTrue(ayah.length() > 3);
        // Next is hidden at a surah's last ayah, so previous is used then; either way the text
        // must change.
        View next = picture.findViewById(R.id.btnNext);
        (next.getVisibility() == View.VISIBLE ? next : picture.findViewById(R.id.btnPrevious)).performClick();
        TestApp.idle();
        assertTrue(!ayah.equals(ImageFromAyahActivity.ayahText.getText().toString()));

        ColorSeekBar colors = picture.findViewById(R.id.ayahColorBar);
        // An ACTION_UP a quarter of the way along the bar picks a colour; the text must take
        // whatever colour the bar then reports.
        colors.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, colors.getWidth() / 4f, 5, 0));
        assertEquals(colors.getColor(), ImageFromAyahActivity.ayahText.getCurrentTextColor());
        ((SeekBar) picture.findViewById(R.id.translationSizeSeekBar)).setProgress(30);
        assertEquals(30f, ImageFromAyahActivity.secondaryText.getTextSize() / picture.getResources().getDisplayMetrics().scaledDensity, 0.5f);

        ((SeekBar) picture.findViewById(R.id.alphaSeekBar)).setProgress(50);
        assertEquals(0.5f, ImageFromAyahActivity.backgroundImage.getAlpha(), 0.01f);
        // A press at y 100 moved to y 140 drags the text block 40 px down, e.g. from top 0 to 40.
        View block = picture.findViewById(R.id.dragContainer);
        float top = block.getY();
        picture.findViewById(R.id.backgroundView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        picture.findViewById(R.id.backgroundView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 140, 0));
        assertEquals(top + 40, block.getY(), 0.5f);
        // Tapping the second font row applies its typeface to the ayah text.
        TextView font = row(picture, R.id.fontList, 1).findViewById(R.id.surah);
        font.performClick();
        assertEquals(font.getTypeface(), ImageFromAyahActivity.ayahText.getTypeface());

        // Drawables are compared by reference: choosing image row 1 must install a different
        // drawable.
        Drawable before = ImageFromAyahActivity.backgroundImage.getDrawable();
        row(picture, R.id.imageList, 1).findViewById(R.id.imgBackground).performClick();
        assertTrue(before != ImageFromAyahActivity.backgroundImage.getDrawable());
        // Image row 0 starts a pick for result with request code 2404; answering with the file URI
        // of a stub PNG must replace the background drawable.
        row(picture, R.id.imageList, 0).findViewById(R.id.imgBackground).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(2404, pick.requestCode);
        before = ImageFromAyahActivity.backgroundImage.getDrawable();
        shadowOf(picture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/content/images/page001.png").getAbsoluteFile())));
        assertTrue(before != ImageFromAyahActivity.backgroundImage.getDrawable());

        // Sharing saves the picture and starts a chooser; the wrapped intent's EXTRA_STREAM is the
        // URI of the saved image.
        picture.findViewById(R.id.btnShare).performClick();
        TestApp.idle();
        Intent chooser = shadowOf(picture).getNextStartedActivity();
        Uri saved = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The on-screen background view is redrawn and must match the saved image's size; green
        // values are compared at every seventh pixel both ways, so a 700 by 700 image gives 100
        // times 100 samples and the mean difference must stay under 12 of 255.
        Bitmap preview = draw(picture.findViewById(R.id.backgroundView));
        Bitmap image = BitmapFactory.decodeStream(picture.getContentResolver().openInputStream(saved));
        assertEquals(preview.getWidth(), image.getWidth());
        assertEquals(preview.getHeight(), image.getHeight());
        long difference = 0;
        for (int x = 0; x < image.getWidth(); x += 7) {
            for (int y = 0; y < image.getHeight(); y += 7) {
                difference += Math.abs(Color.green(image.getPixel(x, y)) - Color.green(preview.getPixel(x, y)));
            }
        }
        assertTrue(difference / (image.getWidth() / 7 * image.getHeight() / 7) < 12);
    }


    /** Job 39: the ready-made images listed from the content server (drawer item); a picture opens in a popup. */
    @Test
    public void readyImagesListedFromContentServer() throws Exception {
        // The server starts before the app so the list can load from it; finally stops it at once
        // even when an assertion fails.
        HttpServer server = TestApp.serveContent();
        try {
            MainActivity main = TestApp.startMain();
            // The drawer item is triggered directly on the navigation menu by id.
            MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_ready_images, 0);
            ReadyImagesActivity images = TestApp.follow(main, ReadyImagesActivity.class);
            RecyclerView list = (RecyclerView) ReadyImagesActivity.recyclerView.binding.recyclerView;
            // The list fills from another thread, so the test polls until the adapter has rows;
            // the stub content has two images.
            TestApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            assertEquals(2, list.getAdapter().getItemCount());
            // Tapping the first image opens a dialog whose image view must hold a drawable.
            TestApp.row(list, 0).findViewById(R.id.mainLayout).performClick();
            TestApp.idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imgURL)).getDrawable());
        } finally {
            server.stop(0);
        }
    }

    static void menuItem(Activity screen, int index) {
        // Builds the options menu on a MenuBuilder and triggers the item at index; the indices
        // follow the menu's own order.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        menu.performItemAction(menu.getItem(index), 0);
    }

    /** Tasbih counting: sound and vibration every 33 counts or every count; the count stays in the tasbih table. */
    @Test
    public void tasbihSoundAndVibrationEvery33OrEveryCount() {
        // Every media source reports a 100 ms duration and no preparation delay, so the click
        // player can play at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        TestApp.startMain();
        // The tasbih_id extra opens tasbih 3 directly, without the list.
        TasbihOpenedActivity counter = Robolectric.buildActivity(TasbihOpenedActivity.class,
                new Intent().putExtra("tasbih_id", 3)).setup().get();
        ShadowVibrator vibrator = shadowOf((Vibrator) counter.getSystemService(Context.VIBRATOR_SERVICE));
        // The click player is a static of AppUtils, shared by all counts.
        MediaPlayer click = AppUtils.clickPlayer;
        // With items 2 and 3 toggled, counts 1 to 32 neither vibrate nor click, and count 33
        // vibrates for 500 ms and plays the click.
        menuItem(counter, 2);
        menuItem(counter, 3);
        for (int i = 0; i < 32; i++) {
            counter.findViewById(R.id.btnInc).performClick();
        }
        assertFalse(vibrator.isVibrating());
        assertFalse(click.isPlaying());
        counter.findViewById(R.id.btnInc).performClick();
        assertEquals(500, vibrator.getMilliseconds());
        assertTrue(click.isPlaying());

        // After 1000 ms of looper time the 500 ms vibration and the 100 ms click have both ended.
        TestApp.idleFor(1000);
        assertFalse(vibrator.isVibrating());
        assertFalse(click.isPlaying());
        // After item 0, count 34 plays the click without vibrating; 34 is kept both in the tasbih
        // table and in the tasbih_3_counter_value preference.
        menuItem(counter, 0);
        counter.findViewById(R.id.btnInc).performClick();
        assertTrue(click.isPlaying());
        assertFalse(vibrator.isVibrating());
        assertEquals(34, tasbihCount(3));
        assertEquals(34L, AppUtils.getLongPref(0L, "tasbih_3_counter_value"));
        // a count while the click still plays starts the click again (invalid calls act as on a device)
        shadowOf(click).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        counter.findViewById(R.id.btnInc).performClick();
        assertTrue(click.isPlaying());
    }

    static String firstChapter(ActivityController<ZikrChaptersActivity> chapters) {
        // Pausing and resuming runs the screen's resume path before row 0 is read, so favourite
        // changes show.
        chapters.pause().resume();
        TestApp.idle();
        return ((TextView) row(chapters.get(), R.id.frgZikrList, 0).findViewById(R.id.tvChapter)).getText().toString();
    }

    static void toggleFavourite(ActivityController<ZikrChaptersActivity> chapters, int position) {
        // Opens the chapter at that position, presses menu item 0 and lets 1000 ms of delayed work
        // run; the entries screen stays open and the same chapters controller is reused.
        row(chapters.get(), R.id.frgZikrList, position).findViewById(R.id.mainLayout).performClick();
        ZikrSunnahActivity entries = TestApp.follow(chapters.get(), ZikrSunnahActivity.class);
        MenuBuilder menu = new MenuBuilder(entries);
        entries.onCreateOptionsMenu(menu);
        entries.onOptionsItemSelected(menu.getItem(0));
        TestApp.idleFor(1000);
    }

    /** Zikr favourites: the latest favourite first, then the others by number; a second press takes it out. */
    @Test
    public void zikrFavouritesOrderTheChapters() {
        TestApp.startMain();
        // Built directly with is_zikr set to "zikr" rather than through the main screen's tile.
        ActivityController<ZikrChaptersActivity> chapters = Robolectric.buildActivity(ZikrChaptersActivity.class,
                new Intent().putExtra("is_zikr", "zikr")).setup();
        // Trace: chapter 1 leads; marking row 1 (chapter 2) puts it first with a star; marking the
        // new row 1 (chapter 1) puts chapter 1 first as latest; pressing row 0 again removes
        // chapter 1, so chapter 2 leads, chapter 1's fav_time is 0 and its row shows no mark.
        assertTrue(firstChapter(chapters).contains("chapter 1"));
        toggleFavourite(chapters, 1);
        assertTrue(firstChapter(chapters).contains("chapter 2"));
        assertEquals("\u2605", ((TextView) row(chapters.get(), R.id.frgZikrList, 0).findViewById(R.id._id)).getText().toString());
        toggleFavourite(chapters, 1);
        assertTrue(firstChapter(chapters).contains("chapter 1"));
        toggleFavourite(chapters, 0);
        assertTrue(firstChapter(chapters).contains("chapter 2"));
        assertEquals(0, favTime(1));
        assertEquals("", ((TextView) row(chapters.get(), R.id.frgZikrList, 1).findViewById(R.id._id)).getText().toString());
    }

    static ImageFromAyahActivity ayahPicture(Intent intent) {
        // Builds, shows and returns a picture screen for the given intent.
        return Robolectric.buildActivity(ImageFromAyahActivity.class, intent).setup().visible().get();
    }

    /** Previous/next ayah: hidden at the surah's first and last ayah, both gone for a custom text. */
    @Test
    public void ayahPictureStepsWithinTheSurah() {
        TestApp.startMain();
        // Surah 1 at ayah 7: next is invisible, one step back gives ayah 6 and shows next again,
        // and the text starts with a fixed prefix.
        ImageFromAyahActivity last = ayahPicture(new Intent().putExtra("surah", 1).putExtra("ayah", 7).putExtra("isQuran", true));
        TestApp.idle();
        assertEquals(View.INVISIBLE, last.findViewById(R.id.btnNext).getVisibility());
        last.findViewById(R.id.btnPrevious).performClick();
        TestApp.idle();
        assertEquals(6, ImageFromAyahActivity.currentAyah);
        assertEquals(View.VISIBLE, last.findViewById(R.id.btnNext).getVisibility());
        assertTrue(ImageFromAyahActivity.ayahText.getText().toString().startsWith("\u0627\u0647\u0652\u062f\u0650\u0646\u064e\u0627"));

        // At ayah 1 previous is invisible while next shows.
        ImageFromAyahActivity first = ayahPicture(new Intent().putExtra("surah", 1).putExtra("ayah", 1).putExtra("isQuran", true));
        TestApp.idle();
        assertEquals(View.INVISIBLE, first.findViewById(R.id.btnPrevious).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnNext).getVisibility());

        // A custom text removes both arrows and the range button with GONE rather than INVISIBLE.
        ImageFromAyahActivity text = ayahPicture(new Intent().putExtra("custom_arabic", "x").putExtra("custom_kurdish", "").putExtra("custom_arabic_what", ""));
        TestApp.idle();
        assertEquals(View.GONE, text.findViewById(R.id.btnPrevious).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.btnNext).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.btnSaveRange).getVisibility());
    }

    /** A range of ayahs saved as pictures: one image per ayah, then the dialog closes. */
    @Test
    public void ayahRangeSavedOnePictureEach() throws Exception {
        TestApp.startMain();
        ImageFromAyahActivity picture = ayahPicture(new Intent().putExtra("surah", 1).putExtra("ayah", 5).putExtra("isQuran", true));
        TestApp.idle();
        picture.findViewById(R.id.btnSaveRange).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        View bar = range.findViewById(R.id.rangeImages);
        // The bar gets a 300 px width by hand, so a touch at x 299 lands at its right end and sets
        // the end to 7, the last ayah.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 300, bar.getMeasuredHeight());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 299, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 299, 5, 0));
        assertEquals("7", ((TextView) range.findViewById(R.id.txtEnd)).getText().toString());
        // Inserts already recorded are counted first, so only this save's inserts are compared.
        int before = shadowOf(picture.getContentResolver()).getInsertStatements().size();
        range.findViewById(R.id.btnSave).performClick();
        // Saving runs off the main thread; the dialog closes when it ends, after ayahs 5, 6 and 7
        // give 7 - 5 + 1 = 3 inserts and the screen rests on ayah 7.
        TestApp.await(() -> !range.isShowing());
        assertEquals(3, shadowOf(picture.getContentResolver()).getInsertStatements().size() - before);
        assertEquals(7, ImageFromAyahActivity.currentAyah);
    }
}
