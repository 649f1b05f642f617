/*
 * Builds and shows the app's dialogs (jump to ayah, reading style, display settings, copy range,
 * popup message, font choice, location picker, tafseer list, note editor) and starts the search
 * and book screens through intents. Each dialog is inflated from a layout, takes its starting
 * state from preferences or the database, wires listener classes that receive the views they act
 * on, then sets window gravity and an optional entry animation before show. The static font labels
 * link two dialogs: showConfigDialog assigns them and the dismiss handler in showFontDialog
 * rewrites them. Searches become an SQL WHERE fragment through buildSearchClause and travel to the
 * results screen as an intent extra.
 */
package app.audioplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.pellaria.recycler.widget.FrogoRecyclerView;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.google.android.flexbox.FlexboxLayout;
import com.warkiz.widget.IndicatorSeekBar;

import recycler.RecyclerAdapter.ActionListener;
import recycler.RecyclerBuilder;
import recycler.ItemBinder;
import app.fonts.FontItem;
import app.callbacks.ActionCallback;
import app.mode.ModeMapper;
import app.messages.MessageHelper;
import app.logging.ErrorLogger;
import app.support.PrefsHelper;
import app.notification.NotificationHelper;
import app.ayah.Ayah;
import app.db.QuranDbHelper;
import app.prayer.DbSource;
import app.util2.AppUtils;
import app.util2.PopupData;
import app.util2.TajweedFormatter;

import java.util.ArrayList;

public final class DialogUtils {
    /**
     * Both labels are assigned by showConfigDialog. The dismiss handler in showFontDialog writes
     * the stored font name into whichever one matches isAyah, so showConfigDialog must have run
     * before a font dialog is dismissed.
     */
    public static TextView fontAyahLabel;
    public static TextView fontTafseerLabel;

    /**
     * Marked volatile, so a value written on one thread is visible to reads on another without
     * locking.
     */
    public static volatile boolean imageSaved;

    /**
     * disable other button when one button is clicked
     *
     * @param button clicked button
     */
    public static void uncheckOthers(CompoundButton button, boolean isChecked, RadioButton[] buttons) {
        // Only a check event does anything. Every button in the array whose view id differs from
        // the clicked one is unchecked. With ids 1, 2 and 3 and button 2 checked, buttons 1 and 3
        // are cleared. An uncheck event changes nothing.
        if (isChecked) {
            for (int i = 0; i < buttons.length; i++) {
                if (button.getId() != buttons[i].getId())
                    buttons[i].setChecked(false);
            }
        }
    }

    /**
     * Joins the prefix, a space, one of two fixed phrases chosen by long_message, another fixed
     * phrase and value into one message. The same flag also chooses the long or the short display
     * helper.
     */
    public static void showLabeledMessage(String prefix, String value, boolean long_message) {
        String message = prefix + " ";
        if (long_message)
            message += "\u0643\u0627\u0631\u0627 \u0643\u0631\u0627 ";
        else
            message += "\u0644\u06d5\u0643\u0627\u0631 \u062e\u0631\u0627 ";
        message += "\u0628\u06c6 \u0628\u0627\u0646\u06af\u06cc " + value;
        if (long_message) {
            MessageHelper.showLongMessage(message);
        } else {
            MessageHelper.showShortMessage(message);
        }
    }

    /**
     * Adds one LIKE test on column to an existing WHERE fragment, joined with OR when the fragment
     * is not empty. Word-by-word wraps the text as '% ab %', which needs a space on both sides, so
     * a word at the very start or end of the value does not match. Otherwise the test is '%ab%'
     * plus IS NOT NULL and NOT LIKE '' guards. Example: empty clause, column note, query ab, not
     * word-by-word gives note LIKE '%ab%' AND note IS NOT NULL AND note NOT LIKE ''. SQL AND binds
     * tighter than OR, so each guard stays with its own LIKE.
     */
    public static String buildSearchClause(String search_clause, String column, String query, boolean isWordByWord) {
        // quotes in the search text are doubled so they stay inside the SQL literal
        String escapedQuery = String.valueOf(query).replace("'", "''");
        if (search_clause.length() > 0) {
            search_clause += " OR " + column + " LIKE " + (isWordByWord ? "'% " : "'%")
                    + escapedQuery
                    + (isWordByWord ? " %'" : "%' " +
                    " AND " + column + " IS NOT NULL " +
                    " AND " + column + " NOT LIKE '' ");
        } else {
            search_clause += column + " LIKE " + (isWordByWord ? "'% " : "'%")
                    + escapedQuery
                    + (isWordByWord ? " %'" : "%' " +
                    "AND " + column + " IS NOT NULL " +
                    " AND " + column + " NOT LIKE ''");
        }
        return search_clause;
    }

    /**
     * Opens the jump dialog. A default_sura or default_ayah of -1 leaves that picker at its
     * initial value. The Go listener receives both pickers and the page field, and the two text
     * fields feed watchers bound to the pickers.
     */
    public static void showJumpToAyahDialog(int default_sura, int default_ayah, Context context) {
        // A surah list with fewer than 114 entries requests an activity restart. The method does
        // not return here and goes on building the dialog.
        if (MainActivity.surahs.size() < 114) {
            AppUtils.restartActivity();
        }
        final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_jump_to_ayah);

        MaterialNumberPicker npSurah = dialog.findViewById(R.id.npSurah);
        MaterialNumberPicker npAyah = dialog.findViewById(R.id.npAyah);
        EditText txtSurah = dialog.findViewById(R.id.txtSurah);
        EditText txtAyah = dialog.findViewById(R.id.txtAyah);
        EditText txtPage = dialog.findViewById(R.id.txtPageNumber);

        // Only mode 2 shows the page-number field. Modes 0 and 1 hide it, and any other mode keeps
        // the visibility set in the layout.
        switch (ModeMapper.toMode(AppUtils.getAyahStyle())) {
            case 2:
                txtPage.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 0:
                txtPage.setVisibility(View.GONE);
                break;
        }

