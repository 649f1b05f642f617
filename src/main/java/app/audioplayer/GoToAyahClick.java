/*
 * Opens the reading screen for the chosen surah, ayah or page, in whichever of three styles the
 * ayah-style setting selects. Style 0 opens the list screen with surah and ayah extras. Style 1
 * opens the PDF book screen, but only when the surah's PDF exists. Style 2 opens the mushaf screen
 * at a page taken from the page box or looked up from the pickers. Once an intent is built, the
 * activity behind AppUtils.appContext is finished unless MainActivity is active, and the new
 * screen is started.
 */
package app.audioplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.mode.ModeMapper;
import app.util2.AppUtils;
import app.util2.BackupFiles;

public final class GoToAyahClick implements View.OnClickListener {
    public final Context context;
    public final MaterialNumberPicker surahPicker;
    public final MaterialNumberPicker ayahPicker;
    public final EditText pageInput;

    public GoToAyahClick(Context ctx, MaterialNumberPicker surahPicker, MaterialNumberPicker ayahPicker,
                  EditText pageInput) {
        this.context = ctx;
        this.surahPicker = surahPicker;
        this.ayahPicker = ayahPicker;
        this.pageInput = pageInput;
    }

    @Override
    public void onClick(View v) {
        // ModeMapper turns the stored style into 0 for list, 1 for PDF book or 2 for mushaf.
        int styleOption = ModeMapper.ordinal(AppUtils.getAyahStyle());
        Intent intent = null;

        if (styleOption != 0) {
            if (styleOption == 1) {
                // PDF book style
                try {
                    // The PDF is named after the surah's unique title and looked up in the pdf
                    // folder; the same title is passed on as unique_title.
                    String filename = QuranDbHelper.getSurahUniqueTitle(this.surahPicker.getValue()) + ".pdf";
                    String folder = "pdf";
                    boolean fileExists = BackupFiles.fileExists(folder, filename);

                    if (fileExists) {
                        intent = new Intent(this.context, AyahBookActivity.class);
                        String surahUnique = QuranDbHelper.getSurahUniqueTitle(this.surahPicker.getValue());
                        intent.putExtra("unique_title", surahUnique);
                    } else {
                        // A missing file only shows a warning and returns, so no screen is closed
                        // or opened.
                        MessageHelper.showWarning("\u0641\u0627\u06cc\u0644\u06cc \u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u062f\u0627\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u06d5!");
                        return;
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                    MessageHelper.showError("\u0641\u0627\u06cc\u0644\u06d5\u0643\u06d5 \u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0628\u0643\u0631\u06ce\u062a\u06d5\u0648\u06d5 !");
                    return;
                }
            } else if (styleOption == 2) {
                // Mushaf style
                intent = new Intent(this.context, AyahMushafActivity.class);
                // A typed page wins over the pickers; only an empty box falls back to the page of
                // the chosen surah and ayah.
                if (!pageInput.getText().toString().isEmpty()) {
                    int pageNumber;
                    try {
                        pageNumber = Integer.parseInt(pageInput.getText().toString());
                    } catch (NumberFormatException e) {
                        // More digits than an int holds: out of range like any page past 604.
                        pageNumber = 0;
                    }
                    // Accepts pages 1 to 604: "604" passes, while "605" or "0" puts an error on
                    // the box and returns without navigating.
                    if (pageNumber <= 0 || pageNumber >= 605) {
                        pageInput.setError("\u0698\u0645\u0627\u0631\u06d5\u06cc \u067e\u06d5\u0695\u06d5 \u0644\u06d5 \u0646\u06ce\u0648\u0627\u0646 1 \u0628\u06c6 604");
                        return;
                    }
                    intent.putExtra("selected_page", pageNumber);
                } else {
                    int page = QuranDbHelper.getPageOf(this.surahPicker.getValue(), this.ayahPicker.getValue());
                    intent.putExtra("selected_page", page);
                }
            }
        } else {
            // Default list style
            AppUtils.savedParcel = null;
            intent = new Intent(this.context, AyahListActivity.class);
            // The list screen gets the raw picker values as selected_surah and selected_ayah.
            intent.putExtra("selected_surah", this.surahPicker.getValue());
            intent.putExtra("selected_ayah", this.ayahPicker.getValue());
        }

        // Close the current activity first unless the main activity is resumed
        if (!MainActivity.isActive) {
            ((Activity) AppUtils.appContext).finish();
        }

        this.context.startActivity(intent);
    }
}
