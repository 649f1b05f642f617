/*
 * Builds and drives the full-screen audio dialog for a surah. showAudioDialog inflates the dialog,
 * binds its views into static fields and starts background work. loadAudioPlaylist fills the
 * shared playlist with a local mp3 entry when hasAudioFile finds the file and a URL entry
 * otherwise, one entry per repetition of each ayah or a single entry for whole-surah qaris. All
 * state is static and shared with later callers such as AudioDownloadListener. syncAyahWithAudio
 * parses the playing file name back into numbers to move the ayah list or mushaf page.
 * Availability rules come from qariAvailability, read directly or expanded into availabilityCache.
 */
package app.audioplayer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;
import com.example.jean.jcplayer.view.JcPlayerView;

import app.db.QuranDbHelper;
import app.util2.BackupFiles;
import app.callbacks.ActionCallback;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.mode.ModeMapper;
import app.style.AyahStyles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import static app.util2.AppUtils.appContext;
import static app.util2.AppUtils.getAyahRepeater;
import static app.util2.AppUtils.getAyahStyle;
import static app.util2.AppUtils.getBooleanPref;
import static app.util2.AppUtils.getDrawableId;
import static app.util2.AppUtils.onLayoutReady;
import static app.util2.AppUtils.toEnglishDigits;

public final class AyahAudioDialog {
    /**
     * -1 means no surah yet, so the first showAudioDialog call always sees a change and resets
     * startAyah to 1.
     */
    public static int surahNumber = -1;
    /**
     * First ayah (1-based) queued by addAyahPlaylist; reset to 1 on a surah change and taken from
     * the caller only when fromUser is true.
     */
    public static int startAyah = -1;
    public static int spinnerPosition = 0;
    /**
     * Rules keyed by qari name; each entry holds either an "available" or a "not_available" array
     * of numbers, and a qari with no entry counts as available.
     */
    public static JSONObject qariAvailability;
    public static TextView qariLabel;
    public static ProgressBar progressBar;
    /**
     * AudioDownloadListener clears this and sets it to null after a download; showAudioDialog
     * assigns a fresh set.
     */
    public static LinkedHashSet<Integer> selectedAyahs = new LinkedHashSet<>();
    public static int totalAyahs;
    public static LinearLayout downloadLayout;
    public static Dialog dialog;
    /**
     * Default six-digit pattern for per-ayah files such as 002255.mp3; currentAyahNumber reassigns
     * it on every call.
     */
    public static Pattern audioFilePattern = Pattern.compile(".*(\\d\\d\\d)(\\d\\d\\d).mp3");
    /**
     * Created on first use by loadAudioPlaylist and cleared on later rebuilds, so entries from a
     * previous surah or qari never carry over.
     */
    public static ArrayList<c5.a_2> playlist;
    public static SwitchCompat moveWithAudioSwitch;
    public static LinearLayout ayahByAyahLayout;
    public static JcPlayerView player;
    /**
     * String keys of the numbers marked available for the selected qari, filled by
     * loadAvailability.
     */
    public static final HashMap<String, Boolean> availabilityCache = new HashMap<>();
    /**
     * Static so the scroll runnables posted by syncAyahWithAudio can read it; they use whatever
     * value it holds when they run.
     */
    public static int currentAyah;

