/*
 * Robolectric tests of the audio features against a local content server. They cover the per-ayah
 * player dialog, the reciter and reciter-surah screens, availability lookups, the downloader's
 * success and failure paths, and the repeat button. Each test notes the live threads first, and
 * afterwards waits for any new ones to end before the server stops, so background reload and
 * download threads cannot touch the next test. Tests reach the UI through static fields of the
 * activities and the dialog, and drive the looper with TestApp helpers between clicks.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static com.dev.hazhanjalal.tafseerinoor.TestApp.await;
import static com.dev.hazhanjalal.tafseerinoor.TestApp.row;
import static com.dev.hazhanjalal.tafseerinoor.TestApp.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;
import android.widget.Spinner;

import com.dev.hazhanjalal.tafseerinoor.ui.AudioQariListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.audioplayer.AyahAudioDialog;
import app.audioplayer.CheckQariAvailabilityRunnable;
import app.callbacks.ActionCallback;
import app.download.AppConstants;
import app.handlers.AyahProgressTask;
import app.handlers.DelegatingTask;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import download.DownloadError;

/** Jobs 22 and 23: the audio player dialog and the reciters' audio screens, with the content server. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {
    private HttpServer server;
    /**
     * Thread snapshot taken before each test; stopServer waits for every thread that is not in it.
     */
    private Set<Thread> before;

    void serve() throws Exception {
        server = TestApp.serveContent();
    }

    @Before
    public void noteThreads() {
        before = TestApp.threads();
    }

    @After
    public void stopServer() {
        // the player's reload threads end here, so none posts into the next test
        TestApp.awaitThreads(before);
        // Tests that never call serve leave server null. downloadCompletionAndFailure also nulls
        // it after stopping the server itself.
        if (server != null) server.stop(0);
    }

    /** The shown dialog that holds the view {@code id}, the latest first. */
    static Dialog shownWith(int id) {
        // Scanned from the end so that, with several dialogs open, the newest showing dialog that
        // holds the id wins. Dismissed dialogs are skipped by the isShowing check.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    static void confirm() {
        // Clicks the confirm button of the newest dialog that has one, then runs the main looper
        // so the confirmed action starts.
        shownWith(R.id.btnConfirm).findViewById(R.id.btnConfirm).performClick();
        TestApp.idle();
    }

    static File mp3(String folder, String name) {
        // Every audio file the tests check lives under mp3/ plus the reciter's folder name.
        return BackupFiles.getBackupFile("mp3/" + folder, name);
    }

    // Job 22: the audio player dialog from the ayah list's audio menu: choose a reciter, repeat each
    // ayah 3 times, download the surah, start from ayah 2, play and follow the audio.
    @Test
    public void job22_audioPlayer() throws Exception {
        serve();
        MainActivity main = TestApp.startMain();
        // Row 111 is the 112th surah, whose four ayahs make up the playlists counted below.
        row(MainActivity.recSurah, 111).findViewById(R.id.mainLayout).performClick();
        AyahListActivity ayahs = TestApp.follow(main, AyahListActivity.class);
        // The audio item is fired directly through onOptionsItemSelected, using the item from the
        // shadow's options menu.
        ayahs.onOptionsItemSelected(shadowOf(ayahs).getOptionsMenu().findItem(R.id.menu_audio));
        TestApp.idle();
        Dialog audio = AyahAudioDialog.dialog;
        assertTrue(audio.isShowing());

        audio.findViewById(R.id.tvSelectedQari).performClick();
        TestApp.idle();
        // Threads are noted before the reciter pick, so awaitThreads waits for the playlist reload
        // that the pick starts.
        Set<Thread> reload = TestApp.threads();
        row(shownWith(R.id.frgQariList).findViewById(R.id.frgQariList), 1).findViewById(R.id.mainLayout).performClick();
        TestApp.awaitThreads(reload);
        // 4 entries means one per ayah of surah 112 at a repeat count of 1. The hidden progress
        // bar marks the reload as finished.
        await(() -> AyahAudioDialog.playlist.size() == 4 && AyahAudioDialog.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, audio.findViewById(R.id.btnDownload).getVisibility());
        // The default of true makes this pass only if player_hidden was actually stored as false.
        assertFalse(AppUtils.getBooleanPref("player_hidden", true));

        reload = TestApp.threads();
        audio.findViewById(R.id.imgRepeat).performClick();
        // One click moves the repeat count from 1 to 3.
        assertEquals(3, AppUtils.getAyahRepeater());
        TestApp.awaitThreads(reload);
        // 12 is 4 ayahs times 3 repeats.
        await(() -> AyahAudioDialog.playlist.size() == 12 && AyahAudioDialog.progressBar.getVisibility() == View.GONE);

        audio.findViewById(R.id.btnDownload).performClick();
        // The download button turns INVISIBLE, not GONE, once the download is done.
        await(() -> audio.findViewById(R.id.btnDownload).getVisibility() == View.INVISIBLE);
        // The default of false makes this pass only if player_hidden was actually stored as true.
        assertTrue(AppUtils.getBooleanPref("player_hidden", false));
        for (int ayah = 1; ayah <= 4; ayah++) {
            // Files are named by surah and three-digit ayah, e.g. ayah 2 gives 112002.mp3.
            String file = mp3("sample_reciter_ayah", "11200" + ayah + ".mp3").getAbsolutePath();
            assertTrue(new File(file).exists());
            // Registers each file with ShadowMediaPlayer, with a 100 ms duration and no
            // preparation delay, so the player can load and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(100, 0));
        }

        // Spinner entry 1 starts the playlist at ayah 2, and the thread snapshot catches the
        // reload this starts.
        reload = TestApp.threads();
        ((Spinner) audio.findViewById(R.id.spAyahList)).setSelection(1);
        TestApp.awaitThreads(reload);
        // 9 is the 3 remaining ayahs (2 to 4) times 3 repeats.
        await(() -> AyahAudioDialog.playlist.size() == 9 && AyahAudioDialog.progressBar.getVisibility() == View.GONE);
        ViewGroup player = audio.findViewById(R.id.audio_player);
        // Child 1 of the player view is clicked to start playback.
        player.getChildAt(1).performClick();
        // 350 ms of looper time with 100 ms files passes entries 0 to 2, which are all ayah 2, and
        // lands on entry 3, the first play of ayah 3.
        TestApp.idleFor(350);
        assertTrue(AyahAudioDialog.player.getCurrentAudio().n.endsWith("112003.mp3"));
        assertEquals(3, AyahAudioDialog.currentAyah);
    }

    // Job 23: the reciters list (drawer item) with search and count, download all of a reciter and
    // delete; a reciter's surahs with download and delete.
    @Test
    public void job23_recitersScreens() throws Exception {
        serve();
        MainActivity main = TestApp.startMain();
        // performIdentifierAction on the drawer menu opens the reciters screen, as tapping
        // nav_audio would.
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_audio, 0);
        AudioQariListActivity qaris = TestApp.follow(main, AudioQariListActivity.class);
        RecyclerView list = AudioQariListActivity.viewHolder.qariList;
        // Three reciter rows are listed before any search.
        assertEquals(3, list.getAdapter().getItemCount());

        ((EditText) AudioQariListActivity.viewHolder.searchBox).setText("دووەم");
        // Typing in the search box filters the list. The count text must then end with the new
        // total of 1.
        TestApp.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AudioQariListActivity.viewHolder.countText.getText().toString().endsWith("1"));

        View qari = row(list, 0);
        // the whole-surah reciter's name carries its marker
        assertTrue(((TextView) qari.findViewById(R.id.tvQari)).getText().toString().contains("\u0628\u06ce \u0628\u0686\u0695\u0627\u0646"));
        // An invisible delete button means nothing of this reciter is downloaded yet.
        assertEquals(View.INVISIBLE, qari.findViewById(R.id.btnDelete).getVisibility());
        qari.findViewById(R.id.btnDownload).performClick();
        confirm();
        // Download-all is done when 112.mp3 exists and downloadedItems is empty again; 001.mp3 is
        // checked after that.
        await(() -> mp3("sample_reciter_surah", "112.mp3").exists() && AudioQariListActivity.downloadedItems.isEmpty());
        assertTrue(mp3("sample_reciter_surah", "001.mp3").exists());
        // The screen is finished and reopened so the rows are rebuilt from what is now on disk.
        // Without the search filter, the same whole-surah reciter sits at row 2.
        qaris.finish();
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_audio, 0);
        qaris = TestApp.follow(main, AudioQariListActivity.class);
        list = AudioQariListActivity.viewHolder.qariList;
        qari = row(list, 2);
        assertEquals(View.VISIBLE, qari.findViewById(R.id.btnDelete).getVisibility());
        qari.findViewById(R.id.btnDelete).performClick();
        confirm();
        await(() -> !mp3("sample_reciter_surah", "").exists());
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.btnDelete).getVisibility());

        // Tapping the row body opens that reciter's surah list.
        row(list, 2).findViewById(R.id.mainLayout).performClick();
        AudioSurahListActivity surahs = TestApp.follow(qaris, AudioSurahListActivity.class);
        RecyclerView surahList = surahs.findViewById(R.id.frgSurahList);
        View fatiha = row(surahList, 0);
        fatiha.findViewById(R.id.btnDownload).performClick();
        confirm();
        await(() -> mp3("sample_reciter_surah", "001.mp3").exists());
        // The delete button appears only after the list redraws, so it is awaited separately from
        // the file.
        await(() -> row(surahList, 0).findViewById(R.id.btnDelete).getVisibility() == View.VISIBLE);
        row(surahList, 0).findViewById(R.id.btnDelete).performClick();
        confirm();
        // Deletion here finishes within confirm's looper run, so no await is needed.
        assertFalse(mp3("sample_reciter_surah", "001.mp3").exists());
        assertEquals(View.INVISIBLE, row(surahList, 0).findViewById(R.id.btnDelete).getVisibility());

        row(surahList, 1).findViewById(R.id.btnDownload).performClick();
        confirm();
        // Row 1 is surah 2, which the server does not hold. The 404 reaches the user as a toast
        // and leaves no file behind.
        await(() -> toast().contains("HTTP 404"));
        assertFalse(mp3("sample_reciter_surah", "002.mp3").exists());
    }

    // A per-ayah reciter's surah is fetched ayah by ayah under the server's names (112001.mp3 ...),
    // also when the device's language writes its own digits.
    @Test
    public void perAyahSurahDownloadUnderKurdishDigits() throws Exception {
        serve();
        MainActivity main = TestApp.startMain();
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_audio, 0);
        AudioQariListActivity qaris = TestApp.follow(main, AudioQariListActivity.class);
        // Row 1 is the per-ayah reciter, whose files are fetched as 112001.mp3 and so on.
        row(AudioQariListActivity.viewHolder.qariList, 1).findViewById(R.id.mainLayout).performClick();
        AudioSurahListActivity surahs = TestApp.follow(qaris, AudioSurahListActivity.class);
        // Row 111 is surah 112, which has four ayahs.
        row(surahs.findViewById(R.id.frgSurahList), 111).findViewById(R.id.btnDownload).performClick();
        Locale locale = Locale.getDefault();
        // The ckb default locale is active only around confirm, so any number formatting in the
        // download it starts runs under that locale. The finally block restores the old locale
        // even if confirm throws.
        Locale.setDefault(Locale.forLanguageTag("ckb"));
        try {
            Set<Thread> started = TestApp.threads();
            confirm();
            // Waits for the threads that confirm started, so the files are checked only after the
            // download ends.
            TestApp.awaitThreads(started);
        } finally {
            Locale.setDefault(locale);
        }
        for (int ayah = 1; ayah <= 4; ayah++) {
            assertTrue("11200" + ayah + ".mp3", mp3("sample_reciter_ayah", "11200" + ayah + ".mp3").exists());
        }
    }

    /**
     * Builds a bare AppCompatActivity with the app theme and passes it to new AppUtils, for tests
     * that need no splash or main screen.
     */
    static AppCompatActivity plainScreen() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.setTheme(R.style.AppTheme);
        new AppUtils(screen);
        return screen;
    }

    // available_surah.hjs: an "available" list, a "not_available" list, a reciter it does not name.
    @Test
    public void surahAvailability() {
        plainScreen();
        String ghamdi = "سعد الغامدي (هەندرێن عبدالرحمان كوردی)";
        String perAyah = "قاریی نموونەیی یەکەم";
        AppUtils.putPref("selected_qari", ghamdi);
        // loadAvailability is called again after every change of selected_qari, before any lookup
        // is made.
        AyahAudioDialog.loadAvailability();
        // For this reciter, surah 112 is reported available and surah 2 is not, both through the
        // cache and by name.
        assertTrue(AyahAudioDialog.isAyahCached(112));
        assertFalse(AyahAudioDialog.isAyahCached(2));
        assertTrue(AyahAudioDialog.isAyahAvailableFor(114, ghamdi));
        assertFalse(AyahAudioDialog.isAyahAvailableFor(2, ghamdi));
        AyahAudioDialog.surahNumber = 2;
        // With surah 2 selected, running the check on this thread must produce a toast that names
        // the reciter.
        new CheckQariAvailabilityRunnable().run();
        TestApp.idle();
        assertTrue(toast().contains(ghamdi));

        AppUtils.putPref("selected_qari", perAyah);
        AyahAudioDialog.loadAvailability();
        // The per-ayah reciter lists 112 surahs. Surahs 3 and 2 are reported unavailable and 112
        // available.
        assertEquals(112, AyahAudioDialog.availabilityCache.size());
        assertFalse(AyahAudioDialog.isAyahCached(3));
        assertFalse(AyahAudioDialog.isAyahAvailableFor(2, perAyah));
        assertTrue(AyahAudioDialog.isAyahAvailableFor(112, perAyah));

        String absent = "قاریی نموونەیی دووەم";
        AppUtils.putPref("selected_qari", absent);
        AyahAudioDialog.loadAvailability();
        // A reciter the file does not name leaves the cache empty, and then every surah counts as
        // available.
        assertTrue(AyahAudioDialog.availabilityCache.isEmpty());
        assertTrue(AyahAudioDialog.isAyahCached(2));
        assertTrue(AyahAudioDialog.isAyahAvailableFor(2, absent));
    }

    // The downloader: 200 writes the file and completes, 404 and a stopped server end in onError
    // with no file; a failed ayah of a reciter's download-all still counts (DelegatingTask).
    @Test
    public void downloadCompletionAndFailure() throws Exception {
        plainScreen();
        serve();
        // Base URL of the per-ayah sample reciter on the served content.
        String base = AppConstants.BASE_PATH + "/audio/sample_reciter_ayah/";
        List<String> events = new ArrayList<>();
        // Records each outcome in order, so the number of events tells how many downloads have
        // ended.
        ActionCallback record = new ActionCallback() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(DownloadError error) {
                events.add(error.message);
            }
        };
        AppConstants.download(base + "112001.mp3", "mp3/t", "112001.mp3", "", false, false, record);
        await(() -> events.size() == 1);
        assertEquals("complete", events.get(0));
        // The saved file must be as long as the served file, so a partial write fails the test.
        assertEquals(new File("stubs/content/audio/sample_reciter_ayah/112001.mp3").length(), mp3("t", "112001.mp3").length());

        AppConstants.download(base + "112005.mp3", "mp3/t", "112005.mp3", "", false, false, record);
        await(() -> events.size() == 2);
        assertTrue(events.get(1).contains("404"));
        // The folder holds only the first download, so the 404 left nothing behind.
        assertEquals(1, mp3("t", "").list().length);

        // Cleared so the contains check below sees only the mark from this download.
        AudioQariListActivity.downloadedItems.clear();
        AppConstants.download(base + "112005.mp3", "mp3/t", "112005.mp3", "", false, false,
                new DelegatingTask(new AyahProgressTask(112, 5, 5, "")));
        // Through DelegatingTask, the 404 download of ayah 5 is still entered as 112005 in
        // downloadedItems.
        await(() -> AudioQariListActivity.downloadedItems.contains("112005"));

        // With the server stopped, the connection is refused and onError gets a message naming
        // ConnectException.
        server.stop(0);
        // Set to null so stopServer does not stop the server a second time.
        server = null;
        AppConstants.download(base + "112002.mp3", "mp3/t", "112002.mp3", "", false, false, record);
        await(() -> events.size() == 3);
        assertTrue(events.get(2).contains("ConnectException"));
        assertFalse(mp3("t", "112002.mp3").exists());
    }

    // The player dialog's repeat button cycles 1, 3, 5, 10 and back to 1, with the icon of the count;
    // each click reloads the playlist.
    @Test
    public void repeatCountCycles() {
        MainActivity main = TestApp.startMain();
        row(MainActivity.recSurah, 111).findViewById(R.id.mainLayout).performClick();
        AyahListActivity ayahs = TestApp.follow(main, AyahListActivity.class);
        // Threads are noted before the menu opens, so the dialog's first playlist load is awaited.
        Set<Thread> opened = TestApp.threads();
        ayahs.onOptionsItemSelected(shadowOf(ayahs).getOptionsMenu().findItem(R.id.menu_audio));
        TestApp.awaitThreads(opened);
        ImageView icon = AyahAudioDialog.dialog.findViewById(R.id.imgRepeat);
        // Starting from 1, each click moves to the next count: 3, 5, 10, then back to 1.
        for (int count : new int[]{3, 5, 10, 1}) {
            Set<Thread> clicked = TestApp.threads();
            icon.performClick();
            assertEquals(count, AppUtils.getAyahRepeater());
            // The icon must come from the drawable named ic_repeat_ plus the count, e.g.
            // ic_repeat_5 after the second click.
            assertEquals(AppUtils.getDrawableId("ic_repeat_" + count), shadowOf(icon.getDrawable()).getCreatedFromResId());
            TestApp.awaitThreads(clicked);
            // The progress bar is gone once the reload for that click has finished.
            assertEquals(View.GONE, AyahAudioDialog.progressBar.getVisibility());
        }
    }
}
