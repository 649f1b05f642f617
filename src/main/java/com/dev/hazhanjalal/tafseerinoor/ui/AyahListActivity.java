/*
 * Shows the ayahs of one surah in a fast-scroll list and records where the reader stopped.
 * onCreate reads the surah number from the launching intent and builds a shared adapter over an
 * empty list. It then starts LoadAyahListTask on the thread pool. The list, adapter and surah are
 * held in static fields, so other classes such as AyahScrollListener reach them without an
 * instance. updateFirstVisibleAyah turns layout-manager positions into a 1-based ayah number,
 * which the jump and audio dialogs use and onDestroy saves through QuranDbHelper.addEvent.
 * onResume may show a guided tour of the menu, and it resyncs the audio for this surah when a
 * player is active.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import app.audioplayer.AyahAudioDialog;
import app.audioplayer.DialogUtils;
import app.ayah.Ayah;
import app.ayah.AyahAdapter;
import app.db.QuranDbHelper;
import guide.GuideBuilder;
import guide.GuideItem;
import app.handlers.AyahListTapTargetListener;
import app.handlers.LoadAyahListTask;
import app.logging.ErrorLogger;
import resources.ResourceHelper;
import app.util2.AppUtils;

public class AyahListActivity extends AppCompatActivity {
    static {
        // Audio file name pattern (surah and ayah numbers); the compiled result is not kept
        Pattern.compile(".*(\\d\\d\\d)(\\d\\d\\d).mp3");
    }

    public static Typeface primaryTypeface;
    public static Typeface secondaryTypeface;
    /**
     * Static and set in onCreate, so each new instance replaces the previous one's list view, list
     * and adapter.
     */
    public static FastScrollRecyclerView ayahRecyclerView;
    public static ArrayList<Ayah> ayahs;
    public static int selectedSurah;
    public static AyahAdapter adapter;
    /**
     * True only between onResume and onPause of the latest instance.
     */
    public static boolean resumed = false;
    /**
     * Set by onCreateOptionsMenu and cleared by the delayed tour runnable, so one menu inflation
     * allows at most one tour.
     */
    public static boolean menuReady;
    /**
     * 1-based ayah number, fresh only right after updateFirstVisibleAyah. It starts at 0.
     */
    public int firstVisibleAyah = 0;

    /**
     * With true, it prefers the first completely visible item and falls back to the first partly
     * visible one. With false, the fallback is the last visible item instead. Example: one tall
     * item at position 7 fills the screen, so the completely visible position is -1 and either
     * mode yields 8.
     */
    public final void updateFirstVisibleAyah(boolean playingOrOutOfScreen) {
        if (playingOrOutOfScreen) {
            int firstComplete = ((LinearLayoutManager) ayahRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // With no completely visible item the position is -1, so this branch is taken only
            // when the found position is above 0 or findFirstVisibleItemPosition() returns 0.
            if (firstComplete > 0 || ((LinearLayoutManager) ayahRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                firstVisibleAyah = ((LinearLayoutManager) ayahRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1;
            } else {
                firstVisibleAyah = ((LinearLayoutManager) ayahRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
            }
        } else {
            // Example: rows 0 to 4 are shown and row 0 is fully visible. The first test fails
            // because the position is 0, and the last visible position is 4, so the else branch
            // yields 5.
            if (((LinearLayoutManager) ayahRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0 || ((LinearLayoutManager) ayahRecyclerView.getLayoutManager()).findLastVisibleItemPosition() == 0) {
                firstVisibleAyah = ((LinearLayoutManager) ayahRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1;
            } else {
                firstVisibleAyah = ((LinearLayoutManager) ayahRecyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
            }
        }
        // A -1 position, as on an empty list, gives 0. It is raised to 1 because ayah numbers
        // start at 1.
        if (firstVisibleAyah <= 0) firstVisibleAyah = 1;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Drops the layout state that AyahScrollListener stores on each scroll-state change.
        AppUtils.savedParcel = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayah_list);
        AppUtils.appContext = this;
        // The screen stays on unless the preference has been explicitly set to false.
        if (AppUtils.getBooleanPref("always_keep_screen", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        primaryTypeface = AppUtils.getAyahTypeface();
        secondaryTypeface = AppUtils.getTafseerTypeface();
        // Falls back to surah 1 when the intent has no extra.
        selectedSurah = getIntent().getIntExtra("selected_surah", 1);
        ayahs = new ArrayList<>();
        ayahRecyclerView = findViewById(R.id.rv);
        ayahRecyclerView.addOnScrollListener(new AyahScrollListener());
        // The adapter wraps the ayahs list created just above. Reassigning ayahs later would leave
        // the adapter on the old list.
        adapter = new AyahAdapter(ayahs);
        ayahRecyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ayahRecyclerView.setLayoutManager(llm);
        ayahRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load the ayahs in the background
        new LoadAyahListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ayah_list, menu);
        menuReady = true;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Refreshes firstVisibleAyah before it is saved. False mode is used, so a partly visible
        // top item is passed over for the last visible one.
        updateFirstVisibleAyah(false);
        // Read from this activity's own intent; the static selectedSurah is shared by every
        // instance.
        int lastReadSurah = getIntent().getIntExtra("selected_surah", 1);
        QuranDbHelper.addEvent(lastReadSurah, firstVisibleAyah);
        // Errors from refreshing MainActivity are logged rather than thrown, so super.onDestroy
        // still runs.
        try {
            MainActivity.updateHeaders();
            MainActivity.reloadLastRead();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_tajweed:
                Intent tajweedActivity = new Intent(AyahListActivity.this, TajweedActivity.class);
                startActivity(tajweedActivity);
                return true;
            case R.id.menu_jump_main:
                updateFirstVisibleAyah(false);
                DialogUtils.showJumpToAyahDialog(selectedSurah, firstVisibleAyah, AyahListActivity.this);
                return true;
            case R.id.menu_audio:
                updateFirstVisibleAyah(true);
                AyahAudioDialog.showAudioDialog(selectedSurah, firstVisibleAyah, false, true, false);
                return true;
            case R.id.menu_configure:
                DialogUtils.showConfigDialog(AppUtils.appContext, null);
                return true;
            case android.R.id.home:
                // Same clearing of saved scroll state as onBackPressed, for the toolbar up button.
                this.finish();
                AppUtils.savedParcel = null;
                return true;
            default:
                // Returning false leaves unknown items to other handlers.
                return false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.appContext = this;
        resumed = true;
        // Runs only while the preference is unset or true. The 1000 ms delay and the menuReady
        // check give the menu item views, which two tooltips find by id, time to exist.
        if (AppUtils.getBooleanPref("taptarget_show_list_ayah_activity_info", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (menuReady) {
                        AppCompatActivity act = AyahListActivity.this;
                        try {
                            // Cleared before building, so a failure below is logged once and not
                            // retried on every resume.
                            menuReady = false;
                            // A zero-width rectangle at the horizontal centre, 10 to 15 dp below
                            // mid-screen. On a 1080-pixel-wide screen its left and right are both
                            // 540.
                            Rect anchor = new Rect(AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2 + AppUtils.dpToPx(10), AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2 + AppUtils.dpToPx(15));
                            GuideItem titleItem = AppUtils.createDialogButton(anchor,
                                    "\u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646",
                                    "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u0643\u0627\u0646 \u0628\u06c6 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0626\u06d5\u0648\u0643\u0627\u0631\u0627\u0646\u06d5\u06cc \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062c\u06ce\u0628\u06d5\u062c\u06ce\u06cc \u0628\u0643\u06d5\u06cc\u062a \u0644\u06d5\u0633\u06d5\u0631\u06cc\u0627\u0646 (\u0632\u06cc\u0627\u062f\u0643\u0631\u062f\u0646 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646/\u0646\u0648\u0648\u0633\u06cc\u0646\u06cc \u0633\u06d5\u0631\u0646\u062c... \u0647\u062a\u062f)",
                                    ResourceHelper.DrawableCompat.getDrawable(act, R.drawable.ic_menu));
                            GuideBuilder guideBuilder = new GuideBuilder(act);
                            GuideItem configureItem = AppUtils.createTooltip(findViewById(R.id.menu_configure),
                                    "\u0634\u06ce\u0648\u06d5\u06cc \u0646\u06cc\u0634\u0627\u0646\u062f\u0627\u0646",
                                    "\u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0642\u06d5\u0628\u0627\u0631\u06d5 \u0648 \u0634\u06ce\u0648\u06d5\u06cc \u0626\u0627\u06cc\u06d5\u062a \u0648 \u062a\u06d5\u0641\u0633\u06cc\u0631\u06d5\u0643\u0627\u0646 \u0628\u06af\u06c6\u0695\u06cc\u062a. \u0648 \u0647\u06d5\u0631\u0648\u06d5\u0647\u0627 \u0647\u06d5\u06b5\u0628\u0698\u0627\u0631\u062f\u0646\u06cc \u0686 \u062a\u06d5\u0641\u0633\u06cc\u0631\u06ce\u0643\u06cc\u0634 \u0646\u06cc\u0634\u0627\u0646 \u0628\u062f\u0631\u06ce\u062a.");
                            GuideItem audioItem = AppUtils.createTooltipWithDrawable(findViewById(R.id.menu_audio),
                                    "\u0644\u06ce\u062f\u0627\u0646\u06cc \u062f\u06d5\u0646\u06af",
                                    "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u06af\u0648\u06ce \u0628\u06af\u0631\u06cc\u062a \u0644\u06d5 \u0642\u0648\u0631\u0626\u0627\u0646\u06cc \u067e\u06cc\u0631\u06c6\u0632 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc \u0686\u06d5\u0646\u062f\u06cc\u0646 \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646 (\u06cc\u06d5\u0643\u062c\u0627\u0631 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0626\u06d5\u0648\u06ce\u062a \u0628\u06c6 \u06a9\u0627\u0631\u0643\u0631\u062f\u0646 \u0628\u06d5\u0628\u06ce \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a).",
                                    ResourceHelper.DrawableCompat.getDrawable(act, R.drawable.ic_audiotrack));

                            // add taptarget items
                            Collections.addAll(guideBuilder.items, new GuideItem[]{configureItem, titleItem, audioItem});

                            // The listener receives only the centred titleItem.
                            guideBuilder.listener = new AyahListTapTargetListener(titleItem);
                            guideBuilder.show();
                        } catch (Exception ex) {
                            ErrorLogger.log(ex);
                        }
                    }
                }
            }, 1000);
        }
        int surahNumber = selectedSurah;
        // The null check comes first, so o() is never called on a missing player. Both follow-up
        // calls happen only when the number from currentAyahNumber(true) equals this surah.
        if (AyahAudioDialog.player != null && AyahAudioDialog.player.o() && surahNumber == AyahAudioDialog.currentAyahNumber(true)) {
            AyahAudioDialog.player.u();
            AyahAudioDialog.syncAyahWithAudio(true);
        }
    }
}