        Button go = dialog.findViewById(R.id.goToSurah);
        ImageView ib_close = dialog.findViewById(R.id.btnClose);

        ib_close.setOnClickListener(new CloseJumpDialogListener(dialog));
        go.setOnClickListener(new GoToAyahClick(context, npSurah, npAyah, txtPage));
        txtSurah.addTextChangedListener(new AyahSearchWatcher(npSurah, npAyah));
        txtAyah.addTextChangedListener(new PickerTextWatcher(npAyah));

        try {
            // The names array always has 114 slots. In style 2, list entry i goes to slot i-1, so
            // a 115-entry list fills slots 0 to 113. Any failure here, such as an index outside
            // the array, is logged and leaves the surah picker unconfigured.
            if (MainActivity.surahs != null && MainActivity.surahs.size() > 100) {
                String[] surahs = new String[114];
                // in mushaf style the list starts one entry later
                for (int i = (AppUtils.getAyahStyle() == 2) ? 1 : 0; i < MainActivity.surahs.size(); i++) {
                    surahs[(AppUtils.getAyahStyle() == 2) ? i - 1 : i] = MainActivity.surahs.get(i).number + ". " + MainActivity.surahs.get(i).name;
                }
                // Picker values run from 1 to the array length and show "number. name" labels, so
                // picker value v displays slot v-1.
                npSurah.setMinValue(1);
                npSurah.setMaxValue(surahs.length);
                npSurah.setDisplayedValues(surahs);
                npSurah.setValue(1);
                npSurah.setOnValueChangedListener(new PickerMaxUpdater(npAyah));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }


        // The surah value is set first, then the ayah maximum (from QuranDbHelper.getAyahNumber),
        // then the ayah value. This order lets a default ayah up to that surah's count fit inside
        // the picker range.
        if (default_sura > -1) {
            npSurah.setValue(default_sura);
            npAyah.setMaxValue(QuranDbHelper.getAyahNumber(default_sura));
        }
        if (default_ayah > -1) {
            npAyah.setValue(default_ayah);
        }
        // Style 2 hides the ayah input and the ayah picker, and styles 1 and 3 show them. Style 0
        // and any other value keep the layout's setting.
        if (AppUtils.getAyahStyle() == 2) {
            txtAyah.setVisibility(View.GONE);
            npAyah.setVisibility(View.GONE);
        } else if (AppUtils.getAyahStyle() == 1) {
            txtAyah.setVisibility(View.VISIBLE);
            npAyah.setVisibility(View.VISIBLE);
        } else if (AppUtils.getAyahStyle() == 3) {
            txtAyah.setVisibility(View.VISIBLE);
            npAyah.setVisibility(View.VISIBLE);
        }
        // Pins the window to the top. The enter-from-top animation is used only when
        // is_animation_enabled is true (default true). setAttributes must run for these changes to
        // reach the window.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        if (AppUtils.getBooleanPref("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromTop;
        window.setAttributes(wlp);

        dialog.show();
    }

    /**
     * Starts AyahBookActivity from the application-wide context, passing a fixed PDF file name and
     * a fixed title as extras.
     */
    public static void openTransliterationBook() {
        Intent intent = new Intent(AppUtils.appContext, AyahBookActivity.class);
        intent.putExtra("custom_pdf", "kurdish_transliteration.pdf");
        intent.putExtra("title", "\u0695\u06ce\u0646\u0645\u0627\u06cc\u06cc \u0626\u06cc\u0645\u0644\u0627\u0626\u06cc \u0643\u0648\u0631\u062f\u06cc");
        AppUtils.appContext.startActivity(intent);
    }

    /**
     * Builds one OR-joined WHERE fragment covering every enabled source, in the order the flags
     * are listed, and opens BookmarkSearchCommentActivity with it. The two Quran text columns
     * search with normalizeArabicKaf, the three translation columns with normalizeKurdishHeh, and
     * sanahi and note with the raw query. If no flag is set, the clause stays empty.
     */
    public static void searchInTranslations(String query,
                                            boolean isSearchingInQuran,
                                            boolean isSearchingInArabic,
                                            boolean isSearchingInRaman,
                                            boolean isSearchingInAsan,
                                            boolean isSearchingInPoxta,
                                            boolean isSearchingInSanahi,
                                            boolean isSearchingInNotes,
                                            boolean isWordByWord) {
        String search_clause = "";
        if (isSearchingInQuran)
            search_clause = buildSearchClause(search_clause, "quran_withoutharkat", AppUtils.normalizeArabicKaf(query), isWordByWord);
        if (isSearchingInArabic)
            search_clause = buildSearchClause(search_clause, "quran_arabic", AppUtils.normalizeArabicKaf(query), isWordByWord);
        if (isSearchingInRaman)
            search_clause = buildSearchClause(search_clause, "translation_raman", AppUtils.normalizeKurdishHeh(query), isWordByWord);
        if (isSearchingInAsan)
            search_clause = buildSearchClause(search_clause, "translation_asan", AppUtils.normalizeKurdishHeh(query), isWordByWord);
        if (isSearchingInPoxta)
            search_clause = buildSearchClause(search_clause, "translation_puxta", AppUtils.normalizeKurdishHeh(query), isWordByWord);
        if (isSearchingInSanahi)
            search_clause = buildSearchClause(search_clause, "translation_sanahi", query, isWordByWord);
        if (isSearchingInNotes)
            search_clause = buildSearchClause(search_clause, "note", query, isWordByWord);

        Intent intent = new Intent(AppUtils.appContext, BookmarkSearchCommentActivity.class);
        intent.putExtra("getSearchResults", true);
        // The escaped character and the ASCII ? anywhere in the finished clause both become %, so
        // they act as wildcards: query a?b gives LIKE '%a%b%'. search_text carries the raw query,
        // not the normalized one.
        intent.putExtra("search_clause", search_clause.replaceAll("\u061f", "%").replaceAll("\\?", "%"));
        intent.putExtra("search_text", query);
        AppUtils.appContext.startActivity(intent);
    }

