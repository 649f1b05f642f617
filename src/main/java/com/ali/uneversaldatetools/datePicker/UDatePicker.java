/*
 * A FrameLayout that inflates two layouts, a days/month header and a year header, and adds both as
 * stacked children when it is constructed. getSelectedUnixTime reads its value from
 * getSelectedDate.
 */
package com.ali.uneversaldatetools.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dev.hazhanjalal.tafseerinoor.R;

import app.datetools.DateSelection;

public class UDatePicker extends FrameLayout implements ViewPager.h_2 {
    public Context context;
    public UDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.context = context;
        // Inflated with a null parent, so addView below attaches each view with the FrameLayout's
        // default layout params, and the year view is drawn over the days/month view.
        View vHeaderDaysMonth = inflater.inflate(R.layout.u_date_picker_days_month, null);
        View vHeaderYear = inflater.inflate(R.layout.u_date_picker_year, null);


        this.addView(vHeaderDaysMonth);
        this.addView(vHeaderYear);
    }

    @Override
    public final void b(int position) {
        if (position == 0) {
            throw new NullPointerException();
        }
    }

    public void setOnDateSelected(OnDateSelectedListener onDateSelected) {

    }

    private int getMonth() {
        throw new NullPointerException();
    }

    public interface OnDateSelectedListener {

    }

    public DateSelection getSelectedDate() {
        throw new NullPointerException();
    }

    /**
     * Returns null when getSelectedDate gives null; otherwise it returns that selection's Unix
     * time.
     */
    public Integer getSelectedUnixTime() {
        DateSelection selectedDate = getSelectedDate();
        if (selectedDate == null) return null;
        return selectedDate.getUnixTime();
    }

    @Override
    public final void a() {

    }
}
