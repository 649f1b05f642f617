/*
 * Shows a PDF book in a zoomable page viewer, with a page seek bar, bookmarks, night mode and a
 * link to the next surah. The book is either a bundled surah file, found by the "unique_title"
 * extra among backup files, or a custom PDF path from the "custom_pdf" or "custom_pdf_from_file"
 * extra, and customPdfPath being empty marks the bundled case. onCreate picks the mode, fills the
 * public fields and loads the viewer with one of two listener sets. The static helpers and the
 * listener classes read and write those public fields. onResume refreshes the bookmark menu after
 * a delay, and onDestroy records the current page as the last read place.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

import app.audioplayer.AyahAudioDialog;
import app.audioplayer.DialogHelper;
import app.audioplayer.DialogUtils;

import app.handlers.TapTargetPrefsListener;
import app.handlers.AyahBookCustomPageListener;
import app.handlers.AyahBookTouchHandler;
import app.handlers.AyahBookPageListener;
import app.handlers.AyahBookTapHandler;

/**
 * Most state is held in public fields so that handler classes and the static helpers below can
 * read and change it through the activity reference they are given.
 */
public class AyahBookActivity extends AppCompatActivity {

    /**
     * Page used when the intent carries no "selected_page" extra; pages here are zero-based
     * indexes.
     */
    public static final int START_PAGE = 0;

