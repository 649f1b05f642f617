/*
 * Binds a static list of Ayah objects into verse rows of a RecyclerView with fast-scroll labels.
 * Each bind fills numbering, page and juz, Arabic text (optionally tajweed-formatted), tafseer
 * text and note, and, on a surah's first verse, a header with name, verse count, place icon and
 * optional bismillah. Header and next-surah data are queried from QuranDbHelper at bind time. The
 * static list is shared with AyahPopupListener and SurahOpenListener, which index it by the
 * adapter position captured at bind time. Bookmark colouring lives in one static method so that
 * the popup can restyle a row after toggling.
 */
package app.ayah;

import android.database.Cursor;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import app.prayer.DbSource;

import java.util.ArrayList;

import app.db.QuranDbHelper;

import app.logging.ErrorLogger;

import app.util2.AppUtils;

import app.util2.TajweedFormatter;

public final class AyahAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {
    /**
     * Static, so each new adapter replaces the list that every listener reads; positions captured
     * by older listeners index into whichever list was set last.
     */
    public static ArrayList<Ayah> ayahs;

    public static final class AyahViewHolder extends RecyclerView.ViewHolder {
        public final View rowView;

        public AyahViewHolder(View view) {
            super(view);
            this.rowView = view;
        }
    }

    public AyahAdapter(ArrayList<Ayah> ayahArrayList) {
        ayahs = ayahArrayList;
    }

    /**
     * Red tint with light text for a bookmarked verse, transparent background with the mode text
     * colour otherwise; reads the flag from the shared list at index i.
     */
    public static void applyBookmarkStyle(TextView textView, int i) {
        if (ayahs.get(i).bookmarked) {
            textView.setTextColor(ContextCompat.getColor(AppUtils.appContext, R.color.colorWhiteLight));
            AppUtils.setBackgroundTint(R.color.colorRedChosen, textView);
        } else {
            textView.setTextColor(ContextCompat.getColor(AppUtils.appContext, R.color.modeTextColor));
            AppUtils.setBackgroundTint(android.R.color.transparent, textView);
        }
    }

    @Override
    public final String getSectionName(int i) {
        // The fast-scroll bubble shows only the verse number, not the surah.
        return String.format("%d", ayahs.get(i).ayah);
    }

