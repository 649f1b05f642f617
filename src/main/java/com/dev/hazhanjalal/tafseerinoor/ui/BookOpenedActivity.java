/*
 * Opens one PDF book from the app's backup storage in a page viewer, reopening it at the page
 * saved for that book and writing the current page back when the activity is destroyed. The book's
 * name from the launching intent is the key for both the preferences lookup (saved page, favourite
 * flag) and the book_data rows it updates. A seek bar, a jump-to-page dialog and the viewer all
 * move through zero-based page indexes, while stored pages are one-based, so one is added or
 * subtracted at each boundary. The options menu holds a night-mode toggle at position 0 and a
 * favourite toggle at position 1, and both icons are refreshed from current state.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.Locale;

import app.callbacks.ActionCallback;
import app.db.QuranDbHelper;
import app.audioplayer.DialogHelper;
import app.handlers.PdfPageCallbacks;
import app.handlers.PdfTouchListener;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import pdfsource.PdfFileSource;
import app.support.PrefsHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;

public class BookOpenedActivity extends AppCompatActivity {

    /**
     * Fallback for the "selected_page" intent extra when the launcher did not supply one.
     */
    public static final int DEFAULT_VALUE = 0;
    public TextView pageNumberText, nextLabel, prevLabel;
    public LinearLayout seekLayout;
    public PDFView pdfView;
    public SeekBar pageSeekBar;
    /**
     * Key for the book's stored record, taken from the "custom_pdf" extra in onCreate and also
     * used as the PDF's base file name.
     */
    public String bookName = "";
    public int selectedPage = 0;
    public boolean nightMode = false;
    public Menu optionsMenu;
    public String pdfFileName = "";
    public String pdfFolder = "";

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // AppUtils.appContext is a static field that other code reads as the current screen, for
        // example BookmarkSearchCommentActivity casts it to Activity to post UI work, so each
        // activity sets it when it comes to the front.
        AppUtils.appContext = BookOpenedActivity.this;

        // The recolour and icon refresh run 500 ms after resuming rather than at once.
        AppUtils.runAfterDelay(500, new ActionCallback() {
            @Override
            public void onAction() {
                updatePageLabelColor(BookOpenedActivity.this);
                updateFavoriteIcon();
            }
        });
    }

    /**
     * Stored pages are one-based and the viewer's page is zero-based. With atPage 5 the saved
     * index is 4, so the label turns red only while page index 4 is showing and blue on any other
     * page. If the lookup throws, bookPage 0 gives -1, which matches no page, so the label stays
     * blue.
     */
    public static void updatePageLabelColor(BookOpenedActivity context) {
        int bookPage;
        try {
            bookPage = PrefsHelper.findBookByUniqueText(context.bookName).atPage;
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            bookPage = 0;
        }
        if (bookPage - 1 == context.pdfView.getCurrentPage()) {
            AppUtils.setBackgroundColorFilter(AppUtils.getColor(R.color.colorRedChosen), context.pageNumberText);
        } else {
            AppUtils.setBackgroundColorFilter(AppUtils.getColor(R.color.colorBlueChosen), context.pageNumberText);
        }
    }

    /**
     * optionsMenu is null until onCreateOptionsMenu has run, so calls made before then, such as
     * the one at the end of onCreate, change nothing. onCreateOptionsMenu calls this again once
     * the menu exists.
     */
    public final void updateFavoriteIcon() {
        if (PrefsHelper.isFavoriteBook(bookName)) {
            if (optionsMenu != null) {
                optionsMenu.getItem(1).setIcon(AppUtils.getDrawable(R.drawable.ic_baseline_star_24));
            }
        } else {
            if (optionsMenu != null) {
                optionsMenu.getItem(1).setIcon(AppUtils.getDrawable(R.drawable.ic_baseline_star_border_24));
            }
        }
    }

    public void hideFirstInfo(View view) {
        view.setVisibility(View.GONE);
        // Clearing this flag stops onCreate from showing the first-open hint the next time any
        // book is opened.
        AppUtils.putPref("isFirstBookOpen", false);
    }

    public void jumpToPage(View view) {
        DialogHelper.showInputDialog(this, "\u0695\u06c6\u0634\u062a\u0646 \u0628\u06c6 \u067e\u06d5\u0695\u06d5",
                "\u0698\u0645\u0627\u0631\u06d5\u06cc \u0626\u06d5\u0648 \u067e\u06d5\u0695\u06d5 \u0628\u0646\u0648\u0648\u0633\u06d5 \u0626\u06d5\u062a\u06d5\u0648\u06ce\u062a \u0633\u06d5\u0631\u062f\u0627\u0646\u06cc \u0628\u0643\u06d5\u06cc\u062a.\n\u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 [1-" +
                        pdfView.getPageCount() + "]",
                "\u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 [1-" + pdfView.getPageCount() + "]",
                new ActionCallback() {
                    @Override
                    public void onAction() {
                        // The user types a one-based page number. One is subtracted before passing
                        // it on, so 1 becomes 0. A number too long for an int is refused with the
                        // range.
                        try {
                            pdfView.jumpTo(Integer.parseInt((String) value) - 1, true);
                        } catch (NumberFormatException e) {
                            MessageHelper.showError("\u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 [1-" + pdfView.getPageCount() + "]");
                        }
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_opened);

        // The screen is kept on unless the user has set this preference to false, because an unset
        // preference counts as true.
        if (AppUtils.getBooleanPref("always_keep_screen", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        bookName = getIntent().getStringExtra("custom_pdf");
        pdfFileName = bookName + ".pdf";

        pdfFolder = getIntent().getStringExtra("custom_pdf_folder");

        pageSeekBar = findViewById(R.id.skBar);
        pdfView = findViewById(R.id.pdfView);
        seekLayout = findViewById(R.id.loSeek);
        pageNumberText = findViewById(R.id.pageNumber);
        nextLabel = findViewById(R.id.lblNext);
        prevLabel = findViewById(R.id.lblPrev);

        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        // The hint labels are only swapped when the first-open hint is about to be shown.
        if (AppUtils.getBooleanPref("isFirstBookOpen", true)) {
            boolean isDirectionRtl = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL);

            // Swap the previous/next hints for right-to-left layouts
            if (isDirectionRtl) {
                String _prevLabelTemp = prevLabel.getText().toString();
                prevLabel.setText(nextLabel.getText().toString());
                nextLabel.setText(_prevLabelTemp);
            }

            findViewById(R.id.loFirstOpenInfo).setVisibility(View.VISIBLE);
        }

        selectedPage = getIntent().getIntExtra("selected_page", DEFAULT_VALUE);

        // Seek bar progress is used directly as a zero-based page index. fromUser is ignored, so
        // progress set from code also moves the viewer.
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar pageSeekBar, int progressValue, boolean fromUser) {
                pdfView.jumpTo(progressValue, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // SRC_IN keeps the thumb's own shape and replaces its colours with the fixed orange.
        pageSeekBar.getThumb().setColorFilter(Color.parseColor("#f39c12"), PorterDuff.Mode.SRC_IN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nightMode = AppUtils.isNightMode();

        int bookPage;
        try {
            // This lookup reads the same stored page as updatePageLabelColor, with the same
            // fallback to 0 when it fails.
            bookPage = PrefsHelper.findBookByUniqueText(bookName).atPage;
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            bookPage = 0;
        }
        selectedPage = bookPage - 1;

        try {
            // The file is resolved from the intent's folder and bookName plus ".pdf". Any failure
            // in locating, wrapping or loading it is logged and onCreate carries on, leaving the
            // viewer without a document.
            File pdfFile = BackupFiles.getBackupFile(pdfFolder, pdfFileName);
            PdfFileSource pdfSource = new PdfFileSource(pdfFile);

            // Configure the viewer and load the document
            PDFView.Configurator configurator = pdfView.new Configurator(pdfSource);
            configurator.h = false;
            configurator.b = true;
            configurator.g = selectedPage;
            configurator.i = true;
            configurator.l = true;
            configurator.m = true;
            configurator.k = true;
            configurator.c = new PdfPageCallbacks(BookOpenedActivity.this);
            configurator.e = new PdfTouchListener(BookOpenedActivity.this);
            configurator.d = new PdfPageCallbacks(BookOpenedActivity.this);
            configurator.load();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        // Runs before the menu exists, so it only takes effect if optionsMenu was already set.
        updateFavoriteIcon();
    }

    @Override
    public final void onDestroy() {
        // The stored page is read before it is overwritten below, so the comparison sees the page
        // the book was opened at.
        int bookPage;
        try {
            bookPage = PrefsHelper.findBookByUniqueText(bookName).atPage;
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            bookPage = 0;
        }
        // A notice is shown only when the reader left on a different page from the stored one and
        // that page is not the first (index 0). Its text gives the page one-based and adds the
        // intent's title.
        if (bookPage - 1 != pdfView.getCurrentPage()) {
            if (pdfView.getCurrentPage() > 0) {
                MessageHelper.showInfo("\u067e\u06d5\u0695\u06d5\u06cc [" + (pdfView.getCurrentPage() + 1)
                        + "] \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627 \u0628\u06c6 \u0643\u062a\u06ce\u0628\u06cc ["
                        + getIntent().getStringExtra("title") + "]");
            }
        }

        String uniqueText = bookName;
        // Converts back to one-based. Index 9 is stored as at_page 10, which onCreate turns back
        // into index 9 next time.
        int atPage = pdfView.getCurrentPage() + 1;
        try {
            if (QuranDbHelper.tnBooksDb == null) {
                MessageHelper.showError("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } else {
                String query = String.format("UPDATE book_data SET at_page='%s' WHERE unique_text='%s'",
                        AppUtils.toEnglishDigits(Integer.valueOf(atPage)), String.valueOf(uniqueText).replace("'", "''"));
                QuranDbHelper.tnBooksDb.execSQL(query);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        // The book list is refreshed after the save so it can show the new page.
        BookListActivity.refreshBookList();

        // The base onDestroy is called last, after the viewer has been read and the row saved.
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_book_opened, menu);

        optionsMenu = menu;

        // Menu item 0 is the night-mode toggle. It shows the day icon while night mode is on, so
        // the icon names the mode a tap switches to.
        if (AppUtils.isNightMode()) {
            menu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_day_mode));
        } else {
            menu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_night_mode));
        }

        updateFavoriteIcon();

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            if (item.getItemId() == R.id.menu_dark) {
                // The nightMode field, not AppUtils.isNightMode(), decides the direction of the
                // toggle. It starts from the app setting in onCreate and is flipped here along
                // with the viewer.
                if (nightMode) {
                    pdfView.setNightMode(false);
                    nightMode = false;
                } else {
                    pdfView.setNightMode(true);
                    nightMode = true;
                }

                if (nightMode) {
                    optionsMenu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_day_mode));
                } else {
                    optionsMenu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_night_mode));
                }

                // The current index is captured before the jump to page 0 so the viewer can be
                // sent straight back to the page the reader was on.
                final int currentPage = pdfView.getCurrentPage();
                pdfView.jumpTo(0, false);

                pdfView.jumpTo(currentPage, false);

                return true;
            } else if (item.getItemId() == R.id.menu_bookmark_book) {
                // The message is chosen from the favourite state before the database write, so it
                // describes the change being made.
                if (PrefsHelper.isFavoriteBook(bookName)) {
                    MessageHelper.showError("\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                } else {
                    MessageHelper.showSuccess("\u0632\u06cc\u0627\u062f\u0643\u0631\u0627 \u0628\u06c6 \u062e\u0648\u0627\u0632\u0631\u0627\u0648\u06d5\u0643\u0627\u0646");
                }

                String uniqueText = bookName;
                long timeStamp = System.currentTimeMillis();

                try {
                    if (QuranDbHelper.tnBooksDb == null) {
                        MessageHelper.showError("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                    } else {
                        // A favourite book is un-marked by resetting its time to 0
                        QuranDbHelper.tnBooksDb.execSQL("UPDATE book_data SET fav_time=? WHERE unique_text=?",
                                new Object[]{PrefsHelper.isFavoriteBook(uniqueText) ? 0L : timeStamp, uniqueText});
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }

                // Reloads the star from isFavoriteBook so it follows the new state.
                updateFavoriteIcon();

                return true;
            }
        } else {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