    /**
     * Shows the style chooser. setCancelable(false) keeps back presses and outside taps from
     * closing it. Each radio button's listener holds all three buttons, each row layout passes
     * taps to its own button, and the confirm listener receives the dialog and all three buttons.
     */
    public static void showChooseStyleDialog() {
        Context context = AppUtils.appContext;
        final Dialog dialog = new Dialog(context, R.style.alert);
        dialog.setContentView(R.layout.show_choose_style);
        dialog.setCancelable(false);
        RadioButton rdList = dialog.findViewById(R.id.rdList);
        RadioButton rdBook = dialog.findViewById(R.id.rdBook);
        RadioButton rdMushaf = dialog.findViewById(R.id.rdMushaf);
        LinearLayout loList = dialog.findViewById(R.id.loList);
        LinearLayout loBook = dialog.findViewById(R.id.loBook);
        LinearLayout loMushaf = dialog.findViewById(R.id.loMushaf);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);

        rdBook.setOnCheckedChangeListener(new RadioGroupCheckListener(rdBook, rdList, rdMushaf));
        rdList.setOnCheckedChangeListener(new ListRadioCheckListener(rdBook, rdList, rdMushaf));
        rdMushaf.setOnCheckedChangeListener(new RadioGroupSelectionListener(rdBook, rdList, rdMushaf));

        loBook.setOnClickListener(new CheckRadioListener(rdBook));

        loList.setOnClickListener(new SelectRadioListener(rdList));

        loMushaf.setOnClickListener(new CheckMushafRadioListener(rdMushaf));
        btnConfirm.setOnClickListener(new AyahStyleDialogListener(dialog, rdBook, rdList, rdMushaf));