    @Override
    public final int getItemCount() {
        return ayahs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        View rowView = ((AyahViewHolder) holder).rowView;
        ViewGroup mainLayout = rowView.findViewById(R.id.mainLayout);
        ViewGroup backgroundView = rowView.findViewById(R.id.mBackground);
        LinearLayout insideLayout = rowView.findViewById(R.id.loInside);
        TextView numberView = rowView.findViewById(R.id.lblNumberSuraAyah);
        TextView arabicView = rowView.findViewById(R.id.lblTextArabic);
        TextView translateView = rowView.findViewById(R.id.tvTranslate);
        TextView noteView = rowView.findViewById(R.id.lblNote);
        TextView nextSurahView = rowView.findViewById(R.id.tvNextSurah);
        TextView surahNameView = rowView.findViewById(R.id.surahName);
        TextView ayahCountView = rowView.findViewById(R.id.ayahNumber);
        TextView surahNumberView = rowView.findViewById(R.id.surahNumber);
        TextView bismillahView = rowView.findViewById(R.id.bismilah);
        ImageView placeImage = rowView.findViewById(R.id.imgPlace);
        TextView pageNumberView = rowView.findViewById(R.id.lblPageNumber);
        // juz number derived from the page, kept between 1 and 30
        int juz = Math.min(Math.max((ayahs.get(i).page - 2) / 20, 0) + 1, 30);
        pageNumberView.setText("\u067e\u06d5\u0695\u06d5\u06cc " + ayahs.get(i).page + " | \u062c\u0632\u0621 " + juz);
        TextView transliterationInfoView = rowView.findViewById(R.id.info_for_kurdish_transliteration);
        // Only a surah's first verse gets the header block; every other row hides it and the
        // transliteration info link, because row views are recycled.
        if (ayahs.get(i).ayah == 1) {
            try {
                insideLayout.setVisibility(View.VISIBLE);
                int sourceIndex = 0;
                boolean transliterationEnabled = false;
                // Linear search of SOURCES for the transliteration database key; if it is absent
                // the loop ends with the flag still false and the info link keeps its current
                // visibility.
                while (true) {
                    ArrayList<DbSource> sources = QuranDbHelper.SOURCES;
                    if (sourceIndex >= sources.size()) {
                        break;
                    } else if ("kurdish_transliteration.db".equals(sources.get(sourceIndex).key)) {
                        transliterationEnabled = QuranDbHelper.isTranslationEnabled(sourceIndex);
                        break;
                    } else {
                        sourceIndex++;
                    }
                }
                if (transliterationEnabled) {
                    transliterationInfoView.setVisibility(View.VISIBLE);
                    transliterationInfoView.setOnClickListener(new KurdishInfoListener());
                }
                surahNameView.setText("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(ayahs.get(i).surah));
                ayahCountView.setText("\u0698. \u0626\u0627\u06cc\u06d5\u062a: " + QuranDbHelper.getAyahNumber(ayahs.get(i).surah));
                surahNumberView.setText("\u0695\u06cc\u0632\u0628\u06d5\u0646\u062f\u06cc: " + AppUtils.toEnglishDigits(ayahs.get(i).surah));
                String placeColumn = QuranDbHelper.COL_PLACE;
                // Assumes the query returns at least one row; an empty cursor makes getString
                // throw, which the outer catch turns into a hidden header.
                Cursor cursor = QuranDbHelper.querySurahName(ayahs.get(i).surah, placeColumn);
                cursor.moveToNext();
                String surahPlace = cursor.getString(cursor.getColumnIndex(placeColumn));
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    ErrorLogger.logError(closeError);
                }
                // Any place value other than "makka" (case-insensitive) shows the medina icon.
                if (surahPlace.equalsIgnoreCase("makka")) {
                    placeImage.setImageResource(R.drawable.ic_macca);
                } else {
                    placeImage.setImageResource(R.drawable.ic_medina);
                }
                // Surah 9 never shows the bismillah line; for others it is shown only when verse
                // 1's unvowelled text lacks the fixed phrase, so it is not shown twice.
                if (ayahs.get(i).surah != 9) {
                    Cursor ayahCursor = QuranDbHelper.queryVerseColumn(ayahs.get(i).surah, 1, "quran_withoutharkat");
                    ayahCursor.moveToNext();
                    if (!ayahCursor.getString(0).contains("\u0628\u0633\u0645 \u0627\u0644\u0644\u0647 \u0627\u0644\u0631\u062d\u0645\u0646 \u0627\u0644\u0631\u062d\u064a\u0645")) {
                        bismillahView.setVisibility(View.VISIBLE);
                    } else {
                        bismillahView.setVisibility(View.GONE);
                    }
                    ayahCursor.close();
                } else {
                    bismillahView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                insideLayout.setVisibility(View.GONE);
                Log.e("HAHX", "", e);
            }
        } else {
            insideLayout.setVisibility(View.GONE);
            transliterationInfoView.setVisibility(View.GONE);
        }
        // The next-surah link appears only on the last verse of a surah, that is when the verse
        // number equals the surah's verse count, and never for surah 114.
        if (ayahs.get(i).surah == 114 || ayahs.get(i).ayah != QuranDbHelper.getAyahNumber(ayahs.get(i).surah)) {
            nextSurahView.setVisibility(View.GONE);
        } else {
            nextSurahView.setVisibility(View.VISIBLE);
            nextSurahView.setOnClickListener(new SurahOpenListener(i));
        }
        numberView.setText(ayahs.get(i).surah + ":" + ayahs.get(i).ayah);
        // Tajweed formatting is on unless the preference is false; if formatting throws, the raw
        // text is shown instead.
        if (AppUtils.getBooleanPref("showTajweedInListStyle", true)) {
            try {
                arabicView.setText(TajweedFormatter.format(AppUtils.appContext, ayahs.get(i).text));
            } catch (Exception e2) {
                arabicView.setText(ayahs.get(i).text);
            }
        } else {
            arabicView.setText(ayahs.get(i).text);
        }
        // Cleared first because the loop below only appends and the view may still hold a previous
        // row's text.
        translateView.setText("");
        arabicView.setTextSize(AppUtils.getIntPref(24, "text_size_ayah"));
        arabicView.setTypeface(AyahListActivity.primaryTypeface);
        translateView.setTextSize(AppUtils.getIntPref(22, "text_size_tafseer"));
        translateView.setTypeface(AyahListActivity.secondaryTypeface);
        noteView.setTextSize(AppUtils.getIntPref(22, "text_size_tafseer"));
        noteView.setTypeface(AyahListActivity.secondaryTypeface);
        // For each tafseer: grey title, then its HTML text or a fixed placeholder when null or
        // empty, with a blank-line separator between entries only; for two entries that gives
        // title, text, separator, title, text.
        for (int tafseerIndex = 0; tafseerIndex < ayahs.get(i).tafseers.size(); tafseerIndex++) {
            translateView.append(Html.fromHtml(AppUtils.formatGrayHtml(ayahs.get(i).tafseers.get(tafseerIndex).title) + " <br>"));
            if (ayahs.get(i).tafseers.get(tafseerIndex).text == null || ayahs.get(i).tafseers.get(tafseerIndex).text.isEmpty()) {
                translateView.append("[\u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5]");
            } else {
                translateView.append(Html.fromHtml(ayahs.get(i).tafseers.get(tafseerIndex).text));
            }
            if (tafseerIndex != ayahs.get(i).tafseers.size() - 1) {
                translateView.append(Html.fromHtml("<br><br>"));
            }
        }
        // With no tafseers the view stays empty and is hidden.
        if (translateView.getText().toString().trim().isEmpty()) {
            translateView.setVisibility(View.GONE);
        } else {
            translateView.setVisibility(View.VISIBLE);
        }
        applyBookmarkStyle(numberView, i);
        if (ayahs.get(i).note == null || ayahs.get(i).note.isEmpty() || noteView.getText().toString().endsWith("null")) {
            noteView.setVisibility(View.GONE);
            noteView.setText("");
        } else {
            noteView.setVisibility(View.VISIBLE);
            // Note newlines become <br> because the note is rendered through Html.fromHtml, which
            // would otherwise collapse them.
            noteView.setText(Html.fromHtml(AppUtils.formatGrayHtml("\u0633\u06d5\u0631\u0646\u062c:") + "<br>" + ayahs.get(i).note.replaceAll("\n", "<br>") + "<br><br>"));
        }
        // Even verse numbers get a light primary tint, odd ones none, giving alternating row
        // shading.
        if (ayahs.get(i).ayah % 2 == 0) {
            backgroundView.setBackgroundColor(AppUtils.getColor(R.color.colorPrimary5p));
        } else {
            backgroundView.setBackgroundColor(0);
        }
        // A new listener on each bind, holding this row's position and number view so the popup
        // can restyle the number after a bookmark toggle.
        mainLayout.setOnClickListener(new AyahPopupListener(this, i, numberView));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new AyahViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_ayah, parent, false));
    }
}
