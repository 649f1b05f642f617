/*
 * Builds clipboard text for a range of ayahs in one surah, with the verse text and the chosen
 * tafseer or translation sources. The range comes from the seekbar, and the choices come from the
 * dynamic switches in flexLayout (one per QuranDbHelper.SOURCES entry) plus four fixed switches.
 * One query runs on the Quran database and on every source database, and the cursors are walked in
 * step. The result is copied with a hashtag appended, and then the dialog is closed.
 */
package app.audioplayer;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.ayah.Ayah;
import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.util2.AppUtils;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.flexbox.FlexboxLayout;

public final class TafseerExportClickListener implements View.OnClickListener {

    public final CrystalRangeSeekbar seekbar;
    public final FlexboxLayout flexLayout;
    public final SwitchCompat asanSwitch, puxtaSwitch, ramanSwitch, sanahiSwitch;
    public final int surahIndex;
    public final Dialog tafsirsDialog;

    public TafseerExportClickListener(
            CrystalRangeSeekbar seekbar,
            FlexboxLayout flexLayout,
            SwitchCompat asanSwitch,
            SwitchCompat puxtaSwitch,
            SwitchCompat ramanSwitch,
            SwitchCompat sanahiSwitch,
            int surahIndex,
            Dialog tafsirsDialog
    ) {
        this.seekbar = seekbar;
        this.flexLayout = flexLayout;
        this.asanSwitch = asanSwitch;
        this.puxtaSwitch = puxtaSwitch;
        this.ramanSwitch = ramanSwitch;
        this.sanahiSwitch = sanahiSwitch;
        this.surahIndex = surahIndex;
        this.tafsirsDialog = tafsirsDialog;
    }