    /**
     * Queues every ayah from startAyah to totalAyahs inclusive, getAyahRepeater() times each, in
     * play order. Example: startAyah 3, totalAyahs 5, repeater 3 gives nine entries, ayah 3 three
     * times, then 4, then 5. Returns false once any ayah lacks a local file, but still queues URLs
     * for the rest. Requires a non-null playlist, which loadAudioPlaylist provides.
     */
    public static boolean addAyahPlaylist() {
        boolean allDownloaded = true;

        for (int ayah = startAyah; ayah <= totalAyahs; ayah++) {
            // The check uses the same mp3/<folder>/ directory and SSSAAA.mp3 name that the path
            // below is built from, so a found file is played from disk.
            if (hasAudioFile(surahNumber, ayah)) {

                for (int i = 0; i < getAyahRepeater(); ++i) {
                    String title = String.format("\u0633\u0648\u0631\u0629 %s \u0627\u064a\u0629 %s"
                            , QuranDbHelper.getSurahArabicName(surahNumber),
                            toEnglishDigits(Integer.valueOf(ayah)));
                    // Zero-padded surah and ayah form the name, e.g. surah 2 ayah 255 gives
                    // 002255.mp3; toEnglishDigits keeps the digits ASCII whatever the locale
                    // formats.
                    String filePath = BackupFiles.getBackupFile(String.format("mp3/%s/",
                                            QuranDbHelper.findSurahEnglishName(QuranDbHelper.getSelectedQari())),
                                    toEnglishDigits(String.format("%03d%03d.mp3", surahNumber, ayah)))
                            .getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
                    playlist.add(new c5.a_2(title, filePath, a5.b_2.FILE_PATH));
                }

            } else {
                allDownloaded = false;

                for (int i = 0; i < getAyahRepeater(); ++i) {
                    String title = String.format("\u0633\u0648\u0631\u0629 %s \u0627\u064a\u0629 %s"
                            , QuranDbHelper.getSurahArabicName(surahNumber), toEnglishDigits(Integer.valueOf(ayah)));
                    // Remote entry: the qari's base URL from getAudioUrl plus the same SSSAAA.mp3
                    // name, tagged URL instead of FILE_PATH.
                    String url = QuranDbHelper.getAudioUrl(toEnglishDigits(QuranDbHelper.getSelectedQari())) + "/"
                            + toEnglishDigits(String.format("%03d%03d.mp3", surahNumber, ayah));

                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    Intrinsics.checkNotNullExpressionValue(url, "url");
                    playlist.add(new c5.a_2(title, url, a5.b_2.URL));
                }
            }
        }


        return allDownloaded;
    }

    /**
     * Whole-surah qaris have one file per surah, so one entry is queued in either branch and
     * getAyahRepeater is not used. Returns true only when the file is on disk, e.g. surah 9 looks
     * for 009.mp3.
     */
    public static boolean addSurahPlaylist() {
        boolean availableSurah = hasAudioFile(surahNumber, -1);

        if (availableSurah) {
            String title = String.format("\u0633\u0648\u0631\u0629 %s", QuranDbHelper.getSurahArabicName(surahNumber));
            String filePath = BackupFiles.getBackupFile(String.format("mp3/%s/",
                                    QuranDbHelper.findSurahEnglishName(QuranDbHelper.getSelectedQari())),
                            toEnglishDigits(String.format("%03d.mp3", surahNumber))).getAbsolutePath();

            Intrinsics.checkNotNullExpressionValue(title, "title");
            Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
            playlist.add(new c5.a_2(title, filePath, a5.b_2.FILE_PATH));
            return true;
        } else {
            String title = String.format("\u0633\u0648\u0631\u0629 %s", QuranDbHelper.getSurahArabicName(surahNumber));
            String url = QuranDbHelper.getAudioUrl(toEnglishDigits(QuranDbHelper.getSelectedQari())) + "/" + toEnglishDigits(String.format("%03d.mp3", surahNumber));

            Intrinsics.checkNotNullExpressionValue(title, "title");
            Intrinsics.checkNotNullExpressionValue(url, "url");
            playlist.add(new c5.a_2(title, url, a5.b_2.URL));
        }
        return false;
    }


    /**
     * Recovers numbers from the current audio's n value after digit normalisation: for 002255.mp3,
     * surahPart true gives 2 and false gives 255. Returns -1 when player is null or player.o() is
     * false, and 1 when the name does not match. Whole-surah qaris get a one-group pattern, so
     * only surahPart true fits them; syncAyahWithAudio returns before calling this for such qaris.
     */
    public static int currentAyahNumber(boolean surahPart) {
        if (player != null && player.o()) {
            if (QuranDbHelper.isAudioTypeOdd(QuranDbHelper.getSelectedQari())) {
                // Rebuilt on each call because the selected qari can change between calls.
                audioFilePattern = Pattern.compile(".*(\\d\\d\\d).mp3");
            } else
                audioFilePattern = Pattern.compile(".*(\\d\\d\\d)(\\d\\d\\d).mp3");
            Matcher fileNameMatcher = audioFilePattern.matcher(toEnglishDigits(player.getCurrentAudio().n));

            if (fileNameMatcher.find()) {
                if (surahPart)
                    return Integer.parseInt(fileNameMatcher.group(1).toString());
                else return Integer.parseInt(fileNameMatcher.group(2).toString());
            } else return 1;
        } else return -1;
    }

