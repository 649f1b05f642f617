/*
 * Turns a list of saved reading positions into tappable rows and, on a tap, launches the matching
 * reader activity. The holder listens on its mainLayout and looks up the record by adapter
 * position at click time, so it always reads the current list entry. open picks the activity from
 * the record type, and onBindViewHolder picks the label text by the same type test. The list
 * reference is kept, not copied, so a caller that changes it must also call the adapter's notify
 * methods.
 */
package adapters;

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
import app.prayer.TimeRecord;
import app.util2.AppUtils;

/**
 * The main screen's last-read strip: the my_events rows of the current reading style. A row holds
 * the surah (minute), the ayah or PDF page (second) and the event type (hour); a mushaf row (type
 * 2) holds its page in the surah column. A tap reopens the place in the reader it was saved from.
 */
public final class LastReadAdapter extends RecyclerView.Adapter<LastReadAdapter.LastReadViewHolder> {
    /**
     * Backing list shared with the caller; getItemCount, binding and click handling all read from
     * it.
     */
    public final ArrayList<TimeRecord> records;

    public static final class LastReadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LastReadAdapter adapter;

        public LastReadViewHolder(View view, LastReadAdapter adapter) {
            super(view);
            this.adapter = adapter;
            // Only the mainLayout child reacts to taps, not the whole item view.
            view.findViewById(R.id.mainLayout).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION comes up while a row is being removed or before layout, and the tap is
            // then dropped.
            if (position != RecyclerView.NO_POSITION) {
                adapter.open(view.getContext(), adapter.records.get(position));
            }
        }
    }

    public LastReadAdapter(ArrayList<TimeRecord> records) {
        this.records = records;
    }

    /**
     * Mushaf and book records open their own readers; every other type falls through to the ayah
     * list.
     */
    public void open(Context context, TimeRecord record) {
        Intent intent;
        if (record.type == QuranDbHelper.EVENT_MUSHAF_LAST_READ) {
            intent = new Intent(context, AyahMushafActivity.class);
            // For mushaf records the surah field carries the page number.
            intent.putExtra("selected_page", record.surah);
        } else if (record.type == QuranDbHelper.EVENT_BOOK_LAST_READ) {
            intent = new Intent(context, AyahBookActivity.class);
            // The book reader gets a title looked up from the surah field and its page from the
            // verse field, passed unchanged.
            intent.putExtra("unique_title", QuranDbHelper.getSurahUniqueTitle(record.surah));
            intent.putExtra("selected_page", record.verse);
        } else {
            // Clears AppUtils.savedParcel before the ayah list opens, so that activity receives
            // only the surah and ayah extras.
            AppUtils.savedParcel = null;
            intent = new Intent(context, AyahListActivity.class);
            intent.putExtra("selected_surah", record.surah);
            intent.putExtra("selected_ayah", record.verse);
        }
        context.startActivity(intent);
    }

    @Override
    public LastReadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LastReadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_last_read, parent, false), this);
    }

    @Override
    public void onBindViewHolder(LastReadViewHolder holder, int position) {
        TimeRecord record = records.get(position);
        TextView name = holder.itemView.findViewById(R.id.lblSurahName);
        TextView place = holder.itemView.findViewById(R.id.lblLastReadPlace);
        if (record.type == QuranDbHelper.EVENT_MUSHAF_LAST_READ) {
            // The mushaf label shows the page number, and the place line is left empty.
            name.setText("\u067e\u06d5\u0695\u06d5\u06cc " + AppUtils.toEnglishDigits(record.surah));
            place.setText("");
        } else if (record.type == QuranDbHelper.EVENT_BOOK_LAST_READ) {
            name.setText("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(record.surah));
            // The stored page is shown plus one, so a stored 6 displays as 7, while open passes
            // the stored value as is.
            place.setText("\u067e\u06d5\u0695\u06d5\u06cc " + AppUtils.toEnglishDigits(record.verse + 1));
        } else {
            name.setText("\u0633\u0648\u0631\u0629 " + QuranDbHelper.getSurahArabicName(record.surah));
            // Ayah rows show the stored ayah number without any offset.
            place.setText("\u0626\u0627\u06cc\u06d5\u062a: " + AppUtils.toEnglishDigits(record.verse));
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
