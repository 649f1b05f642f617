// Stand-in for HorizontalPicker's day-list filler (shrunken name s5.e): puts `days` days, starting
// `offset` days before today, into the picker's list with the given colours, and marks today.
package s5;

import com.github.jhonnyx2012.horizontalpicker.HorizontalPickerRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

public final class e implements Runnable {
    private final HorizontalPickerRecyclerView list;
    private final int days, offset;
    private final int[] colors;

    /** Colours: background, selected day background, selected day text, day text, today background,
     * weekday text, today text. */
    public e(HorizontalPickerRecyclerView list, int days, int offset, int background, int selectedBackground,
            int selectedText, int dayText, int todayBackground, int weekdayText, int todayText) {
        this.list = list;
        this.days = days;
        this.offset = offset;
        this.colors = new int[]{background, selectedBackground, selectedText, dayText, todayBackground, weekdayText, todayText};
    }

    @Override
    public void run() {
        ArrayList<Calendar> dates = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, i - offset);
            dates.add(day);
        }
        list.setAdapter(new HorizontalPickerRecyclerView.DayAdapter(list, dates, colors));
        list.select(offset, false);
    }
}
