/*
 * Shows the surah list and, on a tap, starts the reader activity that matches the saved ayah
 * style. Each holder keeps its adapter and resolves the tapped position at click time. It passes
 * that SurahItem to openSurah, which builds an Intent with the extras the chosen activity reads.
 * Binding sets the number, name and details views, and blanks them for rows whose number is not
 * positive.
 */
package surahlist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahBookActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AyahMushafActivity;

import java.util.ArrayList;

import app.db.QuranDbHelper;
import app.messages.MessageHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import models.SurahItem;

/**
 * The main screen's surah rows. A tap opens the surah in the reading style the user chose: the
 * ayah list (style 1), the surah's PDF book (style 2, when its file is stored) or the mushaf page
 * it starts on (style 3).
 */
public final class SurahAdapter extends RecyclerView.Adapter<SurahAdapter.SurahViewHolder> {
    public final ArrayList<SurahItem> surahs;

    public static final class SurahViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SurahAdapter adapter;

        public SurahViewHolder(View view, SurahAdapter adapter) {
            super(view);
            this.adapter = adapter;
            // The click listener goes on the mainLayout child of the row; the tests click that
            // view to open a surah.
            view.findViewById(R.id.mainLayout).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time because it can change after binding. NO_POSITION
            // means the row is not currently tied to an adapter position.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.openSurah(view.getContext(), adapter.surahs.get(position));
            }
        }
    }

    public SurahAdapter(ArrayList<SurahItem> surahs) {
        this.surahs = surahs;
    }

    public void openSurah(Context context, SurahItem surah) {
        Intent intent;
        // Any value other than 2 or 3, including 1, falls through to the ayah list branch.
        int style = AppUtils.getAyahStyle();
        if (style == 2) {
            // The PDF is looked up under the pdf folder by uniqueTitle plus ".pdf". When it is
            // missing, a warning is shown and no activity starts.
            if (!BackupFiles.fileExists("pdf", surah.uniqueTitle + ".pdf")) {
                MessageHelper.showWarning("\u0641\u0627\u06cc\u0644\u06cc \u0626\u06d5\u0645 \u0633\u0648\u0631\u06d5\u062a\u06d5 \u062f\u0627\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u06d5!");
                return;
            }
            intent = new Intent(context, AyahBookActivity.class);
            intent.putExtra("unique_title", surah.uniqueTitle);
        } else if (style == 3) {
            intent = new Intent(context, AyahMushafActivity.class);
            intent.putExtra("selected_surah", surah.number);
            // The start page is the page of ayah 1 of this surah, looked up through QuranDbHelper.
            intent.putExtra("selected_page", QuranDbHelper.getPageOf(surah.number, 1));
        } else {
            // savedParcel is reset to null before every ayah-list launch; the other two styles
            // leave it unchanged.
            AppUtils.savedParcel = null;
            intent = new Intent(context, AyahListActivity.class);
            intent.putExtra("selected_surah", surah.number);
        }
        // Every branch that reaches this point has set intent; the missing-PDF case returned
        // earlier.
        context.startActivity(intent);
    }

    @Override
    public SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses layout_surah. The adapter reference lets the holder call openSurah and
        // read surahs.
        return new SurahViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_surah, parent, false), this);
    }

    @Override
    public void onBindViewHolder(SurahViewHolder holder, int position) {
        SurahItem surah = surahs.get(position);
        TextView number = holder.itemView.findViewById(R.id.lblSurahNumber);
        TextView name = holder.itemView.findViewById(R.id.lblSurahName);
        TextView details = holder.itemView.findViewById(R.id.lblSurahDetails);
        // The typeface is set on every bind because rows are reused.
        name.setTypeface(AppUtils.getAyahTypeface());
        name.setText(surah.name);
        // the book-cover row of the book style has no number and no ayahs
        if (surah.number > 0) {
            // The number goes through AppUtils.toEnglishDigits before it is shown.
            number.setText(AppUtils.toEnglishDigits(surah.number));
            // Details show the place, a fixed label, then the ayah count.
            details.setText(surah.place + " | \u0698. \u0626\u0627\u06cc\u06d5\u062a: " + surah.ayahCount);
            details.setVisibility(View.VISIBLE);
        } else {
            // Both branches set every view, so a reused row never keeps the number or details of
            // an earlier surah.
            number.setText("");
            details.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return surahs.size();
    }
}
