// Stand-in for HorizontalPicker's list of days: tapping a day picks it, and a click on the view
// itself (the "today" button) picks today again.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HorizontalPickerRecyclerView extends RecyclerView implements View.OnClickListener {
    /** position of today */
    public int Q0;
    public LinearLayoutManager N0;
    private HorizontalPicker listener;

    public HorizontalPickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(HorizontalPicker listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        select(Q0, true);
    }

    /** Marks the day at position, brings it into view and tells the picker. */
    public void select(int position, boolean report) {
        DayAdapter adapter = (DayAdapter) getAdapter();
        if (adapter == null || position < 0 || position >= adapter.dates.size()) return;
        adapter.selected = position;
        adapter.notifyDataSetChanged();
        scrollToPosition(position);
        if (listener != null) listener.onDaySelected(adapter.dates.get(position), report);
    }

    public static final class DayAdapter extends Adapter<ViewHolder> {
        private final HorizontalPickerRecyclerView list;
        final List<Calendar> dates;
        private final int[] colors;
        int selected = -1;

        /** colors as s5.e passes them */
        public DayAdapter(HorizontalPickerRecyclerView list, List<Calendar> dates, int[] colors) {
            this.list = list;
            this.dates = dates;
            this.colors = colors;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int width = (int) (52 * context.getResources().getDisplayMetrics().density);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView weekday = new TextView(context);
            TextView number = new TextView(context);
            number.setTypeface(Typeface.DEFAULT_BOLD);
            cell.addView(weekday);
            cell.addView(number);
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            LinearLayout cell = (LinearLayout) holder.itemView;
            TextView weekday = (TextView) cell.getChildAt(0);
            TextView number = (TextView) cell.getChildAt(1);
            Calendar date = dates.get(position);
            weekday.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(date.getTime()));
            number.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
            boolean today = position == list.Q0;
            int background = position == selected ? colors[1] : today ? colors[4] : colors[0];
            int text = position == selected ? colors[2] : today ? colors[6] : colors[3];
            cell.setBackgroundColor(background);
            number.setTextColor(text);
            weekday.setTextColor(position == selected ? colors[2] : colors[5]);
            cell.setOnClickListener(v -> list.select(holder.getAdapterPosition(), true));
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }
}
