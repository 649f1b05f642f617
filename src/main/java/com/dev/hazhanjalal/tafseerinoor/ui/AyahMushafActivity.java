/*
 * Shows one mushaf page image at a time, in the range 1 to 604, with swipe and edge-tap
 * navigation, bookmarks, colour presets, a night toggle, and tafseer and audio menus. State lives
 * in static fields: onCreate binds the views and settles the colours, loadPage draws currentPage,
 * and updateBookmarkIcon syncs the bookmark marks. updateBookmarkIcon is also run by
 * RefreshPageCallback after onResume. When a page file is not stored locally, loadPage downloads
 * it and calls itself again on completion. loadPage casts AppUtils.appContext to Activity, so
 * onCreate and onResume point it at this activity first.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.ActionCallback;
import app.download.AppConstants;
import app.db.QuranDbHelper;
import app.audioplayer.AyahAudioDialog;
import app.audioplayer.DialogUtils;
import app.audioplayer.CloseMushafConfigListener;
import app.audioplayer.SurahCardBinder;
import guide.GuideBuilder;
import guide.GuideItem;
import app.prayer.MushafColorOption;
import app.handlers.MushafTapTargetListener;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.ayah.Ayah;
import recycler.RecyclerBuilder;
import resources.ResourceHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;

public class AyahMushafActivity extends AppCompatActivity {
    /**
     * Set true in onResume and false in onPause.
     */
    public static boolean isVisible;
    /**
     * Page being shown. A step past either end is pulled back into 1..604 by loadPage after it
     * declines to draw.
     */
    public static int currentPage = 1;
    /**
     * Surah from the launching intent, defaulting to 1; here it is only used for the initial
     * title.
     */
    public static int selectedSurah = 1;
    /**
     * Page-number colour. A stored 0 means unset and is replaced by white in night mode or black
     * otherwise.
     */
    public static int textColor;
    /**
     * Layout background, and also the MULTIPLY tint that loadPage puts on styled pages when
     * inversion is off.
     */
    public static int backgroundColor;
    /**
     * When true, loadPage filters the page through AppUtils.colorMatrix instead of tinting it.
     */
    public static boolean invertImage;
    /**
     * These static view references are assigned in onCreate, so static callers such as
     * updateBookmarkIcon need onCreate to have run.
     */
    public static TextView pageNumberView;
    public static LinearLayout mainLayout;
    public static ImageView pageImage;
    public static ImageView bookmarkIcon;
    /**
     * Assigned in onCreateOptionsMenu, which can come after the first loadPage, so users of it
     * check for null.
     */
    public static Menu optionsMenu;
    /**
     * X of the last ACTION_DOWN on the page image; ACTION_UP compares it with touchUpX to tell a
     * swipe from a tap.
     */
    public float touchDownX;
    public float touchUpX;
    /**
     * Flipped by a tap in the middle of the page; false means the action bar and status bar are
     * showing.
     */
    public boolean isFullscreen = false;

    /**
     * A bookmarked page gets a red page number, a visible ribbon and a filled menu icon. Otherwise
     * textColor is restored, the ribbon goes INVISIBLE (so it keeps its layout space) and the
     * outline icon returns. The 0 matches the one passed to toggleBookmark.
     */
    public static void updateBookmarkIcon() {
        if (QuranDbHelper.isBookmarked(currentPage, 0)) {
            pageNumberView.setTextColor(AppUtils.getColor(R.color.colorRedChosen));
            bookmarkIcon.setVisibility(View.VISIBLE);

            if (optionsMenu != null) {
                optionsMenu.findItem(R.id.menu_bookmark_book).setIcon(ResourceHelper.Drawables
                        .getDrawable(AppUtils.appContext, R.drawable.ic_bookmark_flat));
            }
        } else {
            pageNumberView.setTextColor(textColor);
            bookmarkIcon.setVisibility(View.INVISIBLE);
            if (optionsMenu != null) {
                optionsMenu.findItem(R.id.menu_bookmark_book).setIcon(ResourceHelper.Drawables
                        .getDrawable(AppUtils.appContext, R.drawable.ic_bookmark_border));
            }
        }
    }

    /**
     * Draws only when currentPage is inside 1..604; out of range it just clamps. Example: nextPage
     * on 604 sets 605, nothing is redrawn so the old image stays, and currentPage returns to 604.
     */
    public static void loadPage() {
        if (currentPage >= 1 && currentPage <= 604) {

            Drawable pngImage = QuranDbHelper.loadPageImage(currentPage);
            updateBookmarkIcon();

            // Any filter already on the drawable is removed before the theme's filter is chosen.
            pngImage.clearColorFilter();
            // Styled pages are either inverted or multiplied by backgroundColor to take the page
            // tint. Unstyled pages get no tint, only inversion when it is on.
            if (QuranDbHelper.getMushafStyle().length() > 0) {
                pngImage.clearColorFilter();

                if (invertImage) {
                    pngImage.setColorFilter(new ColorMatrixColorFilter(AppUtils.colorMatrix));
                } else {
                    pngImage.setColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY);
                }

            } else {
                if (invertImage) {
                    pngImage.setColorFilter(new ColorMatrixColorFilter(AppUtils.colorMatrix));
                }
            }

            pageImage.setImageDrawable(pngImage);

            // Juz is (page - 2) / 20 + 1, clamped to 1..30. Page 1 gives -1 / 20 = 0, since Java
            // truncates toward zero, so juz 1. Page 22 gives 20 / 20 + 1 = 2. Page 604 gives 31,
            // clamped to 30.
            int juzNumber = (currentPage - 2) / 20 + 1;
            if (juzNumber < 1) {
                juzNumber = 1;
            }
            if (juzNumber > 30) {
                juzNumber = 30;
            }
            // Puts the page number, a fixed label and the juz number in the page-number view.
            pageNumberView.setText(String.format("%s - \u062c\u0632\u0621 %s", currentPage, juzNumber));

            // The file name is the style prefix plus the page padded to three digits; with an
            // empty prefix, page 7 becomes page007.png. When it is not stored under images, a
            // download starts, but only if the network check passes.
            if (!BackupFiles.fileExists("images",
                    String.format(QuranDbHelper.getMushafStyle() + "page%03d.png", currentPage))) {
                if (AppUtils.checkNetwork("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5!")) {
                    AppConstants.downloadFile("images",
                            AppUtils.toEnglishDigits(String.format(QuranDbHelper.getMushafStyle() + "page%03d.png", currentPage)),
                            new ActionCallback() {
                                /**
                                 * What should happen when action completed
                                 */
                                @Override
                                public void onComplete() {
                                    // On completion, the current page is compared with the
                                    // intent's selected_page. If the user has moved off it,
                                    // selected_surah is removed so the audio menu no longer starts
                                    // from that surah. selected_page then becomes the current page
                                    // and loadPage runs again for it.
                                    if (currentPage != ((Activity) AppUtils.appContext).getIntent().getIntExtra("selected_page", 1)) {
                                        ((Activity) AppUtils.appContext).getIntent().removeExtra("selected_surah");
                                    }
                                    ((Activity) AppUtils.appContext).getIntent().putExtra("selected_page", currentPage);
                                    loadPage();
                                }

                                @Override
                                public void onError(download.DownloadError error) {
                                    // The shown message joins a fixed text with the download
                                    // error's own message.
                                    MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + error.message);
                                }
                            });
                }
            }

            ((Activity) AppUtils.appContext).setTitle("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(QuranDbHelper.getVersesOfPage(currentPage).get(0).surah));
        }

        // Clamping comes after the drawing block, so an out-of-range value is never drawn.
        if (currentPage < 1) {
            currentPage = 1;
        }

        if (currentPage > 604) {
            currentPage = 604;
        }
    }

    /**
     * Hides the first-open panel and stores isFirstBookOpen as false, so onCreate does not show
     * the panel again.
     */
    public void hideFirstInfo(View v) {
        v.setVisibility(View.GONE);
        AppUtils.putPref("isFirstBookOpen", false);
    }

    /**
     * Also reached by a rightward swipe or a tap near the left edge. The animation plays only for
     * an in-range page, and loadPage handles the clamp.
     */
    public void nextPage(View v) {
        currentPage = currentPage + 1;

        if (currentPage <= 604) {
            pageImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_next_page));
        }
        loadPage();
    }

    /**
     * Also reached by a leftward swipe or a tap near the right edge; out-of-range handling is the
     * same as in nextPage.
     */
    public void prevPage(View v) {
        currentPage = currentPage - 1;

        if (currentPage >= 1) {
            pageImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_prev_page));
        }
        loadPage();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ayah_mushaf);

        // Must be set before loadPage at the end of this method, which casts it to Activity.
        AppUtils.appContext = this;

        // Keeping the screen on is the default when the preference has never been stored.
        if (AppUtils.getBooleanPref("always_keep_screen", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both values fall back to 1 when the intent does not carry them.
        selectedSurah = getIntent().getIntExtra("selected_surah", 1);
        currentPage = getIntent().getIntExtra("selected_page", 1);

        pageImage = findViewById(R.id.imgPage);
        mainLayout = findViewById(R.id.mainLayout);
        pageNumberView = findViewById(R.id.tvPageNumber);
        bookmarkIcon = findViewById(R.id.imgBookmark);


        // Outside night mode, styled pages start with a multiply tint from
        // mus_haf_color_background, or light yellow when that is unset. loadPage later sets a
        // filter on the drawable itself.
        if (QuranDbHelper.getMushafStyle().length() > 0) {
            if (!AppUtils.isNightMode()) {
                pageImage.setColorFilter(AppUtils.getIntPref(AppUtils.getColor(R.color.page_color_yellow_light), "mus_haf_color_background"), PorterDuff.Mode.MULTIPLY);
            }
        }

        // The panel keeps showing on each open until hideFirstInfo stores the flag.
        if (AppUtils.getBooleanPref("isFirstBookOpen", true)) {
            RelativeLayout lo = findViewById(R.id.loFirstOpenInfo);
            lo.setVisibility(View.VISIBLE);
        }

        // A horizontal move of more than 150 px is a swipe, and a rightward one means the next
        // page. Otherwise the raw tap X decides: within 100 dp of the right edge goes back, within
        // 100 dp of the left edge goes forward, and the middle toggles full screen.
        pageImage.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpX = event.getX();

                        // Example: down at 400 and up at 200 is a 200 px move to the left, so
                        // prevPage runs; up at 350 instead is only 50 px, so it counts as a tap.
                        if (Math.abs(touchUpX - touchDownX) > 150) {
                            if (touchUpX > touchDownX) {
                                nextPage(v);
                            } else {
                                prevPage(v);
                            }
                        } else {
                            // Raw screen X is used so the edge zones line up with
                            // AppUtils.getScreenWidth.
                            if (event.getRawX() > AppUtils.getScreenWidth() - AppUtils.dpToPx(100)) {
                                prevPage(v);
                            } else if (event.getRawX() < AppUtils.dpToPx(100)) {
                                nextPage(v);
                            } else {
                                if (!isFullscreen) {
                                    hide();
                                    goFullScreen();
                                } else {
                                    show();
                                    exitFullScreen();
                                }
                                // Flipped only after the bars have been changed, so the next
                                // middle tap does the opposite.
                                isFullscreen = !isFullscreen;
                            }
                        }

                        break;
                }

                // Returning true consumes ACTION_DOWN, which is what lets this listener receive
                // the matching ACTION_UP.
                return true;
            }

            private void hide() {
                // hide action bar
                getSupportActionBar().hide();
            }

            private void show() {
                // show the app bar
                getSupportActionBar().show();
            }

            // Hides the status bar
            private void goFullScreen() {
                // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it has to be cleared
                // before full screen can take effect.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
            }

            private void exitFullScreen() {
                // Shows the status bar again
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Adding the force flag makes the status bar show again even if FLAG_FULLSCREEN is
                // set elsewhere.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        });

        // This title from the intent holds only until loadPage, which for an in-range page
        // replaces it with the surah of that page's first verse.
        if (getIntent().hasExtra("selected_surah")) {
            setTitle("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(selectedSurah));
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 0 marks a colour that has never been saved.
        textColor = AppUtils.getIntPref(0, "mus_haf_color_text");
        backgroundColor = AppUtils.getIntPref(0, "mus_haf_color_background");
        invertImage = AppUtils.getBooleanPref("mus_haf_color_invert_image", false);

        if (textColor == 0) {
            if (AppUtils.isNightMode()) {
                textColor = AppUtils.getColor(R.color.white);
            } else {
                textColor = AppUtils.getColor(R.color.black);
            }
        }

        // With no saved background, night mode uses black with an inverted page and day mode uses
        // light yellow without inversion. With a saved background, the saved invert flag stays.
        if (backgroundColor == 0) {
            if (AppUtils.isNightMode()) {
                backgroundColor = AppUtils.getColor(R.color.black);
                invertImage = true;
            } else {
                backgroundColor = AppUtils.getColor(R.color.page_color_yellow_light);
                invertImage = false;
            }
        }

        pageNumberView.setTextColor(textColor);
        mainLayout.setBackgroundColor(backgroundColor);

        // Runs after the colours are settled, because loadPage reads backgroundColor and
        // invertImage.
        loadPage();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_ayah_mushaf, menu);
        // Kept so updateBookmarkIcon can swap the bookmark menu icon.
        optionsMenu = menu;
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.menu_tafseer) {
            // The tafseer dialog receives every verse of the current page.
            DialogUtils.showTafseerDialog(QuranDbHelper.getVersesOfPage(currentPage));
            return true;
        } else if (id == R.id.menu_audio) {
            // Audio normally starts at the page's first verse. If the activity was opened for a
            // surah and the user has since left the opening page, it starts at verse 1 of that
            // surah instead. Removing selected_surah in loadPage's download callback turns this
            // back to the page's first verse.
            Ayah ayah = QuranDbHelper.getVersesOfPage(currentPage).get(0);

            if (getIntent().hasExtra("selected_surah")) {
                if (currentPage != getIntent().getIntExtra("selected_page", 1)) {
                    AyahAudioDialog.showAudioDialog(getIntent().getIntExtra("selected_surah", 1), 1, false,
                            true, false);
                } else {
                    AyahAudioDialog.showAudioDialog(ayah.surah, ayah.ayah, false, true, true);
                }
            } else {
                AyahAudioDialog.showAudioDialog(ayah.surah, ayah.ayah, false,
                        true, true);

            }
            return true;

        } else if (id == R.id.menu_bookmark_book) {
            // Bookmark
            if (QuranDbHelper.isBookmarked(currentPage, 0)) {
                MessageHelper.showBookmarkRemoved("\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
            } else {
                MessageHelper.showBookmarkAdded("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
            }

            QuranDbHelper.toggleBookmark(currentPage, 0);
            updateBookmarkIcon();

            return true;

        } else if (id == android.R.id.home) {
            finish();
            return true;

        } else if (id == R.id.menu_jump_main) {
            DialogUtils.showJumpToAyahDialog(-1, -1, this);
            return true;
        } else if (id == R.id.menu_config) {

            // The config dialog lists twelve colour presets. The first six are white text on dark
            // backgrounds with true as the third argument; the last six are black text on light
            // backgrounds with false. They appear in a non-scrolling FrogoRecyclerView bound by
            // SurahCardBinder.
            final Dialog dialog = new Dialog(AppUtils.appContext, R.style.alert_fullscreen);

            dialog.setTitle("\u0695\u06ce\u0643\u062e\u0633\u062a\u0646\u06cc \u0634\u06ce\u0648\u06d5\u06cc \u0626\u0627\u06cc\u06d5\u062a");
            dialog.setContentView(R.layout.show_config_mushaf);

            dialog.findViewById(R.id.btnClose)
                    .setOnClickListener(new CloseMushafConfigListener(dialog));

            FrogoRecyclerView layoutCardRecyclerView = dialog.findViewById(R.id.frgColors);
            ArrayList<MushafColorOption> mList = new ArrayList<>();

            mList.add(new MushafColorOption(AppUtils.getColor(R.color.white), AppUtils.getColor(R.color.black), true));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.white), AppUtils.getColor(R.color.colorBackgroundLighter), true));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.white), AppUtils.getColor(R.color.page_color_blue_dark), true));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.white), AppUtils.getColor(R.color.page_color_green_dark), true));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.white), AppUtils.getColor(R.color.page_color_yellow_dark), true));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.white), AppUtils.getColor(R.color.page_color_red_dark), true));

            mList.add(new MushafColorOption(AppUtils.getColor(R.color.black), AppUtils.getColor(R.color.white), false));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.black), AppUtils.getColor(R.color.page_color_yellow_light), false));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.black), AppUtils.getColor(R.color.page_color_yellow_light_2), false));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.black), AppUtils.getColor(R.color.page_color_blue_light), false));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.black), AppUtils.getColor(R.color.page_color_green_light), false));
            mList.add(new MushafColorOption(AppUtils.getColor(R.color.black), AppUtils.getColor(R.color.page_color_red_light), false));

            SurahCardBinder surahCardBinder = new SurahCardBinder();

            RecyclerBuilder recyclerBuilder = layoutCardRecyclerView.createRequest();
            recyclerBuilder.layoutRes(R.layout.layout_card_single_item);
            recyclerBuilder.items(mList);
            recyclerBuilder.binder(surahCardBinder);
            recyclerBuilder.setScrollable(false);
            recyclerBuilder.build();

            // The window attributes are edited in place before show, placing the dialog at the top
            // and adding the enter animation only when animations are enabled.
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.TOP;
            if (AppUtils.getBooleanPref("is_animation_enabled", true)) {
                wmlp.windowAnimations = R.style.enterFromTop;
            }

            dialog.show();

            return true;

        } else if (id == R.id.menu_dark) {
            boolean currentNightModeIsEnabled = AppUtils.isNightMode();
            // Flips the stored night-mode flag and redraws the current page in the colours
            // onCreate picks: a saved preset stays, and unset colours follow the new mode.
            AppUtils.putPref("isNightEnabled", !currentNightModeIsEnabled);
            if (AppUtils.getIntPref(0, "mus_haf_color_text") == 0) {
                textColor = AppUtils.getColor(currentNightModeIsEnabled ? R.color.black : R.color.white);
            }
            if (AppUtils.getIntPref(0, "mus_haf_color_background") == 0) {
                backgroundColor = AppUtils.getColor(currentNightModeIsEnabled ? R.color.page_color_yellow_light : R.color.black);
                invertImage = !currentNightModeIsEnabled;
            }
            // currentNightModeIsEnabled holds the mode before the flip. On leaving night mode with
            // a styled mushaf, the ImageView gets the same multiply tint onCreate applies by day;
            // otherwise its filter is cleared.
            if (currentNightModeIsEnabled && QuranDbHelper.getMushafStyle().length() > 0) {
                pageImage.setColorFilter(AppUtils.getIntPref(AppUtils.getColor(R.color.page_color_yellow_light), "mus_haf_color_background"), PorterDuff.Mode.MULTIPLY);
            } else {
                pageImage.clearColorFilter();
            }
            pageNumberView.setTextColor(textColor);
            mainLayout.setBackgroundColor(backgroundColor);

            loadPage();

            return true;
        }

        return false;
    }

    @Override
    public final void onDestroy() {
        // Records the current page as the last read at the current time, then asks MainActivity to
        // refresh. Failures there are only logged, so super.onDestroy still runs.
        int page = currentPage;
        QuranDbHelper.insertEvent(System.currentTimeMillis(), page, 0, QuranDbHelper.EVENT_MUSHAF_LAST_READ);

        try {
            MainActivity.updateHeaders();
            MainActivity.reloadLastRead();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set again on every resume, since loadPage and the dialogs opened here use
        // AppUtils.appContext as this activity.
        AppUtils.appContext = this;

        isVisible = true;

        // Show the tap-target guide while it is enabled
        if (AppUtils.getBooleanPref("taptarget_show_mushaf_info", true)) {
            // The guide waits 500 ms, and the preference is read again inside the delay, as it may
            // have changed meanwhile.
            AppUtils.runAfterDelay(500, new ActionCallback() {
                @Override
                public void onDelayed() {
                    final AppCompatActivity activity = AyahMushafActivity.this;

                    if (AppUtils.getBooleanPref("taptarget_show_mushaf_info", true)) {
                        try {
                            GuideBuilder guideBuilder = new GuideBuilder(activity);
                            // Six targets: three 100 px screen squares at mid-height (near the
                            // right edge, at the left edge, at the centre), then the audio,
                            // bookmark and tafseer menu items.
                            GuideItem[] guideItems = new GuideItem[6];

                            // Previous page
                            guideItems[0] = AppUtils.createDialogButton(
                                    new Rect(AppUtils.getScreenWidth() - 200, AppUtils.getScreenHeight() / 2, AppUtils.getScreenWidth() - 100, AppUtils.getScreenHeight() / 2 + 100),
                                    "\u06af\u06d5\u0695\u0627\u0646\u06d5\u0648\u06d5 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u067e\u06ce\u0634\u0648\u0648",
                                    "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0695\u0627\u0633\u062a\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u06af\u06d5\u0695\u0627\u0646\u06d5\u0648\u06d5 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u067e\u06ce\u0634\u0648\u0648 (\u06cc\u0627\u062e\u0648\u062f\u067e\u06d5\u0646\u062c\u06d5 \u0628\u062e\u0634\u06ce\u0646\u06d5)", ResourceHelper.Drawables.getDrawable(activity, R.drawable.ic_keyboard_arrow_right));

                            // Next page
                            guideItems[1] = AppUtils.createDialogButton(
                                    new Rect(0, AppUtils.getScreenHeight() / 2, 100, AppUtils.getScreenHeight() / 2 + 100),
                                    "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648",
                                    "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0686\u06d5\u067e\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648 (\u06cc\u0627\u062e\u0648\u062f \u067e\u06d5\u0646\u062c\u06d5 \u0628\u062e\u0634\u06ce\u0646\u06d5)", ResourceHelper.Drawables.getDrawable(activity, R.drawable.ic_keyboard_arrow_left));

                            // full screen
                            guideItems[2] = AppUtils.createDialogButton(
                                    new Rect(AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2, AppUtils.getScreenWidth() / 2 + 100, AppUtils.getScreenHeight() / 2 + 100),
                                    "\u067e\u0695\u0627\u0648\u067e\u0631\u0643\u0631\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5",
                                    "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0646\u0627\u0648\u06d5\u0695\u0627\u0633\u062a\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u067e\u0695\u0627\u0648\u067e\u0695 \u0643\u0631\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5 \u06cc\u0627\u062e\u0648\u062f \u0628\u06c6 \u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u0628\u06c6 \u0628\u0627\u0631\u06cc \u0626\u0627\u0633\u0627\u06cc\u06cc.", ResourceHelper.Drawables.getDrawable(activity, R.drawable.ic_fullscreen));

                            // Audio
                            guideItems[3] = AppUtils.createTooltipWithDrawable(activity.findViewById(R.id.menu_audio),
                                    "\u0644\u06ce\u062f\u0627\u0646\u06cc \u062f\u06d5\u0646\u06af",
                                    "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u06af\u0648\u06ce \u0628\u06af\u0631\u06cc\u062a \u0644\u06d5 \u0642\u0648\u0631\u0626\u0627\u0646\u06cc \u067e\u06cc\u0631\u06c6\u0632 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc \u0686\u06d5\u0646\u062f\u06cc\u0646 \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646 (\u06cc\u06d5\u0643\u062c\u0627\u0631 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0626\u06d5\u0648\u06ce\u062a \u0628\u06c6 \u06a9\u0627\u0631\u0643\u0631\u062f\u0646 \u0628\u06d5\u0628\u06ce \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a).", ResourceHelper.Drawables.getDrawable(activity, R.drawable.ic_audiotrack));

                            // Bookmark
                            guideItems[4] = AppUtils.createTooltip(activity.findViewById(R.id.menu_bookmark_book),
                                    "\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646",
                                    "\u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u0645 \u067e\u06d5\u0695\u06d5 \u0647\u06d5\u06b5\u06af\u0631\u06cc\u062a. \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06cc \u0633\u06d5\u0631\u06d5\u0643\u06cc \u0646\u06cc\u0634\u0627\u0646 \u062f\u06d5\u062f\u0631\u06ce\u06cc\u062a\u06d5\u0648\u06d5 \u0644\u06d5 \u0686 \u067e\u06d5\u0695\u06d5\u06cc\u06d5\u0643\u06cc\u062a \u0644\u06d5 \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u062f\u0627.");

                            // Tafseers
                            guideItems[5] = AppUtils.createTooltipWithDrawable(activity.findViewById(R.id.menu_tafseer),
                                    "\u062a\u06d5\u0641\u0633\u06cc\u0631\u06d5\u0643\u0627\u0646",
                                    "\u0644\u06d5\u0643\u0627\u062a\u06cc \u067e\u06ce\u0648\u06cc\u0633\u062a\u0628\u0648\u0648\u0646 \u0628\u06d5 \u062a\u06d5\u0641\u0633\u06cc\u0631\u06d5\u0643\u0627\u0646 \u062f\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5 \u0633\u06d5\u06cc\u0631\u06cc \u062a\u06d5\u0641\u0633\u06cc\u0631\u06d5\u06a9\u0627\u0646\u06cc \u0626\u06d5\u0645 \u067e\u06d5\u0695\u06d5 \u0628\u0643\u06d5\u06cc\u062a.", ResourceHelper.Drawables.getDrawable(activity, R.drawable.ic_ebook));

                            Collections.addAll(guideBuilder.targets, guideItems);

                            // MushafTapTargetListener receives the guide's events once it is
                            // shown.
                            guideBuilder.listener = new MushafTapTargetListener();

                            guideBuilder.show();

                        } catch (Exception e) {
                            // Any failure while building or showing the guide is logged, and the
                            // screen carries on without it.
                            ErrorLogger.log(e);
                        }
                    }
                }

            });
        }

        // After 250 ms, RefreshPageCallback syncs the bookmark marks with the stored state for
        // currentPage.
        AppUtils.runAfterDelay(250, new RefreshPageCallback());

    }

    @Override
    public final void onPause() {
        super.onPause();

        isVisible = false;
    }


}