    /**
     * Set in onCreateOptionsMenu; items are reached by position, with 0 and 1 being the
     * bookmark-related items and 2 the night mode toggle.
     */
    public Menu optionsMenu;
    /**
     * Null for custom PDFs, otherwise the unique title with ".pdf" appended; several checks use
     * null here to mean "not a bundled surah book".
     */
    public String bookFileName;
    /**
     * Unique title of the following entry in MainActivity.surahs, or null for the last entry, an
     * unknown title or a custom PDF.
     */
    public String nextSurahTitle;
    public LinearLayout nextSurahLayout;
    public PDFView pdfView;
    public LinearLayout seekLayout;
    public SeekBar pageSeekBar;
    /**
     * Starts from the app-wide setting and is flipped by the night mode menu item.
     */
    public boolean nightMode;
    /**
     * Either the custom PDF path or the unique title without the ".pdf" suffix; used for name
     * lookups, surah number lookups and the "bargi_kteb"/"tajwid" exclusions.
     */
    public String bookId = "";
    public TextView prevLabel, nextLabel;
    public int initialPage = 0;
    /**
     * An empty string means a bundled book; this default must stay non-null because contains() and
     * isEmpty() are called on it.
     */
    public String customPdfPath = "";
    public TextView pageNumberView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_ayah_book);

        // Keep screen on, if the option is selected from settings
        if (app.util2.AppUtils.getBooleanPref("always_keep_screen", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Both custom extras are handled the same way; if both are present, "custom_pdf" wins
        // because it is checked first.
        if (getIntent().hasExtra("custom_pdf")) {
            customPdfPath = getIntent().getStringExtra("custom_pdf");
            bookId = customPdfPath;
            bookFileName = null;
            nextSurahTitle = null;
        } else if (getIntent().hasExtra("custom_pdf_from_file")) {
            customPdfPath = getIntent().getStringExtra("custom_pdf_from_file");
            bookId = customPdfPath;
            bookFileName = null;
            nextSurahTitle = null;
        }

        // Read here and possibly overridden on the next line, so a transliteration PDF always
        // opens in day mode whatever the setting.
        nightMode = app.util2.AppUtils.isNightMode();

        // set non night mode for Transliteration book
        if (customPdfPath.contains("kurdish_transliteration")) nightMode = false;

        // Initialize views
        pageSeekBar = findViewById(R.id.skBar);
        pdfView = findViewById(R.id.pdfView);
        seekLayout = findViewById(R.id.loSeek);
        pageNumberView = findViewById(R.id.pageNumber);
        nextLabel = findViewById(R.id.lblNext);
        prevLabel = findViewById(R.id.lblPrev);
        nextSurahLayout = findViewById(R.id.loNextSurah);

        // Bundled-book branch: every step in it relies on the "unique_title" extra being present.
        if (customPdfPath.isEmpty()) {
            String book = getIntent().getStringExtra("unique_title");
            bookFileName = book;
            bookId = bookFileName;

            // set next title, from the next entry of the surah list
            String nextTitle = null;
            // Linear search for the current title. For example, if the title sits at index 3 of 10
            // entries, nextTitle becomes the title at index 4. A match at the last index, or no
            // match at all, leaves it null.
            for (int i = 0; i < MainActivity.surahs.size(); i++)
                if (MainActivity.surahs.get(i).uniqueTitle.equals(book)) {
                    if (i != MainActivity.surahs.size() - 1) nextTitle = MainActivity.surahs.get(i + 1).uniqueTitle;
                    break;
                }
            nextSurahTitle = nextTitle;

            // Opens a fresh instance of this activity for the next surah and finishes this one, so
            // this instance's onDestroy still records its own last page.
            nextSurahLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(AyahBookActivity.this, AyahBookActivity.class);
                    i.putExtra("unique_title", nextSurahTitle);
                    startActivity(i);
                    finish();
                }
            });

            // bookId was assigned before this append and keeps the bare title: a title "x" gives
            // bookFileName "x.pdf" and bookId "x".
            if (!bookFileName.endsWith(".pdf")) bookFileName += ".pdf";

            // Titles not starting with "bargi_kteb" get a fixed prefix before the name looked up
            // from bookId; the others show the looked-up name alone.
            if (!bookFileName.startsWith("bargi_kteb"))
                setTitle("\u0633\u0648\u0631\u0629 " + app.util2.AppUtils.getNameByKey(bookId));
            else setTitle(app.util2.AppUtils.getNameByKey(bookId));
        }

        // An explicit "title" extra overrides any title set above, in both modes.
        if (getIntent().hasExtra("title"))
            this.setTitle(getIntent().getStringExtra("title"));

        // swap buttons for RTL display
        if (app.util2.AppUtils.getBooleanPref("isFirstBookOpen", true)) {
            // An RTL default locale swaps the two label texts so that each label matches the side
            // the user sees it on.
            boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                    == View.LAYOUT_DIRECTION_RTL;
            if (isRTL) {
                String prevText = prevLabel.getText().toString();
                prevLabel.setText(nextLabel.getText().toString());
                nextLabel.setText(prevText);
            }

            // show a first time instruction dialog
            RelativeLayout firstOpenInfo = findViewById(R.id.loFirstOpenInfo);
            firstOpenInfo.setVisibility(View.VISIBLE);
        }

        // Set last read page
        initialPage = getIntent().getIntExtra("selected_page", START_PAGE);

        // The two branches differ in the source object built from the file or the path, the h
        // flag, the value given to g, and the listener and handler classes; the other settings
        // match.
        if (customPdfPath.isEmpty()) {
            // Read pdf file
            File book = app.util2.BackupFiles.getBackupFile("pdf", bookFileName);

            // Load the PDF
            PDFView.Configurator configurator = pdfView.new Configurator(new q5.c_2(book));
            configurator.h = false;
            configurator.b = true;
            configurator.g = initialPage;
            configurator.i = true;
            configurator.l = true;
            configurator.m = true;
            configurator.k = true;
            // Two separate AyahBookPageListener instances are assigned to c and d rather than one
            // shared object.
            configurator.c = new AyahBookPageListener(this);
            configurator.e = new AyahBookTapHandler(this);
            configurator.d = new AyahBookPageListener(this);
            // Loading starts here; page count and current page read from pdfView are only
            // meaningful once the document has loaded.
            configurator.load();
        } else {
            // Load the PDF
            PDFView.Configurator configurator = pdfView.new Configurator(new q5.a_2(customPdfPath, 0, 0));
            configurator.h = true;
            configurator.b = true;
            configurator.g = 0;
            configurator.i = true;
            configurator.l = true;
            configurator.m = true;
            configurator.k = true;
            configurator.c = new AyahBookCustomPageListener(this);
            configurator.e = new AyahBookTouchHandler(this);
            configurator.d = new AyahBookCustomPageListener(this);
            configurator.load();
        }

        // Seek bar listener
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int page, boolean fromUser) {
                pdfView.jumpTo(page, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Set seek bar color
        pageSeekBar.getThumb().setColorFilter(Color.parseColor("#f39c12"), PorterDuff.Mode.SRC_IN);

        // Show back button at header
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Show the first-time tutorial for the book screen
    public static void showBookInfoTutorial(AyahBookActivity activity) {
        // Runs only while the "taptarget_show_book_info" preference is true; if it is false,
        // nothing is built.
        if (app.util2.AppUtils.getBooleanPref("taptarget_show_book_info", true)) {
            try {
                guide.GuideBuilder taptargetSequence = new guide.GuideBuilder(activity);
                // Exactly eight targets, shown in array order once added to the builder's list
                // below.
                guide.GuideItem[] targets = new guide.GuideItem[8];
                // A 100-by-100 rectangle at the left edge, starting at half the screen height. For
                // example, on a 1920-pixel-tall screen it spans y 960 to 1060.
                Rect leftRect = new Rect(0, app.util2.AppUtils.getScreenHeight() / 2, 100, app.util2.AppUtils.getScreenHeight() / 2 + 100);
                targets[0] = app.util2.AppUtils.createDialogButton(leftRect,
                        "\u06af\u06d5\u0695\u0627\u0646\u06d5\u0648\u06d5 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u067e\u06ce\u0634\u0648\u0648",
                        "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0686\u06d5\u067e\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u06af\u06d5\u0695\u0627\u0646\u06d5\u0648\u06d5 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u067e\u06ce\u0634\u0648\u0648 (\u06cc\u0627\u062e\u0648\u062f\u067e\u06d5\u0646\u062c\u06d5 \u0628\u062e\u0634\u06ce\u0646\u06d5)",
                        ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_left));
                // The right-hand rectangle spans from 200 to 100 pixels short of the screen width,
                // at the same height as the left one.
                targets[1] = app.util2.AppUtils.createDialogButton(
                        new Rect(app.util2.AppUtils.getScreenWidth() - 200, app.util2.AppUtils.getScreenHeight() / 2, app.util2.AppUtils.getScreenWidth() - 100, app.util2.AppUtils.getScreenHeight() / 2 + 100),
                        "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648",
                        "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0695\u0627\u0633\u062a\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u06cc \u062f\u0627\u0647\u0627\u062a\u0648\u0648 (\u06cc\u0627\u062e\u0648\u062f \u067e\u06d5\u0646\u062c\u06d5 \u0628\u062e\u0634\u06ce\u0646\u06d5)",
                        ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_right));
                // This target and the next use the same rectangle, starting at the screen centre.
                targets[2] = app.util2.AppUtils.createDialogButton(
                        new Rect(app.util2.AppUtils.getScreenWidth() / 2, app.util2.AppUtils.getScreenHeight() / 2, app.util2.AppUtils.getScreenWidth() / 2 + 100, app.util2.AppUtils.getScreenHeight() / 2 + 100),
                        "\u067e\u0695\u0627\u0648\u067e\u0631\u0643\u0631\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5",
                        "\u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0646\u0627\u0648\u06d5\u0695\u0627\u0633\u062a\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u06c6 \u067e\u0695\u0627\u0648\u067e\u0695 \u0643\u0631\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5 \u06cc\u0627\u062e\u0648\u062f \u0628\u06c6 \u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u0628\u06c6 \u0628\u0627\u0631\u06cc \u0626\u0627\u0633\u0627\u06cc\u06cc.",
                        ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen));
                targets[3] = app.util2.AppUtils.createDialogButton(
                        new Rect(app.util2.AppUtils.getScreenWidth() / 2, app.util2.AppUtils.getScreenHeight() / 2, app.util2.AppUtils.getScreenWidth() / 2 + 100, app.util2.AppUtils.getScreenHeight() / 2 + 100),
                        "\u0646\u0632\u06cc\u0643 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5",
                        "\u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u062f\u0648\u0648\u062c\u0627\u0631 \u062f\u06d5\u0633\u062a \u0628\u062f\u06d5\u06cc\u062a \u0644\u06d5 \u0634\u0627\u0634\u06d5\u0643\u06d5 \u0628\u06c6 \u0646\u0632\u06cc\u0643 \u0643\u0631\u062f\u0646\u06d5\u0648\u06d5 (\u06cc\u0627\u062e\u0648\u062f \u0642\u0631\u0646\u0648\u0686\u0643 \u06af\u0631\u062a\u0646 \u0628\u06d5 \u062f\u0648\u0648 \u067e\u06d5\u0646\u062c\u06d5)",
                        ContextCompat.getDrawable(activity, R.drawable.ic_zoom_in));
                // Targets 4 to 7 point at real views instead of fixed rectangles: the seek bar,
                // the page number and two menu items looked up by id.
                targets[4] = app.util2.AppUtils.createTooltipWithDrawable(activity.pageSeekBar,
                        "\u067e\u06d5\u0695\u0627\u0646\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5",
                        "\u062f\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06d5\u0695\u06ce\u06af\u06d5\u06cc \u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u06cc \u062e\u0648\u0627\u0631\u06d5\u0648\u06d5 \u0628\u0686\u06cc\u062a \u0628\u06c6 \u067e\u06d5\u0695\u06d5\u0643\u0627\u0646\u06cc \u062a\u0631 ",
                        ContextCompat.getDrawable(activity, R.drawable.ic_hdr_strong));
                targets[5] = app.util2.AppUtils.createTooltipWithDrawable(activity.pageNumberView,
                        "\u067e\u06d5\u0695\u0627\u0646\u062f\u0646\u06cc \u067e\u06d5\u0695\u06d5",
                        "\u06cc\u0627\u062e\u0648\u062f \u0644\u06d5 \u0695\u06ce\u06af\u06d5\u06cc \u0628\u06d5\u0634\u06cc \u0695\u0627\u0633\u062a\u06d5\u0648\u06d5 \u0698\u0645\u0627\u0631\u06d5\u06cc \u067e\u06d5\u0695\u06d5\u0643\u06d5 \u0628\u0646\u0648\u0648\u0633\u06cc\u062a",
                        ContextCompat.getDrawable(activity, R.drawable.ic_format_list_numbered));
                targets[6] = app.util2.AppUtils.createTooltipWithDrawable(activity.findViewById(R.id.menu_audio),
                        "\u0644\u06ce\u062f\u0627\u0646\u06cc \u062f\u06d5\u0646\u06af",
                        "\u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5\u0648\u06d5 \u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u06af\u0648\u06ce \u0628\u06af\u0631\u06cc\u062a \u0644\u06d5 \u0642\u0648\u0631\u0626\u0627\u0646\u06cc \u067e\u06cc\u0631\u06c6\u0632 \u0628\u06d5 \u062f\u06d5\u0646\u06af\u06cc \u0686\u06d5\u0646\u062f\u06cc\u0646 \u0642\u0648\u0631\u0626\u0627\u0646 \u062e\u0648\u06ce\u0646 (\u06cc\u06d5\u0643\u062c\u0627\u0631 \u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0626\u06d5\u0648\u06ce\u062a \u0628\u06c6 \u06a9\u0627\u0631\u0643\u0631\u062f\u0646 \u0628\u06d5\u0628\u06ce \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a).",
                        ContextCompat.getDrawable(activity, R.drawable.ic_audiotrack));
                targets[7] = app.util2.AppUtils.createTooltip(activity.findViewById(R.id.menu_bookmark_book),
                        "\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646",
                        "\u0626\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u0644\u06ce\u0631\u06d5\u0648\u06d5 \u0626\u06d5\u0645 \u067e\u06d5\u0695\u06d5 \u0647\u06d5\u06b5\u06af\u0631\u06cc\u062a. \u0644\u06d5 \u067e\u06d5\u0695\u06d5\u06cc \u0633\u06d5\u0631\u06d5\u0643\u06cc \u0646\u06cc\u0634\u0627\u0646 \u062f\u06d5\u062f\u0631\u06ce\u06cc\u062a\u06d5\u0648\u06d5 \u0644\u06d5 \u0686 \u067e\u06d5\u0695\u06d5\u06cc\u06d5\u0643\u06cc\u062a \u0644\u06d5 \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u062f\u0627.");
                // Appends to the builder's public target list in array order.
                Collections.addAll(taptargetSequence.targets, targets);

                taptargetSequence.listener = new TapTargetPrefsListener();
                taptargetSequence.build();
            } catch (Exception e) {
                app.logging.ErrorLogger.log(e);
            }
        }
    }

    /**
     * Acts only on bundled surah books whose id contains neither "bargi_kteb" nor "tajwid"; for
     * other books the layout's visibility is left untouched.
     */
    public static void updateNextSurahVisibility(AyahBookActivity activity) {
        if (activity.bookFileName != null && !activity.bookId.contains("bargi_kteb") && !activity.bookId.contains("tajwid")) {
            // Shown only on the last page, when a next title exists and its PDF is present. For
            // example, with 12 pages the current page must be 11, since pages are zero-based. In
            // every other case the layout is hidden.
            if (activity.nextSurahTitle != null && activity.pdfView.getCurrentPage() == activity.pdfView.getPageCount() - 1
                    && app.util2.BackupFiles.fileExists("pdf", activity.nextSurahTitle + ".pdf")) {
                // show next surah
                if (activity.pdfView.getCurrentPage() == activity.pdfView.getPageCount() - 1)
                    activity.nextSurahLayout.setVisibility(View.VISIBLE);
            } else {
                // hide next surah
                activity.nextSurahLayout.setVisibility(View.GONE);
            }
        }
    }

    // Hide the info dialog, after the first setup
    public void hideFirstInfo(View view) {
        // Clearing the preference means the overlay and the label swap in onCreate are skipped on
        // later opens.
        view.setVisibility(View.GONE);
        app.util2.AppUtils.putPref("isFirstBookOpen", false);
    }

    // Move to a page number
    public void jumpToPage(View view) {
        // The range text is built from the page count at the moment the dialog opens and is shown
        // as one-based, 1 to the count.
        DialogHelper.showInputDialog(this, "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5",
                "\u0698\u0645\u0627\u0631\u06d5\u06cc \u0626\u06d5\u0648 \u067e\u06d5\u0695\u06d5 \u0628\u0646\u0648\u0648\u0633\u06d5 \u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u0633\u06d5\u0631\u062f\u0627\u0646\u06cc \u0628\u0643\u06d5\u06cc\u062a.\n\u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 [1-" + pdfView.getPageCount() + "]",
                "\u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 [1-" + pdfView.getPageCount() + "]",
                new app.callbacks.ActionCallback() {
                    @Override
                    public void run() {
                        // Converts the one-based input to a zero-based index: typing "5" jumps to
                        // index 4. The viewer keeps the page within the document; a number too
                        // long for an int is refused with the range.
                        try {
                            pdfView.jumpTo(Integer.parseInt((String) value) - 1, true);
                        } catch (NumberFormatException e) {
                            // The error repeats the same one-based range that was shown in the
                            // dialog.
                            app.messages.MessageHelper.showError("\u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 [1-" + pdfView.getPageCount() + "]");
                        }
                    }
                });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ayah_book, menu);
        // Kept so that updateBookmarkMenu and the night mode item can change items after
        // inflation.
        optionsMenu = menu;

        // Change night mode icon
        if (app.util2.AppUtils.isNightMode()) {
            menu.getItem(2).setIcon(app.util2.AppUtils.getDrawable(R.drawable.ic_day_mode));
        } else {
            menu.getItem(2).setIcon(app.util2.AppUtils.getDrawable(R.drawable.ic_night_mode));
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // The rest of the method runs after the superclass teardown and reads pdfView's current
        // page directly.
        super.onDestroy();

        try {
            // Custom PDFs also pass this test unless their path contains one of the two excluded
            // substrings.
            if (!bookId.contains("bargi_kteb") && !bookId.contains("tajwid")) {
                // save last read before leaving
                app.db.QuranDbHelper.addEvent(app.db.QuranDbHelper.getSurahNumberByTitle(bookId), pdfView.getCurrentPage());

                // update the header
                MainActivity.updateHeaders();
                // Headers are updated before the last-read list is reloaded, and both follow the
                // new event being stored.
                MainActivity.reloadLastRead();
            }
        } catch (Exception e) {
            // A failed save or refresh is logged so that destroying the activity does not throw.
            app.logging.ErrorLogger.log(e);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_tafseer:
                // Consumed without doing anything.
                return true;
            case R.id.menu_audio:
                // Looks up the surah number from bookId and passes 1 along with fixed flags.
                AyahAudioDialog.showAudioDialog(app.db.QuranDbHelper.getSurahNumberByTitle(bookId), 1, false, true, false);
                return true;
            case R.id.menu_jump_main:
                // Both positional arguments are -1, and the activity is passed as the context.
                DialogUtils.showJumpToAyahDialog(-1, -1, this);
                return true;
            case R.id.menu_dark:
                // Flips the viewer and the field together so that they stay in step; the icon then
                // follows the new value.
                if (nightMode) {
                    pdfView.setNightMode(false);
                    nightMode = false;
                } else {
                    pdfView.setNightMode(true);
                    nightMode = true;
                }

                // Change night mode icon
                if (nightMode) {
                    optionsMenu.getItem(2).setIcon(app.util2.AppUtils.getDrawable(R.drawable.ic_day_mode));
                } else {
                    optionsMenu.getItem(2).setIcon(app.util2.AppUtils.getDrawable(R.drawable.ic_night_mode));
                }

                // fast page reload
                int selectedPage = pdfView.getCurrentPage();
                pdfView.jumpTo(0, false);
                pdfView.jumpTo(selectedPage, false);
                return true;
            case R.id.menu_bookmark_book:
                if (!bookId.contains("bargi_kteb") && !bookId.contains("tajwid")) {
                    // The message reflects the state before the toggle: already bookmarked gives
                    // the info message, otherwise the success message. The toggle and the menu
                    // refresh come after it.
                    if (app.db.QuranDbHelper.isBookmarked(app.db.QuranDbHelper.getSurahNumberByTitle(bookId), pdfView.getCurrentPage())) {
                        app.messages.MessageHelper.showInfo("\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                    } else {
                        app.messages.MessageHelper.showSuccess("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                    }
                    app.db.QuranDbHelper.toggleBookmark(app.db.QuranDbHelper.getSurahNumberByTitle(bookId), pdfView.getCurrentPage());
                    updateBookmarkMenu();
                    return true;
                } else return false;
            case android.R.id.home:
                finish();
                return true;
        }
        // Item ids not matched above also return false.
        return false;
    }

    public final void updateBookmarkMenu() {
        // Same bundled-surah test as updateNextSurahVisibility; only those books show menu items 0
        // and 1 and get a coloured page number.
        if (bookFileName != null && !bookId.contains("bargi_kteb") && !bookId.contains("tajwid")) {
            optionsMenu.getItem(0).setVisible(true);
            optionsMenu.getItem(1).setVisible(true);
            // The page number text turns red for a bookmarked page and blue otherwise, and item 1
            // swaps between the filled and outlined bookmark icons.
            if (app.db.QuranDbHelper.isBookmarked(app.db.QuranDbHelper.getSurahNumberByTitle(bookId), pdfView.getCurrentPage())) {
                app.util2.AppUtils.setTextColor(app.util2.AppUtils.getColor(R.color.colorRedChosen), pageNumberView);
                if (optionsMenu != null)
                    optionsMenu.getItem(1).setIcon(app.util2.AppUtils.getDrawable(R.drawable.ic_bookmark_flat));
            } else {
                app.util2.AppUtils.setTextColor(app.util2.AppUtils.getColor(R.color.colorBlueChosen), pageNumberView);
                if (optionsMenu != null)
                    optionsMenu.getItem(1).setIcon(app.util2.AppUtils.getDrawable(R.drawable.ic_bookmark_border));
            }
        } else {
            // Hides both items for custom PDFs and for the excluded book types.
            optionsMenu.getItem(0).setVisible(false);
            optionsMenu.getItem(1).setVisible(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Points the shared utility context at this activity so that later utility calls use it.
        app.util2.AppUtils.appContext = this;
        // The refresh is deferred by 500 ms instead of running inline, so it runs after this
        // resume pass, when optionsMenu and the loaded page are expected to be available.
        app.util2.AppUtils.runAfterDelay(500, new app.callbacks.ActionCallback() {
            @Override
            public void run() {
                updateBookmarkMenu();
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