    @Override
    public final void onClick(View v) {

        // At most 31 ayahs can be exported: min 5 and max 35 differ by 30 and pass, while 5 to 40
        // differ by 35 and only show a message, with nothing copied.
        if (Math.abs(seekbar.getSelectedMaxValue().intValue() - seekbar.getSelectedMinValue().intValue()) > 30) {
            MessageHelper.showMessage("\u062a\u06d5\u0646\u0647\u0627 30 \u0626\u0627\u06cc\u06d5\u062a \u0695\u06ce\u06af\u06d5 \u067e\u06ce\u062f\u0631\u0627\u0648\u06d5.");
            return;
        }

        StringBuffer content = new StringBuffer();
        // selectedCount only decides layout: with more than one source checked, each section gets
        // a heading and a trailing blank line.
        int selectedCount = 0;

        // flexLayout's first SOURCES.size() children must be SwitchCompat in the same order as
        // SOURCES, because child i is matched to source i here and below.
        for (int i = 0; i < QuranDbHelper.SOURCES.size(); i++) {
            if (((SwitchCompat) flexLayout.getChildAt(i)).isChecked())
                selectedCount++;
        }
        if (asanSwitch.isChecked()) selectedCount++;
        if (puxtaSwitch.isChecked()) selectedCount++;
        if (ramanSwitch.isChecked()) selectedCount++;
        if (sanahiSwitch.isChecked()) selectedCount++;

        int minVerse = seekbar.getSelectedMinValue().intValue(); // first selected ayah
        int maxVerse = seekbar.getSelectedMaxValue().intValue(); // last selected ayah

        // Each number goes through AppUtils.toEnglishDigits before it is put into the SQL text;
        // BETWEEN includes both ends.
        String query = String.format("SELECT * FROM quran WHERE %s=%s AND %s BETWEEN %s AND %s",
                QuranDbHelper.COL_SURAH_ID, AppUtils.toEnglishDigits(surahIndex),
                QuranDbHelper.COL_VERSE_ID, AppUtils.toEnglishDigits(minVerse),
                AppUtils.toEnglishDigits(maxVerse));

        // Slot 0 is the Quran database and slot i holds SOURCES[i-1]. Row n of every cursor is
        // treated as the same ayah when buildVerse gets the whole array.
        Cursor[] cursors = new Cursor[QuranDbHelper.SOURCES.size() + 1];
        cursors[0] = QuranDbHelper.quranDb.rawQuery(query, null);
        for (int i = 1; i < cursors.length; i++) {
            cursors[i] = QuranDbHelper.SOURCES.get(i - 1).database.rawQuery(query, null);
        }

        // Header example: min 5 and max 7 give the surah's Arabic name, then " - " with the ayah
        // label, then "5-7". When min equals max only the single number is shown.
        content.append("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(surahIndex) + " - \u0627\u064a\u0629 " +
                seekbar.getSelectedMinValue().intValue());

        if (seekbar.getSelectedMinValue().intValue() != seekbar.getSelectedMaxValue().intValue())
            content.append("-" + seekbar.getSelectedMaxValue().intValue());

        content.append("\n");

        // Only cursor 0 drives the loop; the others move one row per ayah so that they stay
        // aligned with it.
        while (cursors[0].moveToNext()) {

            for (int i = 1; i < cursors.length; i++) {
                if (cursors[i] != null)
                    cursors[i].moveToNext();
            }

            Ayah ayat = QuranDbHelper.buildVerse(cursors, null);

            // Each ayah is numbered in parentheses only when a range is exported.
            if (seekbar.getSelectedMinValue().intValue() != seekbar.getSelectedMaxValue().intValue())
                content.append("(" + ayat.ayah + ") ");

            content.append(ayat.text + "\n");

            // Any checked source separates the verse from the sources below it with a blank line.
            if (selectedCount >= 1)
                content.append("\n");

            for (int i = 0; i < QuranDbHelper.SOURCES.size(); i++) {

                if (((SwitchCompat) flexLayout.getChildAt(i)).isChecked()) {

                    if (selectedCount > 1) {

                        // The transliteration source gets its name without the prefix word that
                        // the other headings use.
                        if (!QuranDbHelper.SOURCES.get(i).key.equals("kurdish_transliteration.db"))
                            content.append("\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc ");

                        content.append(QuranDbHelper.SOURCES.get(i).name + "\n");
                    }

                    String quranText = QuranDbHelper.getVerseText(QuranDbHelper.SOURCES.get(i), ayat.surah,
                            ayat.ayah).trim() + "\n";

                    // Plain span tags, and span tags with a color value of up to ten characters,
                    // are stripped from the transliteration text so the clipboard holds plain
                    // text.
                    if (QuranDbHelper.SOURCES.get(i).key.equals("kurdish_transliteration.db"))
                        quranText = quranText.replace("<span>", "").replace("</span>", "")
                                .replaceAll("<span style=\"color: .{0,10};\">", "");

                    content.append(quranText);

                    if (selectedCount > 1)
                        content.append("\n");
                }
            }

            if (asanSwitch.isChecked()) {

                if (selectedCount > 1)
                    content.append("\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc \u0626\u0627\u0633\u0627\u0646 \n");

                // The Asan and Puxta texts are read from a one-column cursor for this surah and
                // ayah, and each cursor is closed right after its first row is read.
                Cursor asan = QuranDbHelper.queryVerseColumn(ayat.surah, ayat.ayah,
                        "translation_asan");
                asan.moveToNext();
                content.append(asan.getString(0).trim() + "\n");
                asan.close();

                if (selectedCount > 1)
                    content.append("\n");
            }

            if (puxtaSwitch.isChecked()) {

                if (selectedCount > 1)
                    content.append("\u067e\u0648\u062e\u062a\u06d5\u06cc \u062a\u06d5\u0641\u0633\u06cc\u0631 \n");

                Cursor puxta = QuranDbHelper.queryVerseColumn(ayat.surah, ayat.ayah,
                        "translation_puxta");
                puxta.moveToNext();
                content.append(puxta.getString(0).trim() + "\n");
                puxta.close();

                if (selectedCount > 1)
                    content.append("\n");
            }

            if (ramanSwitch.isChecked()) {

                if (selectedCount > 1)
                    content.append("\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc \u0695\u0627\u0645\u0627\u0646 \n");

                content.append(QuranDbHelper.getTranslationRaman(ayat.surah, ayat.ayah).trim() + "\n");

                if (selectedCount > 1)
                    content.append("\n");
            }

            // Unlike the other three fixed sources, the Sanahi heading is added even when it is
            // the only selection.
            if (sanahiSwitch.isChecked()) {
                content.append("\u062a\u06d5\u0641\u0633\u06cc\u0631\u06cc \u0633\u06d5\u0646\u0627\u0647\u06cc\n");
                content.append(QuranDbHelper.getTranslationSanahi(ayat.surah, ayat.ayah).trim() + "\n");

                if (selectedCount > 1)
                    content.append("\n");
            }

            content.append("\n");
        }
        // All the cursors are closed in one block; an exception is logged, and the copy still goes
        // ahead.
        try {
            cursors[0].close();
            cursors[1].close();
            for (int i = 2; i < cursors.length; i++) cursors[i].close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // The hashtag goes after two newlines, and the dialog closes only after the copy.
        AppUtils.copyToClipboard(content.toString() + "\n\n#TafseeriNoor", true);
        tafsirsDialog.dismiss();
    }
}