        dialog.show();
    }

    /**
     * Shows display settings: four fixed translation switches, one generated switch per
     * QuranDbHelper.SOURCES entry, a tajweed switch, and font and size controls for ayah and
     * tafseer text. actionCallback reaches AyahListDismissListener and so runs on dismiss;
     * showTafseerDialog uses this to rebuild itself with the new settings.
     */
    public static void showConfigDialog(Context context, ActionCallback actionCallback) {
        Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
        dialog.setTitle("\u0695\u06ce\u0643\u062e\u0633\u062a\u0646\u06cc \u0634\u06ce\u0648\u06d5\u06cc \u0626\u0627\u06cc\u06d5\u062a");
        dialog.setContentView(R.layout.show_config_list);

        final FlexboxLayout flexLayout = dialog.findViewById(R.id.flexLayout);

        ImageView ib_close = dialog.findViewById(R.id.btnClose);
        ib_close.setOnClickListener(new CloseConfigDialogListener(dialog));

        dialog.findViewById(R.id.info_for_kurdish_transliteration).setOnClickListener(new TransliterationBookClickListener());

        SwitchCompat chkRaman = dialog.findViewById(R.id.chkRaman);
        SwitchCompat chkAsan = dialog.findViewById(R.id.chkAsan);
        SwitchCompat chkPuxta = dialog.findViewById(R.id.chkPuxta);
        SwitchCompat chkSanahi = dialog.findViewById(R.id.chkSanahi);

        // When no preference exists, Asan defaults to on and Raman, Puxta and Sanahi to off.
        // showCopyDialog and the tafseer list binder read the same keys with the same defaults.
        chkRaman.setChecked(AppUtils.getBooleanPref("isRamanEnabled", false));
        chkAsan.setChecked(AppUtils.getBooleanPref("isAsanEnabled", true));
        chkPuxta.setChecked(AppUtils.getBooleanPref("isPuxtaEnabled", false));
        chkSanahi.setChecked(AppUtils.getBooleanPref("isSanahiEnabled", false));

        // One switch per source, inserted at child index i. The switch at index i and
        // TranslationCheckListener(i) both refer to SOURCES entry i.
        for (int i = 0; i < QuranDbHelper.SOURCES.size(); ++i) {
            // Each generated switch is styled in code: nrt font, rounded outline, 10dp padding on
            // every side, 3px margins and text size 14. Flex grow 1 lets the switches on a row
            // share the spare width.
            SwitchCompat sw = new SwitchCompat(AppUtils.appContext, null);
            sw.setSwitchPadding(AppUtils.dpToPx(5));
            sw.setSwitchTypeface(AppUtils.loadFont(R.font.nrt_regular), R.style.switchStyle);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            sw.setBackground(AppUtils.getDrawable(R.drawable.round_corner_outline));
            params.setMargins(3, 3, 3, 3);
            sw.setPadding(
                    AppUtils.dpToPx(10), AppUtils.dpToPx(10),
                    AppUtils.dpToPx(10), AppUtils.dpToPx(10)
            );
            sw.setTextColor(AppUtils.getColor(R.color.modeTextColor));

            sw.setTextSize(14);
            sw.setText(QuranDbHelper.SOURCES.get(i).name);
            params.setFlexGrow(1);
            flexLayout.addView(sw, i, params);

            QuranDbHelper.SOURCES.get(i).key.contains("rebar");

            sw.setChecked(QuranDbHelper.isTranslationEnabled(i));

            // In a ColorStateList the first matching state set wins. Checked switches take the
            // primary colors, and every unchecked state falls to the -state_checked entry. The
            // track uses the lighter pair in the same way.
            sw.setThumbTintList(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_checked}
                    },
                    new int[]{
                            AppUtils.getColor(R.color.colorPrimary),
                            AppUtils.getColor(R.color.modeTextColor)
                    }
            ));
            sw.setTrackTintList(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_checked}
                    },
                    new int[]{
                            AppUtils.getColor(R.color.colorPrimary30p),
                            AppUtils.getColor(R.color.modeTextColorHint)
                    }
            ));

            // The listener is attached after setChecked, so loading the stored state does not fire
            // it and write the preference back. The switch at child index i and this listener both
            // refer to SOURCES entry i.
            sw.setOnCheckedChangeListener(new TranslationCheckListener(i));
        }

        // The listeners on the four fixed switches and on the tajweed switch are likewise added
        // only after their checked state is loaded.
        chkRaman.setOnCheckedChangeListener(new RamanCheckListener());
        chkAsan.setOnCheckedChangeListener(new AsanCheckListener());
        chkPuxta.setOnCheckedChangeListener(new PuxtaCheckListener());
        chkSanahi.setOnCheckedChangeListener(new SanahiToggleListener());

        SwitchCompat chkTajweed = dialog.findViewById(R.id.chkTajweed);
        chkTajweed.setChecked(AppUtils.getBooleanPref("showTajweedInListStyle", true));
        chkTajweed.setOnCheckedChangeListener(new TajweedStyleListener());

        // The two selected-font labels go into the static fields so showFontDialog can update them
        // later. Ayah size defaults to 24 and sets the preview label's size, the number label and
        // the seek bar position. The tafseer block below does the same with a default of 22.
        fontAyahLabel = dialog.findViewById(R.id.lblSelectedFontAyah);
        TextView value_ayah = dialog.findViewById(R.id.lblValueSizeAyah);
        LinearLayout loFontAyah = dialog.findViewById(R.id.loFontAyah);
        TextView lblSizeAyah = dialog.findViewById(R.id.lblSizeAyah);
        IndicatorSeekBar skSizeAyah = dialog.findViewById(R.id.skSizeAyah);

        fontAyahLabel.setText(AppUtils.getStringPref("selected_font_ayah", "me_quran"));
        lblSizeAyah.setTextSize(AppUtils.getIntPref(24, "text_size_ayah"));
        value_ayah.setText(AppUtils.getIntPref(24, "text_size_ayah") + "");
        skSizeAyah.setProgress(AppUtils.getIntPref(24, "text_size_ayah"));


        IndicatorSeekBar skSizeTafseer = dialog.findViewById(R.id.skSizeTafseer);
        fontTafseerLabel = dialog.findViewById(R.id.lblSelectedFontTafseer);
        LinearLayout loFontTafseer = dialog.findViewById(R.id.loFontTafseer);
        TextView lblSizeTafseer = dialog.findViewById(R.id.lblSizeTafseer);
        TextView value_tafseer = dialog.findViewById(R.id.lblValueSizeTafseer);

        // The preview labels are drawn in the currently stored fonts, so each one shows both the
        // size and the typeface.
        lblSizeAyah.setTypeface(AppUtils.getAyahTypeface());

        lblSizeTafseer.setTypeface(AppUtils.getTafseerTypeface());
        fontTafseerLabel.setText(AppUtils.getStringPref("selected_font_tafseer", "adobe_arabic"));
        lblSizeTafseer.setTextSize(AppUtils.getIntPref(22, "text_size_tafseer"));
        value_tafseer.setText(AppUtils.getIntPref(22, "text_size_tafseer") + "");
        skSizeTafseer.setProgress(AppUtils.getIntPref(22, "text_size_tafseer"));

        // Each font row opens the font picker with its preview label, and showFontDialog resets
        // that label's typeface on dismiss. The seek bar listeners receive the same preview
        // labels.
        loFontAyah.setOnClickListener(new AyahFontClickListener(context, lblSizeAyah));

        loFontTafseer.setOnClickListener(new TafseerFontClickListener(context, lblSizeTafseer));

        skSizeAyah.setOnSeekChangeListener(new AyahTextSizeListener(lblSizeAyah));

        skSizeTafseer.setOnSeekChangeListener(new TafseerTextSizeListener(lblSizeTafseer));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        if (AppUtils.getBooleanPref("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromTop;
        // The dismiss listener is the only path that hands control back to actionCallback.
        dialog.setOnDismissListener(new AyahListDismissListener(context, actionCallback));
        dialog.show();
    }

    /**
     * Shows the copy dialog for one surah. It holds a range bar over that surah's ayahs starting
     * at ayah, the four fixed source switches and one switch per SOURCES entry. The export
     * listener receives the bar, the flex layout of generated switches, the fixed switches, the
     * surah and the dialog.
     */
    public static void showCopyDialog(int sura, int ayah) {
        Context context = AppUtils.appContext;
        final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_copy);

        ImageView ic_close = dialog.findViewById(R.id.btnClose);
        FlexboxLayout flexLayout = dialog.findViewById(R.id.flexLayout);

        ic_close.setOnClickListener(new CloseDialogClickListener(dialog));
        CrystalRangeSeekbar rangeSeekbar = dialog.findViewById(R.id.rangeCopy);
        TextView txtStart = dialog.findViewById(R.id.txtStart);
        TextView txtEnd = dialog.findViewById(R.id.txtEnd);
        Button btnCopy = dialog.findViewById(R.id.btnCopy);

        SwitchCompat chkRaman = dialog.findViewById(R.id.chkRaman);
        SwitchCompat chkAsan = dialog.findViewById(R.id.chkAsan);
        SwitchCompat chkPoxta = dialog.findViewById(R.id.chkPuxta);
        SwitchCompat chkSanahi = dialog.findViewById(R.id.chkSanahi);

        chkRaman.setChecked(AppUtils.getBooleanPref("isRamanEnabled", false));
        chkAsan.setChecked(AppUtils.getBooleanPref("isAsanEnabled", true));
        chkPoxta.setChecked(AppUtils.getBooleanPref("isPuxtaEnabled", false));
        chkSanahi.setChecked(AppUtils.getBooleanPref("isSanahiEnabled", false));


        for (int i = 0; i < QuranDbHelper.SOURCES.size(); ++i) {
            SwitchCompat sw = new SwitchCompat(AppUtils.appContext, null);
            // The transliteration source still gets a hidden, unchecked switch at index i. This
            // keeps the flex child at each index matched to SOURCES entry i even though that
            // source is not offered here.
            if (QuranDbHelper.SOURCES.get(i).key.equals("kurdish_transliteration.db")) {
                sw.setChecked(false);
                sw.setVisibility(View.GONE);
                flexLayout.addView(sw, i);
                continue;
            }
            // Each visible switch carries its SOURCES key as the view tag; the hidden one has
            // none. No change listener is attached to these switches.
            sw.setTag(QuranDbHelper.SOURCES.get(i).key);
            sw.setSwitchTypeface(AppUtils.loadFont(R.font.nrt_regular), R.style.switchStyle);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            sw.setBackground(AppUtils.getDrawable(R.drawable.round_corner_outline));
            params.setMargins(3, 3, 3, 3);
            sw.setPadding(
                    AppUtils.dpToPx(10), AppUtils.dpToPx(10),
                    AppUtils.dpToPx(10), AppUtils.dpToPx(10)
            );
            sw.setTextColor(AppUtils.getColor(R.color.modeTextColor));

            sw.setTextSize(14);
            sw.setText(QuranDbHelper.SOURCES.get(i).name);
            params.setFlexGrow(1);
            flexLayout.addView(sw, i, params);

            sw.setChecked(QuranDbHelper.isTranslationEnabled(i));

            sw.setThumbTintList(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_checked}
                    },
                    new int[]{
                            AppUtils.getColor(R.color.colorPrimary),
                            AppUtils.getColor(R.color.modeTextColor)
                    }
            ));
            sw.setTrackTintList(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_checked}
                    },
                    new int[]{
                            AppUtils.getColor(R.color.colorPrimary30p),
                            AppUtils.getColor(R.color.modeTextColorHint)
                    }
            ));
        }

        // The surah's ayah count sets the bar's upper bound, and both text labels start at ayah.
        // Any exception while setting up the bar is logged, and the dialog is still shown.
        int ayahNumber = QuranDbHelper.getAyahNumber(sura);
        try {
            txtStart.setText(ayah + "");
            txtEnd.setText(ayah + "");
            rangeSeekbar.n = (ayahNumber);
            rangeSeekbar.r = ayahNumber;
            rangeSeekbar.t = ayah;
            rangeSeekbar.p = ayah;
            rangeSeekbar.o = (ayah - 0.4f);
            rangeSeekbar.s = (ayah - 0.4f);

            rangeSeekbar.b();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // RangeTextUpdater receives the start and end labels along with the bar's change events.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeTextUpdater(txtStart, txtEnd));

        btnCopy.setOnClickListener(new TafseerExportClickListener(rangeSeekbar, flexLayout, chkAsan, chkPoxta, chkRaman, chkSanahi, sura, dialog));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity, with the enter-from-bottom animation only when animations are enabled.
        wlp.gravity = Gravity.BOTTOM;
        if (AppUtils.getBooleanPref("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromBottom;
        dialog.show();
    }

    /**
     * Creates a new PopupData, puts text in its imageUrl field, stamps the current time and passes
     * it to showPopupMessage. All other fields keep their initial values.
     */
    public static void showPopupText(final String text) {
        PopupData popupData = new PopupData();
        popupData.time = (System.currentTimeMillis());
        popupData.imageUrl = (text);
        showPopupMessage(popupData);
    }

    /**
     * Shows a transparent popup that can hold a text or HTML message, a link and an image. The
     * image and link strings go through toEnglishDigits before they are used.
     */
    public static void showPopupMessage(final PopupData popupData) {
        Context context = AppUtils.appContext;

        final Dialog dialog = new Dialog(context, R.style.alert_transparent);
        dialog.setContentView(R.layout.show_popup_message);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView imgURL = dialog.findViewById(R.id.imgURL);
        CardView mainLayout = dialog.findViewById(R.id.mainLayout);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relativeLayout);
        ImageView ib_close = dialog.findViewById(R.id.btnClose);
        ImageView ib_share = dialog.findViewById(R.id.btnShare);
        String url = AppUtils.toEnglishDigits(popupData.imageUrl);

        String link = AppUtils.toEnglishDigits(popupData.visitUrl);

        ib_close.setOnClickListener(new ClosePopupMessageListener(dialog));

        TextView textViewMessage = dialog.findViewById(R.id.tvText);
        // Text containing both < and > is parsed as HTML: "<b>x</b>" renders bold, while "a < b"
        // stays plain.
        if (popupData.text.contains("<") && popupData.text.contains(">")) {
            textViewMessage.setText(
                    Html.fromHtml(popupData.text)
            );
        } else {
            textViewMessage.setText(popupData.text);
        }
        // isAyah selects the Quran font, otherwise the regular UI font. Text and background colors
        // come directly from popupData.
        if (popupData.isAyah) {
            textViewMessage.setTypeface(ResourcesCompat.getFont(context, R.font.me_quran));
        } else {
            textViewMessage.setTypeface(ResourcesCompat.getFont(context, R.font.nrt_regular));
        }
        textViewMessage.setTextColor(popupData.colorText);
        AppUtils.setBackgroundColorFilter(popupData.colorBackground, relativeLayout);

        // A non-empty link turns the text into a link button: link icon on the left, blue-tinted
        // highlight background, white text and a click listener holding the link. These settings
        // override the text color set above.
        if (!link.isEmpty()) {
            textViewMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_link_24, 0, 0, 0);
            textViewMessage.setBackground(AppUtils.getDrawable(R.drawable.onclick_highlight_solid_background));
            AppUtils.setBackgroundColorFilter(AppUtils.getColor(R.color.colorBlueChosen), textViewMessage);
            textViewMessage.setTextColor(AppUtils.getColor(android.R.color.white));
            textViewMessage.setOnClickListener(new TextClickListener(link));
        }

        // Empty text hides the text view completely, which allows an image-only popup.
        if (popupData.text.isEmpty()) {
            textViewMessage.setVisibility(View.GONE);
        } else {
            textViewMessage.setVisibility(View.VISIBLE);
        }

        // With an image, the share button is shown and wired to the image view. If canTapImage is
        // set and a link exists, the share button is hidden instead, and tapping the image goes to
        // CopyClickListener with the link.
        if (!url.isEmpty()) {
            ib_share.setVisibility(View.VISIBLE);
            ib_share.setOnClickListener(new ImageClickListener(imgURL));
            imgURL.setVisibility(View.VISIBLE);
            if (popupData.canTapImage && !link.isEmpty()) {
                ib_share.setVisibility(View.GONE);
                imgURL.setOnClickListener(new CopyClickListener(link));
            }

            // This branch does not show the dialog; it passes the dialog to ImageLoadTask, run
            // through runOnUiThread. The cast needs appContext to be an Activity. A
            // ClassCastException or any other failure is logged, and no dialog appears.
            try {
                ((Activity) AppUtils.appContext).runOnUiThread(new ImageLoadTask(url, imgURL, dialog));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

        } else {
            // Without an image, the share and image views are hidden and the dialog is shown
            // immediately.
            ib_share.setVisibility(View.GONE);
            imgURL.setVisibility(View.GONE);
            dialog.show();
        }
    }

    /**
     * Lists every ayah or tafseer font as a radio button showing a fixed sample phrase in that
     * font. The button whose name matches the stored preference starts checked, and selecting a
     * button saves its name. label is the preview whose typeface is refreshed on dismiss. Any
     * exception while building is logged, and the dialog is then not shown.
     */
    public static void showFontDialog(Context context, boolean isAyah, final TextView label) {

        try {
            final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
            dialog.setContentView(R.layout.show_font);
            // On dismiss, the matching static label (assigned by showConfigDialog) gets the stored
            // font name, and label gets the stored typeface, so the settings dialog shows the new
            // choice.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (isAyah) {
                        fontAyahLabel.setText(AppUtils.getStringPref("selected_font_ayah", "me_quran"));
                        label.setTypeface(AppUtils.getAyahTypeface());
                    } else {
                        fontTafseerLabel.setText(AppUtils.getStringPref("selected_font_tafseer", "adobe_arabic"));
                        label.setTypeface(AppUtils.getTafseerTypeface());
                    }
                }
            });
            ImageView ib_close = dialog.findViewById(R.id.btnClose);
            ib_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);

            // The chosen font list is copied into a local list, and the listeners below index into
            // that list through their captured index.
            ArrayList<FontItem> items = new ArrayList<>();
            if (isAyah)
                items.addAll(AppUtils.ayahFonts);
            else
                items.addAll(AppUtils.tafseerFonts);


            for (int i = 0; i < items.size(); ++i) {

                final int index = i;
                RadioButton radio = new RadioButton(context);
                if (isAyah)
                    radio.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");
                else
                    radio.setText("\u0628\u06d5\u0646\u0627\u0648\u06cc \u062e\u0648\u0627\u06cc \u0628\u06d5\u062e\u0634\u0646\u062f\u06d5\u06cc \u0645\u06cc\u0647\u0631\u06d5\u0628\u0627\u0646");
                radio.setTypeface(items.get(i).typeface);
                radio.setTextSize(20);
                radio.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        AppUtils.dpToPixels(5),
                        AppUtils.dpToPixels(10),
                        AppUtils.dpToPixels(5),
                        AppUtils.dpToPixels(0)
                );
                radio.setLayoutParams(params);
                radioGroup.addView(radio);
                radio.setTextColor(AppUtils.getColor(R.color.modeTextColor));
                // The stored defaults are me_quran for ayah and adobe_arabic for tafseer. If no
                // font name matches, no radio button starts checked.
                radio.setChecked(isAyah ? items.get(i).name.equals(AppUtils.getStringPref("selected_font_ayah", "me_quran"))
                        : items.get(i).name.equals(AppUtils.getStringPref("selected_font_tafseer", "adobe_arabic")));

                // Attached after the initial setChecked, so loading the state does not write the
                // preference. Each check stores items[index].name under selected_font_ayah or
                // selected_font_tafseer.
                radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            if (isAyah) {
                                AppUtils.putPref("selected_font_ayah", items.get(index).name);
                            } else
                                AppUtils.putPref("selected_font_tafseer", items.get(index).name);
                        } else
                            radio.setChecked(false);
                    }
                });
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP;
            if (AppUtils.getBooleanPref("is_animation_enabled", true))
                wlp.windowAnimations = R.style.enterFromTop;
            dialog.show();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Shows a searchable location list and saves the pick. For prayer, it lists Field4 of the
     * extra table's prayer_time rows, ordered by Field5 then id. Otherwise it lists distinct city
     * names from the cities table, normalized. A missing prayerTimesDb shows a fixed message and
     * leaves the list empty. A query failure is logged and keeps the rows already read.
     */
    public static void showLocationPicker(boolean forPrayer) {
        ArrayList<String> arrayList = new ArrayList<>();
        String currentLocation = PrefsHelper.normalizeText(AppUtils.getLocationName(forPrayer));
        ArrayList<String> items = null;
        if (forPrayer) {

            if (QuranDbHelper.prayerTimesDb == null) {
                MessageHelper.showShortMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } else {
                items = new ArrayList<>();
                try {
                    String q = String.format("SELECT Field4 FROM extra WHERE Field1 = 'prayer_time' ORDER BY Field5, id");
                    Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery(q, null);
                    while (cursor.moveToNext()) {
                        items.add(
                                cursor.getString(cursor.getColumnIndex("Field4"))
                        );
                    }
                    cursor.close();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }

            if (items != null)
                arrayList.addAll(items);
        } else {
            if (QuranDbHelper.prayerTimesDb == null) {
                MessageHelper.showShortMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } else {
                items = new ArrayList<>();
                try {
                    String q = String.format("SELECT city FROM cities GROUP BY city");
                    Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery(q, null);
                    while (cursor.moveToNext()) {
                        items.add(
                                PrefsHelper.normalizeText(cursor.getString(cursor.getColumnIndex("city")))
                        );
                    }
                    cursor.close();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }

            if (items != null)
                arrayList.addAll(items);
        }

        // The list dialog starts with items and filteredItems holding the same entries. Its search
        // query is set to the normalized current location name.
        ItemListDialog itemListDialog = new ItemListDialog(AppUtils.appContext);
        Dialog dialog = itemListDialog.dialog;
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText("\u0647\u06d5\u06b5\u0628\u0698\u0627\u0631\u062f\u0646\u06cc \u0634\u0648\u06ce\u0646");
        dialog.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
        itemListDialog.setSearchVisible(true);
        itemListDialog.items.addAll(arrayList);
        itemListDialog.filteredItems.addAll(itemListDialog.items);
        EditText etBookSearch = dialog.findViewById(R.id.etBookSearch);
        etBookSearch.setHint("\u06af\u06d5\u0695\u0627\u0646");
        itemListDialog.query = currentLocation;

        // Runs with the chosen item in value. It looks up Field2 of the first prayer_time row
        // whose Field4 matches the choice. If no row matches, or the database is missing, the
        // chosen text itself is stored.
        ActionCallback actionCallback = new ActionCallback() {
            @Override
            public void run() {
                String selected = (String) value;
                {
                    if (QuranDbHelper.prayerTimesDb == null) {
                        MessageHelper.showShortMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                    } else {
                        try {
                            String q = String.format("SELECT Field2 FROM extra WHERE Field4 LIKE ? AND Field1 = 'prayer_time' LIMIT 1");
                            // The choice is bound as a parameter, so quotes in it need no
                            // escaping. A % or _ in it still acts as a LIKE wildcard.
                            Cursor cursor = QuranDbHelper.prayerTimesDb.rawQuery(q, new String[]{selected});
                            cursor.moveToNext();
                            // moveToNext on an empty result reads nothing, so getCount is checked
                            // before column 0 is read.
                            if (cursor.getCount() > 0) {
                                selected = cursor.getString(0);
                            }
                            cursor.close();
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }
                }

                // The selection always goes to the preference for the list that was opened. It is
                // copied to the other preference only when PrefsHelper accepts it (cityExists for
                // prayer, hasPrayerTimes for qibla). That check runs on the location name read
                // after the write.
                if (forPrayer) {
                    AppUtils.putPref("location_name_prayer", selected);
                    if (PrefsHelper.cityExists(AppUtils.getLocationName(true))) {
                        AppUtils.putPref("location_name_qibla", selected);
                    }
                } else {
                    AppUtils.putPref("location_name_qibla", selected);
                    if (PrefsHelper.hasPrayerTimes(AppUtils.getLocationName(false))) {
                        AppUtils.putPref("location_name_prayer", selected);
                    }
                }
                // Notifications are refreshed for the new location before the activity restarts.
                NotificationHelper.refresh(AppUtils.appContext);

                AppUtils.restartActivity();
            }
        };
        itemListDialog.itemBinder = (new ItemViewBinder(itemListDialog, actionCallback));

        itemListDialog.show();
    }

    /**
     * Shows a bottom-anchored list of the given verses, each with its Arabic text, enabled
     * translations and note. The settings button opens showConfigDialog. Its dismiss callback
     * closes this dialog and rebuilds it from the verses of AyahMushafActivity.currentPage, so
     * changed settings take effect.
     */
    public static void showTafseerDialog(final ArrayList<app.ayah.Ayah> verses) {
        Dialog dialog = new Dialog(AppUtils.appContext, R.style.alert_transparent);
        dialog.setContentView(R.layout.show_tafseer);
        final FrogoRecyclerView frgAyahList = dialog.findViewById(R.id.frgAyahList);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        ImageView btnConfig = dialog.findViewById(R.id.btnConfig);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        showTafseerDialog(QuranDbHelper.getVersesOfPage(AyahMushafActivity.currentPage));
                    }
                };
                DialogUtils.showConfigDialog(AppUtils.appContext, callback);

            }
        });

        ItemBinder ayahItemBinder =
                new ItemBinder() {

                    @Override
                    public void bind(View view, Object value, int position, final ActionListener notifyListener) {
                        final app.ayah.Ayah current_ayah = (app.ayah.Ayah) value;
                        LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
                        LinearLayout loInside = view.findViewById(R.id.loInside);
                        TextView lblNumberSuraAyah = view.findViewById(R.id.lblNumberSuraAyah);
                        TextView txtArabic = view.findViewById(R.id.lblTextArabic);
                        TextView txtTranslation = view.findViewById(R.id.tvTranslate);
                        TextView lblNote = view.findViewById(R.id.lblNote);
                        TextView lblPageNumber = view.findViewById(R.id.lblPageNumber);
                        // Derives a part number from the page as (page - 2) / 20 + 1, clamped to
                        // 1..30. Page 22 gives 2. Page 1 gives (-1)/20 = 0 in Java integer
                        // division, so 1. Page 604 gives 31, clamped to 30.
                        int juz = (current_ayah.page - 2) / 20 + 1;
                        juz = juz > 30 ? 30 : juz;
                        juz = juz < 1 ? 1 : juz;
                        lblPageNumber.setText("\u067e\u06d5\u0695\u06d5\u06cc " + current_ayah.page + " | \u062c\u0632\u0621 " + juz);
                        loInside.setVisibility(View.GONE);

                        lblNumberSuraAyah.setText(current_ayah.surah + ":" + current_ayah.ayah);
                        // Tajweed coloring is on by default. If TajweedFormatter throws, the plain
                        // text is shown instead.
                        if (AppUtils.getBooleanPref("showTajweedInListStyle", true)) {
                            try {
                                txtArabic.setText(TajweedFormatter.format(AppUtils.appContext, current_ayah.text));
                            } catch (Exception e) {
                                txtArabic.setText(current_ayah.text);
                            }
                        } else {
                            txtArabic.setText(current_ayah.text);
                        }
                        txtTranslation.setText("");

                        // A tafseer is shown only if its source is enabled. Titles containing one
                        // of four fixed names use the four fixed preferences, with the same
                        // defaults as the settings switches. Any other title must equal a SOURCES
                        // name exactly, and isTranslationEnabled decides by that name's index. A
                        // title that matches nothing stays hidden.
                        for (int i = 0; i < current_ayah.tafseers.size(); ++i) {
                            boolean notEmpty = false;
                            String source = current_ayah.tafseers.get(i).title;
                            if (source.contains("\u0626\u0627\u0633\u0627\u0646")) {
                                notEmpty = AppUtils.getBooleanPref("isAsanEnabled", true);
                            } else if (source.contains("\u0695\u0627\u0645\u0627\u0646")) {
                                notEmpty = AppUtils.getBooleanPref("isRamanEnabled", false);
                            } else if (source.contains("\u067e\u0648\u062e\u062a\u06d5")) {
                                notEmpty = AppUtils.getBooleanPref("isPuxtaEnabled", false);
                            } else if (source.contains("\u0633\u06d5\u0646\u0627\u0647\u06cc")) {
                                notEmpty = AppUtils.getBooleanPref("isSanahiEnabled", false);
                            } else {
                                for (int k = 0; k < QuranDbHelper.SOURCES.size(); ++k) {
                                    DbSource iSource = QuranDbHelper.SOURCES.get(k);
                                    if (source.equals(iSource.name)) {
                                        notEmpty = QuranDbHelper.isTranslationEnabled(k);
                                        break;
                                    }
                                }
                            }

                            // Each shown entry is the gray-formatted title, a line break and the
                            // text, followed by two more line breaks. If no entry is shown, the
                            // view is hidden below.
                            if (notEmpty) {
                                txtTranslation.append(Html.fromHtml(AppUtils.formatGrayHtml(current_ayah.tafseers.get(i).title)
                                        + " <br>" +
                                        current_ayah.tafseers.get(i).text));
                                txtTranslation.append(Html.fromHtml("<br><br>"));
                            }
                        }

                        if (txtTranslation.getText().toString().trim().isEmpty()) {
                            txtTranslation.setVisibility(View.GONE);
                        } else {
                            txtTranslation.setVisibility(View.VISIBLE);
                        }

                        if (current_ayah.note == null || current_ayah.note.isEmpty() || lblNote.getText().toString().endsWith("null")) {
                            lblNote.setVisibility(View.GONE);
                            lblNote.setText("");
                        } else {
                            lblNote.setVisibility(View.VISIBLE);
                            lblNote.setText(Html.fromHtml(AppUtils.formatGrayHtml("\u0633\u06d5\u0631\u0646\u062c:") + "<br>" + current_ayah.note.replaceAll("\n", "<br>") + "<br>"));
                        }

                        // Even ayah numbers get a faint green tint (ARGB with alpha 0x0D) and odd
                        // ones stay transparent, so neighbouring rows alternate.
                        if (current_ayah.ayah % 2 == 0) {
                            mainLayout.setBackgroundColor(0x0D00FF00);
                        } else {
                            mainLayout.setBackgroundColor(Color.TRANSPARENT);
                        }

                        // Row taps go to AyahPopupClickListener for this ayah. Sizes and fonts are
                        // reapplied on every bind from the same preferences and defaults (24 ayah,
                        // 22 tafseer) that the settings dialog edits.
                        mainLayout.setOnClickListener(new AyahPopupClickListener(current_ayah));
                        txtArabic.setTextSize(AppUtils.getIntPref(24, "text_size_ayah"));
                        txtTranslation.setTextSize(AppUtils.getIntPref(22, "text_size_tafseer"));
                        txtArabic.setTypeface(AppUtils.getAyahTypeface());
                        txtTranslation.setTypeface(AppUtils.getTafseerTypeface());
                        lblNote.setTextSize(AppUtils.getIntPref(22, "text_size_tafseer"));
                        lblNote.setTypeface(AppUtils.getTafseerTypeface());
                    }

                    @Override
                    public void onItemClicked(Object value) {

                    }

                    @Override
                    public void onItemLongClicked(Object value) {

                    }
                };


        // The list is built from the verses with a vertical layout, the binder above, a row layout
        // and an empty-state layout.
        RecyclerBuilder recyclerBuilder = frgAyahList.createRequest();
        recyclerBuilder.setItems(verses);
        recyclerBuilder.setVerticalLayout();
        recyclerBuilder.setBinder(ayahItemBinder);
        recyclerBuilder.setItemLayout(R.layout.layout_list_ayah);
        recyclerBuilder.setEmptyLayout(R.layout.layout_empty);
        recyclerBuilder.build();

        // Once the list has been laid out, ScrollListTask scrolls it to the end and then back to
        // the top.
        AppUtils.onLayoutReady(frgAyahList, new ScrollListTask(frgAyahList, verses));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        if (AppUtils.getBooleanPref("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromBottom;
        window.setAttributes(wlp);

        dialog.show();
    }

    /**
     * Edits the note of one ayah. The current note is loaded into the input. The confirm and
     * negative buttons pass sura and ayah to the save and delete listeners, and the close button
     * goes to CancelDialogListener.
     */
    public static void showCommentDialog(final int sura, final int ayah) {
        final Context context = AppUtils.appContext;
        final Dialog dialog = new Dialog(context, R.style.alert_fullscreen);
        dialog.setTitle("\u0646\u0648\u0648\u0633\u06cc\u0646\u06cc \u0633\u06d5\u0631\u0646\u062c");
        dialog.setContentView(R.layout.show_comment);

        final EditText txtInput = dialog.findViewById(R.id.txtInput);

        final Button btnChron = dialog.findViewById(R.id.btnNegative);
        final Button btnConfirm = dialog.findViewById(R.id.btnConfirm);

        // Only the first row is read, and its column 0 holds the note. A failure while closing the
        // cursor is logged and ignored.
        final Cursor cursor = QuranDbHelper.queryVerseColumn(sura, ayah, "note");
        cursor.moveToNext();
        String note = cursor.getString(0);
        try {
            cursor.close();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        txtInput.setText(note);

        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new CancelDialogListener(dialog));

        btnConfirm.setOnClickListener(new SaveNoteListener(txtInput, sura, ayah, context, dialog));

        btnChron.setOnClickListener(new DeleteNoteListener(sura, ayah, context, dialog));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        if (AppUtils.getBooleanPref("is_animation_enabled", true)) {
            wlp.windowAnimations = R.style.enterFromBottom;
        }
        window.setAttributes(wlp);
        dialog.show();
    }
}
