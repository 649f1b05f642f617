/*
 * Fills RecyclerView rows for a list of Ayah items shown by BookmarkSearchCommentActivity, whose
 * static listMode string chooses between bookmark and non-bookmark behaviour. The adapter keeps
 * the list in a static field and hands every bind to the static bindView. bindView reads the
 * current ayah style to pick the header format, which views are visible, and which activity a tap
 * opens. On search rows it wraps each matched query term in red font tags in both the ayah text
 * and the joined tafseer text. CommentViewHolder only holds the inflated root view, so bindView
 * looks each child view up again on every bind.
 */
package app.adapter;

import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.ayah.Ayah;
import app.db.QuranDbHelper;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.mode.ModeMapper;
import app.util2.AppUtils;
import app.util2.BackupFiles;

/**
 * Also serves as the fast-scroll section source, so the scrollbar bubble text comes from
 * getSectionName below.
 */
public final class BookmarkSearchCommentAdapter extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Static and shared by all instances: each constructor call replaces it, and bindView,
     * getItemCount and getSectionName all index into whichever list was set last.
     */
    public static ArrayList<Ayah> items;
    public static boolean alternate = true;

    public BookmarkSearchCommentAdapter(ArrayList<Ayah> items) {
        BookmarkSearchCommentAdapter.items = items;
    }

    /**
     * Static, so it works only through the holder's root view and the static items list; position
     * must be a valid index into items, or the IndexOutOfBoundsException is caught and logged
     * below and the row is left partly bound.
     */
    public static void bindView(CommentViewHolder holder, int position) {
        View rootView = holder.rootView;

        final TextView lblSurahInfo = rootView.findViewById(R.id.lblSurahInfo);
        final TextView lblDate = rootView.findViewById(R.id.lblDate);
        final TextView lblAyah = rootView.findViewById(R.id.lblAyah);
        final TextView lblNote = rootView.findViewById(R.id.lblNote);
        final TextView lblTranslation = rootView.findViewById(R.id.lblTranslation);
        final ImageView imgPage = rootView.findViewById(R.id.imgPage);
        final View mainLayout = rootView.findViewById(R.id.mainLayout);


        // Any exception while binding is logged and swallowed, so one bad item cannot crash the
        // list, but the views it did not reach keep whatever a previous bind left in them.
        try {
            // The lambda captures position at bind time and reads items when tapped, so it opens
            // whatever item sits at that index when the tap happens.
            mainLayout.setOnClickListener(view -> {
                Intent intent = null;
                if (AppUtils.getAyahStyle() == 2) {
                    // In style 2 the surah's PDF must exist under the "pdf" folder as its unique
                    // title plus ".pdf"; if not, a fixed message is shown and nothing opens.
                    if (!BackupFiles.fileExists("pdf", QuranDbHelper.getSurahUniqueTitle(items.get(position).surah) + ".pdf")) {
                        MessageHelper.showMessage("\u0641\u0627\u06cc\u0644\u06cc \u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u062f\u0627\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u06d5!");
                        return;
                    } else {
                        intent = new Intent(AppUtils.appContext, AyahBookActivity.class);
                        intent.putExtra("unique_title", QuranDbHelper.getSurahUniqueTitle(items.get(position).surah));
                        // For bookmarks the item's ayah field is passed as the page to open; any
                        // other list mode starts at page 0.
                        if (BookmarkSearchCommentActivity.listMode.equalsIgnoreCase("getBookmarks")) {
                            intent.putExtra("selected_page", items.get(position).ayah);
                        } else {
                            intent.putExtra("selected_page", 0);
                        }
                    }
                } else if (AppUtils.getAyahStyle() == 1) {
                    intent = new Intent(AppUtils.appContext, AyahListActivity.class);
                    intent.putExtra("selected_surah", items.get(position).surah);
                    intent.putExtra("selected_ayah", items.get(position).ayah);
                } else if (AppUtils.getAyahStyle() == 3) {
                    intent = new Intent(AppUtils.appContext, AyahMushafActivity.class);
                    intent.putExtra("selected_page", items.get(position).page);
                }
                AppUtils.appContext.startActivity(intent);
            });

            // Header and visible views depend on the current reading style
            switch (ModeMapper.ordinalOf(AppUtils.getAyahStyle())) {
                // Layout branches follow ModeMapper's ordinal of the style, while the click
                // handler above compares the raw style values 1, 2 and 3.
                case 0 -> {
                    imgPage.setVisibility(View.GONE);
                    lblTranslation.setVisibility(View.VISIBLE);
                    lblSurahInfo.setText(String.format("\u0633\u0648\u0631\u0629 %s:%s \u0626\u0627\u06cc\u06d5\u062a\u06cc %s", QuranDbHelper.getSurahArabicName(items.get(position).surah), AppUtils.toEnglishDigits(items.get(position).surah), AppUtils.toEnglishDigits(items.get(position).ayah)));
                }
                case 1 -> {
                    // Search rows show surah name, surah number and ayah; other rows use a second
                    // format built from ayah + 1, so a stored 0 displays as 1.
                    if (items.get(position).label != null && items.get(position).label.startsWith("search-")) {
                        lblSurahInfo.setText(String.format("\u0633\u0648\u0631\u0629 %s:%s \u0626\u0627\u06cc\u06d5\u062a\u06cc %s", QuranDbHelper.getSurahArabicName(items.get(position).surah), AppUtils.toEnglishDigits(items.get(position).surah), AppUtils.toEnglishDigits(items.get(position).ayah)));
                    } else {
                        lblSurahInfo.setText(String.format("\u0633\u0648\u0631\u0629 %s \u067e\u06d5\u0695\u06d5\u06cc %s", QuranDbHelper.getSurahArabicName(items.get(position).surah), AppUtils.toEnglishDigits(items.get(position).ayah + 1)));
                    }
                    imgPage.setVisibility(View.GONE);
                    lblAyah.setVisibility(View.VISIBLE);
                    lblTranslation.setVisibility(View.GONE);
                    lblNote.setVisibility(View.GONE);
                }
                case 2 -> {
                    lblTranslation.setVisibility(View.GONE);
                    lblNote.setVisibility(View.GONE);
                    // Bookmark rows show the surah's page image, inverted by the colour matrix in
                    // night mode, and a page-only header; other rows show the ayah text under a
                    // page-and-ayah header.
                    if (BookmarkSearchCommentActivity.listMode.equalsIgnoreCase("getBookmarks")) {
                        imgPage.setVisibility(View.VISIBLE);
                        Objects.toString(QuranDbHelper.loadPageImage(items.get(position).surah));
                        imgPage.setImageDrawable(QuranDbHelper.loadPageImage(items.get(position).surah));
                        if (AppUtils.isNightMode()) {
                            imgPage.setColorFilter(new ColorMatrixColorFilter(AppUtils.colorMatrix));
                        }
                        lblSurahInfo.setText(String.format("\u067e\u06d5\u0695\u06d5\u06cc %s", AppUtils.toEnglishDigits(items.get(position).page)));
                    } else {
                        lblAyah.setVisibility(View.VISIBLE);
                        lblSurahInfo.setText(String.format("\u067e\u06d5\u0695\u06d5\u06cc %s | \u0626\u0627\u06cc\u06d5\u062a\u06cc %s", AppUtils.toEnglishDigits(items.get(position).page), AppUtils.toEnglishDigits(items.get(position).ayah)));
                    }
                }
            }

            // A non-empty label that is not a search query is shown as the date line and keeps the
            // hint colour; otherwise the bookmark state of surah and ayah sets a red icon and
            // colour, or clears the icon with drawable id 0.
            if (items.get(position).label != null && !items.get(position).label.isEmpty() && !items.get(position).label.startsWith("search-")) {
                lblDate.setVisibility(View.VISIBLE);
                lblDate.setText(items.get(position).label);
                lblSurahInfo.setTextColor(AppUtils.getColor(R.color.modeTextColorHint));
            } else {
                if (QuranDbHelper.isBookmarked(items.get(position).surah, items.get(position).ayah)) {
                    AppUtils.setRightDrawable(lblSurahInfo, R.drawable.ic_bookmark_small_red);
                    lblSurahInfo.setTextColor(AppUtils.getColor(R.color.colorRedChosen));
                } else {
                    AppUtils.setRightDrawable(lblSurahInfo, 0);
                    lblSurahInfo.setTextColor(AppUtils.getColor(R.color.modeTextColorHint));
                }
                lblDate.setVisibility(View.GONE);
            }

            // A "search-" label carries the query after the prefix. Terms split on either question
            // mark are each wrapped, as plain text, in red font tags; empty terms are skipped.
            String text = items.get(position).text;
            if (items.get(position).label != null && items.get(position).label.startsWith("search-")) {
                // Normalizes the query with normalizeArabicKaf and turns each U+061F into "?", so
                // both question marks act as term separators.
                String word = AppUtils.normalizeArabicKaf(items.get(position).label.replace("search-", "")).replaceAll("\u061f", "?");
                if (word.contains("?") || word.contains("\u061f")) {
                    // Example: label "search-a?b" gives word "a?b" and terms ["a", "b"], and each
                    // term found in the text is wrapped in its own red font tag.
                    String[] terms = word.replaceAll("\u061f", "?").split("\\?");

                    boolean found = false;

                    for (String term : terms) {
                        // The highlighted HTML stays in this bind; the item keeps its plain text.
                        if (term.isEmpty()) continue;
                        if (text.contains(term))
                            text = text.replace(term, "<font color=\"red\">" + term + "</font>");
                        else if (items.get(position).transliteration.contains(term)) {
                            // The first term found only in the transliteration replaces text with
                            // a highlighted copy of the transliteration, dropping highlights
                            // already made on the ayah text; later terms are then applied to that
                            // copy.
                            if (!found) {
                                text = items.get(position).transliteration.replace(term, "<font color=\"red\">" + term + "</font>");
                                found = true;
                            } else
                                text = text.replace(term, "<font color=\"red\">" + term + "</font>");
                        }
                    }
                } else {
                    // Single-term query: the ayah text wins, and the transliteration is shown only
                    // when the ayah text lacks the word.
                    if (text.contains(word)) {
                        text = text.replace(word, "<font color=\"red\">" + word + "</font>");
                    } else if (items.get(position).transliteration.contains(word)) {
                        text = items.get(position).transliteration.replace(word, "<font color=\"red\">" + word + "</font>");
                    }
                }
            }

            // Only text holding both "<" and ">" goes through Html.fromHtml; plain text is set as
            // is.
            if (text != null && (text.contains("<") && text.contains(">")))
                lblAyah.setText(Html.fromHtml(text));
            else lblAyah.setText(text);

            // Notes that are null, empty or end with the text "null" are hidden; otherwise a gray
            // caption is put above the note, with newlines turned into <br> for HTML.
            if (items.get(position).note != null && (!items.get(position).note.isEmpty() && !items.get(position).note.endsWith("null"))) {
                lblNote.setVisibility(View.VISIBLE);
                lblNote.setText(Html.fromHtml(AppUtils.formatGrayHtml("\u0633\u06d5\u0631\u0646\u062c:") + "<br>" + items.get(position).note.replaceAll("\n", "<br>")));
            } else {
                lblNote.setVisibility(View.GONE);
            }

            // Appends each tafseer as a gray title, a line break and its text, with a blank line
            // between entries; the loop further down sets the final label text again.
            if (items.get(position).tafseers != null) {
                lblTranslation.setVisibility(View.VISIBLE);
                lblTranslation.setText("");
                for (int t = 0; t < items.get(position).tafseers.size(); t++) {
                    String label = "<font color=\"#808080\">" + items.get(position).tafseers.get(t).title + " </font>" + " " + " <br> " + items.get(position).tafseers.get(t).text;
                    lblTranslation.append(Html.fromHtml(label));
                    if (t != items.get(position).tafseers.size() - 1) {
                        lblTranslation.append(Html.fromHtml("<br><br>"));
                    }
                }
            } else {
                lblTranslation.setVisibility(View.GONE);
            }

            // Builds the same tafseer HTML into one buffer so the search terms can be highlighted
            // across it before it is set on the label.
            StringBuffer htmlTrans = new StringBuffer();
            if (items.get(position).tafseers != null) {
                lblTranslation.setVisibility(View.VISIBLE);
                lblTranslation.setText("");
                for (int t = 0; t < items.get(position).tafseers.size(); t++) {
                    htmlTrans.append("<font color=\"#808080\">" + items.get(position).tafseers.get(t).title + " </font>" + " " + " <br> " + items.get(position).tafseers.get(t).text);
                    if (t != items.get(position).tafseers.size() - 1) {
                        htmlTrans.append("<br><br>");
                    }
                }
            } else {
                lblTranslation.setVisibility(View.GONE);
            }

            if (items.get(position).label != null && items.get(position).label.startsWith("search-")) {
                // Translation text is normalized with normalizeKurdishHeh, while the ayah text
                // above uses normalizeArabicKaf. Rows with a date label get no highlight.
                String word = AppUtils.normalizeKurdishHeh(items.get(position).label.replaceAll("search-", "")).replaceAll("\u061f", "?");
                if (word.contains("?") || word.contains("\u061f")) {
                    // Unlike the ayah highlight, no transliteration fallback applies here; each
                    // non-empty part is wrapped wherever it occurs in the buffer.
                    String[] parts = word.split("\\?");
                    for (String part : parts) {
                        if (!part.isEmpty())
                            htmlTrans = new StringBuffer(htmlTrans.toString().replace(part, "<font color=\"red\">" + part + "</font>"));
                    }
                } else {
                    // The single-term case rebuilds the query from the label with
                    // normalizeKurdishHeh only, without turning U+061F into "?".
                    String pureWord = AppUtils.normalizeKurdishHeh(items.get(position).label.replace("search-", ""));
                    if (htmlTrans.toString().contains(pureWord))
                        htmlTrans = new StringBuffer(htmlTrans.toString().replace(pureWord, "<font color=\"red\">" + pureWord + "</font>"));
                }
            }

            // When there are no tafseers the buffer is empty, so the label gets "" while staying
            // GONE.
            if (htmlTrans.toString().contains("<") && htmlTrans.toString().contains(">"))
                lblTranslation.setText(Html.fromHtml(htmlTrans.toString()));
            else lblTranslation.setText(htmlTrans.toString());

            final CardView cardView = rootView.findViewById(R.id.cardMain);

            // The shade follows the position's parity, so a rebound row keeps its colour.
            if (position % 2 == 0) {
                cardView.setCardBackgroundColor(AppUtils.getColor(R.color.colorPrimary5p));
            } else {
                cardView.setCardBackgroundColor(AppUtils.getColor(R.color.modeBackgroundColorLighter));
            }


        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Sizes and typefaces are applied outside the try, so they run even when binding failed;
        // the size preferences fall back to 24 for the ayah and 22 for tafseer and note.
        lblAyah.setTextSize(AppUtils.getIntPref(24, "text_size_ayah"));
        lblAyah.setTypeface(AyahListActivity.primaryTypeface);
        lblTranslation.setTextSize(AppUtils.getIntPref(22, "text_size_tafseer"));
        lblTranslation.setTypeface(AyahListActivity.secondaryTypeface);
        lblNote.setTextSize(AppUtils.getIntPref(22, "text_size_tafseer"));
        lblNote.setTypeface(AyahListActivity.secondaryTypeface);
    }

    @Override
    public String getSectionName(int position) {
        // Fast-scroll bubble text: the surah's Arabic name followed by the raw ayah number, not
        // shifted by one.
        return String.format("%s %s", QuranDbHelper.getSurahArabicName(items.get(position).surah), items.get(position).ayah);
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so it reflects the most recently constructed adapter's items.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is created in onCreateViewHolder as a CommentViewHolder, so the cast holds
        // for this adapter.
        bindView((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup rv, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; rv is still passed
        // so the layout's parameters resolve against it.
        View rootView = LayoutInflater.from(rv.getContext()).inflate(R.layout.layout_bookmark_search_comment, rv, false);
        return new CommentViewHolder(rootView);
    }

    /**
     * Keeps only the root; bindView runs findViewById for each child view on every bind.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public CommentViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }
}
