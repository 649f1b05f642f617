// Stand-in for HorizontalPicker: a row of days (HorizontalPickerRecyclerView in field p) with a
// month label (m) and a "today" button (n); the picked day goes to the s5.a_2 listener in o.
// PrayerTimeActivity inflates the layout and sets the fields itself.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HorizontalPicker extends LinearLayout {
    public s5.a_2 o;
    /** number of days, days before today */
    public int q = -1, r = -1;
    public HorizontalPickerRecyclerView p;
    public View l;
    public TextView m, n;
    /** colours; -1 until set */
    public int s = -1, t = -1, u = -1, v = -1, x = -1, y = -1, z = -1, A = -1;
    /** shows the "today" button */
    public boolean w = true;

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int a(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public int getBackgroundColor() {
        Drawable background = getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    /** Shows the month of the picked day and reports the day, when report is set. */
    void onDaySelected(Calendar day, boolean report) {
        if (m != null) m.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(day.getTime()));
        if (report && o != null) o.onDateSelected(day);
    }
}