    /**
     * Moves the ayah list or the mushaf page to the ayah now playing, in both modes only while the
     * move_with_audio preference is on.
     */
    public static void syncAyahWithAudio(boolean delay) {
        if (player != null && player.o()) {
            player.u();
        }

        // Whole-surah files carry no ayah number, so there is nothing to sync to.
        if (QuranDbHelper.isAudioTypeOdd(QuranDbHelper.getSelectedQari())) return;
        // 0: ayah list view, 2: mushaf page view
        switch (ModeMapper.toIndex(getAyahStyle())) {
            case 0:

                if (AyahListActivity.resumed && AyahListActivity.ayahRecyclerView != null &&
                        getBooleanPref("move_with_audio", true)) {
                    try {

                        // Ayahs are 1-based and adapter positions 0-based, so ayah 255 scrolls to
                        // position 254 with its top at the list's top edge.
                        currentAyah = currentAyahNumber(false);
                        if (!delay) {
                            ((Activity) appContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) AyahListActivity.ayahRecyclerView.getLayoutManager();
                                    linearLayoutManager.scrollToPositionWithOffset(currentAyah - 1, 0);
                                }
                            });
                        } else {
                            // With delay set, the scroll waits until onLayoutReady reports the
                            // recycler laid out; in both branches it runs on the UI thread.
                            onLayoutReady(AyahListActivity.ayahRecyclerView, new ActionCallback() {
                                @Override
                                public void onComplete() {
                                    ((Activity) appContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) AyahListActivity.ayahRecyclerView.getLayoutManager();
                                            linearLayoutManager.scrollToPositionWithOffset(currentAyah - 1, 0);
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                }
                break;
            case 2:

                if (AyahMushafActivity.isVisible && getBooleanPref("move_with_audio", true))
                    try {
                        AyahAudioDialog.currentAyah = currentAyahNumber(false);
                        // The page comes from the playing surah and ayah, and loadPage runs only
                        // when it differs, so consecutive ayahs on one page cause no reload.
                        int showPage = QuranDbHelper.getPageOf(currentAyahNumber(true),
                                AyahAudioDialog.currentAyah);
                        if (showPage != AyahMushafActivity.currentPage) {
                            AyahMushafActivity.currentPage = showPage;
                            AyahMushafActivity.loadPage();
                        }
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                break;
        }
    }


    /**
     * Decides availability straight from the JSON, without the cache. No entry for the qari: true.
     * An "available" list: true only if listed, e.g. [1,2,3] gives true for 2 and false for 5. A
     * "not_available" list: false only if listed. Neither key: false. Both sides go through
     * toEnglishDigits so localized digits match. Exceptions are logged and return the default
     * chosen so far.
     */
    public static boolean isAyahAvailableFor(int ayah, String selectedQari) {
        boolean returnValue = false;
        try {
            if (!qariAvailability.has(selectedQari)) return true;
            JSONObject qariAvailabilityJson = qariAvailability.getJSONObject(selectedQari);
            JSONArray arr = null;

            if (qariAvailabilityJson.has("available")) {
                arr = qariAvailabilityJson.getJSONArray("available");
                returnValue = false;
            } else if (qariAvailabilityJson.has("not_available")) {
                arr = qariAvailabilityJson.getJSONArray("not_available");
                returnValue = true;
            }

            if (arr != null)
                for (int j = 0; j < arr.length(); j++) {
                    if (arr.get(j) != null) {
                        if (qariAvailabilityJson.has("available")) {
                            if (toEnglishDigits(arr.get(j).toString()).equals(toEnglishDigits(ayah))) {
                                return true;
                            }
                        } else if (qariAvailabilityJson.has("not_available")) {
                            if (toEnglishDigits(arr.get(j).toString()).equals(toEnglishDigits(ayah)))
                                return false;
                        }
                    }
                }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return returnValue;
    }

    /**
     * Cache-backed check: true when the qari has no JSON entry or the number's digit string is a
     * cache key. Depends on loadAvailability having run for the current qari; errors such as a
     * null qariAvailability are logged and give false.
     */
    public static boolean isAyahCached(int ayah) {
        try {
            if (!qariAvailability.has(QuranDbHelper.getSelectedQari())) return true;
            if (availabilityCache.containsKey(toEnglishDigits(ayah))) return true;
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return false;
    }

    public static boolean hasAyahFile(int surahNumber, int ayahNumber, String selectedQari) {
        return BackupFiles.fileExists(AyahStyles.concat("mp3/", selectedQari), toEnglishDigits(String.format("%03d%03d.mp3", surahNumber, ayahNumber)));
    }

    /**
     * Ayah -1 or below selects the whole-surah file, otherwise the per-ayah file; the folder is
     * findSurahEnglishName of the selected qari, the same folder the playlist builders use.
     */
    public static boolean hasAudioFile(int surahNumber, int ayah) {

        if (ayah <= -1)
            return hasSurahFile(surahNumber, QuranDbHelper.findSurahEnglishName(QuranDbHelper.getSelectedQari()));
        else
            return hasAyahFile(surahNumber, ayah, QuranDbHelper.findSurahEnglishName(QuranDbHelper.getSelectedQari()));
    }

    public static boolean hasSurahFile(int surahNumber, String selectedQari) {
        return BackupFiles.fileExists(AyahStyles.concat("mp3/", selectedQari), toEnglishDigits(String.format("%03d.mp3", surahNumber)));
    }

    /**
     * Expands the qari's rule into availabilityCache. An "available" list is copied by each
     * entry's toString. A "not_available" list starts from keys "1" to "114" and removes the
     * listed ones, so [9] leaves 113 keys. With neither key, the default [0] array yields the
     * single key "0". A qari missing from the JSON throws, which is logged and leaves the cache
     * empty.
     */
    public static void loadAvailability() {
        availabilityCache.clear();
        try {

            JSONObject qariAvailabilityJson = qariAvailability.getJSONObject(QuranDbHelper.getSelectedQari());

            JSONArray arr = new JSONArray("[0]");
            boolean available = true;

            if (qariAvailabilityJson.has("available")) {
                arr = qariAvailabilityJson.getJSONArray("available");
                available = true;
            } else if (qariAvailabilityJson.has("not_available")) {
                arr = qariAvailabilityJson.getJSONArray("not_available");
                available = false;
            }
            if (available == true) {
                for (int j = 0; j < arr.length(); j++) {
                    if (arr.get(j) != null) availabilityCache.put(arr.get(j).toString(), true);
                }
            } else {
                for (int i = 1; i <= 114; i++) {
                    availabilityCache.put(toEnglishDigits(i), true);
                }
                for (int j = 0; j < arr.length(); j++) {
                    if (arr.get(j) != null) availabilityCache.remove(arr.get(j).toString());
                }
            }
            availabilityCache.keySet().toString();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * Rebuilds the playlist for the current surah and selected qari and passes it to the player.
     * UI work goes through runOnUiThread, which runs at once when called on the UI thread, as
     * AudioDownloadListener does. DownloadButtonVisibilityTask is posted with false first and then
     * with the downloaded result; a failure while building is logged and leaves that result true.
     */
    public static void loadAudioPlaylist() {
        ((Activity) appContext).runOnUiThread(new SwapVisibilityRunnable());
        ((Activity) appContext).runOnUiThread(new DownloadButtonVisibilityTask(false));
        String selectedQari = QuranDbHelper.getSelectedQari();
        if (QuranDbHelper.isAudioTypeOdd(selectedQari))
            ((Activity) appContext).runOnUiThread(new HideSpinnerRunnable());
        else ((Activity) appContext).runOnUiThread(new ShowSpinnerRunnable());
        if (playlist == null) {
            playlist = new ArrayList<>();
        } else playlist.clear();

        boolean audioDownloaded = true;
        try {
            if (!QuranDbHelper.isAudioTypeOdd(selectedQari)) {
                audioDownloaded = addAyahPlaylist();
            } else if (QuranDbHelper.isAudioTypeOdd(selectedQari)) {
                audioDownloaded = addSurahPlaylist();
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        if (!audioDownloaded) ((Activity) appContext).runOnUiThread(new DownloadButtonVisibilityTask(false));
        else ((Activity) appContext).runOnUiThread(new DownloadButtonVisibilityTask(true));
        try {
            PlaybackEventAdapter eventListener = new PlaybackEventAdapter();
            // Each rebuild passes a fresh PlaybackEventAdapter; ShowViewsRunnable is posted in
            // finally so the views come back even if this call throws.
            player.n(playlist,
                    eventListener);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        } finally {
            ((Activity) appContext).runOnUiThread(new ShowViewsRunnable());
        }

        // Runs after ShowViewsRunnable is posted; when called on the UI thread it moves itself to
        // a worker thread.
        waitForPlayerReady();
    }

    /**
     * Waits off the UI thread until player is null or visible, then posts player.u() four times to
     * the UI thread. Exceptions are dropped.
     */
    public static void waitForPlayerReady() {
        // the player is shown by a runnable on the UI thread, so the wait runs on its own thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(AyahAudioDialog::waitForPlayerReady).start();
            return;
        }

        try {
            // waits while the player exists but is not yet visible
            while (player != null && player.getVisibility() != View.VISIBLE) {
                // Polls every 10 ms with no time limit; ends when the player is visible or has
                // been set to null.
                SystemClock.sleep(10);
            }
            if (player != null) {
                // Four runnables are posted back to back without waiting, and each reads the
                // static player when it runs.
                int yourCounter = 0;
                while (yourCounter < 4) {
                    ((Activity) appContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            player.u();
                        }
                    });
                    yourCounter++;
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a new dialog on every call and rebinds each static view field to it. The surah check
     * runs before surahNumber is updated, so it compares against the previous surah.
     * ReloadAudioRunnable and CheckQariAvailabilityRunnable each run on their own thread.
     */
    public static void showAudioDialog(int surahNo,
                                       int currentAyah, boolean reloadAudio,
                                       boolean autoOpen, boolean fromUser) {
        // On a new surah the previous dialog's player, still held in the field, gets p() before
        // being replaced.
        if (AyahAudioDialog.surahNumber != surahNo) {
            startAyah = 1;
            if (player != null)
                player.p();
        }

        totalAyahs = QuranDbHelper.getAyahNumber(surahNo);
        dialog = new Dialog(appContext, R.style.alert_fullscreen_default_background);

        dialog.setContentView(R.layout.show_audio);
        player = dialog.findViewById(R.id.audio_player);
        appContext.toString();
        progressBar = dialog.findViewById(R.id.progressBar);
        ayahByAyahLayout = dialog.findViewById(R.id.loIsAyahByAyah);
        ArrayList<String> repeatItems = new ArrayList<>();
        // Choices passed to RepeatButtonClickListener; the icon is the drawable named ic_repeat_
        // plus the current count, e.g. ic_repeat_3.
        repeatItems.add("1");
        repeatItems.add("3");
        repeatItems.add("5");
        repeatItems.add("10");

        try {
            ImageView imgRepeater = dialog.findViewById(R.id.imgRepeat);
            imgRepeater.setImageResource(getDrawableId(
                    toEnglishDigits("ic_repeat_" + getAyahRepeater())));
            imgRepeater.setOnClickListener(new RepeatButtonClickListener(repeatItems, imgRepeater));

        } catch (Exception ex) {
            ErrorLogger.log(ex);
            MessageHelper.showErrorMessage(ex.getMessage());
        }

        moveWithAudioSwitch = dialog.findViewById(R.id.swMoveWithAudio);
        downloadLayout = dialog.findViewById(R.id.btnDownload);
        qariLabel = dialog.findViewById(R.id.tvSelectedQari);
        qariLabel.setText(QuranDbHelper.getSelectedQari());
        qariLabel.setOnClickListener(new QariListClickListener());
        moveWithAudioSwitch.setChecked(getBooleanPref("move_with_audio", true));
        moveWithAudioSwitch.setOnCheckedChangeListener(new MoveWithAudioListener());
        selectedAyahs = new LinkedHashSet<>();

        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new DismissDialogClick());
        surahNumber = surahNo;
        // Without fromUser, startAyah keeps its earlier value, or 1 after a surah change.
        if (fromUser)
            startAyah = currentAyah;
        downloadLayout.setOnClickListener(new DownloadSurahAudioClick()
        );
        try {
            ArrayList<String> ayahItems = new ArrayList<>();
            // Labels run 1..totalAyahs, so selection index startAyah - 1 picks the starting ayah,
            // e.g. ayah 5 at index 4.
            for (int i = 1; i <= totalAyahs; i++) {
                ayahItems.add("" + i);
            }
            SmartMaterialSpinner ayahSpinner = dialog.findViewById(R.id.spAyahList);
            ayahSpinner.setItem(ayahItems);
            ayahSpinner.setSelection(startAyah - 1, false);
            spinnerPosition = 0;
            ayahSpinner.setOnItemSelectedListener(new AudioSelectionListener());
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            MessageHelper.showErrorMessage(ex.getMessage());
        }

        // Started after the fields above are bound, so the background work sees this dialog's
        // views.
        new Thread(new ReloadAudioRunnable(reloadAudio, fromUser)).start();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.8f; // تنظیم میزان تارشدگی پس زمینه
        layoutParams.gravity = Gravity.TOP;
        if (getBooleanPref("is_animation_enabled", true))
            layoutParams.windowAnimations = R.style.enterFromTop;
        window.setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // With autoOpen false the dialog is prepared but not shown.
        if (autoOpen) {
            dialog.show();
            waitForPlayerReady();
        }

        new Thread(new CheckQariAvailabilityRunnable()).start();
    }

}
