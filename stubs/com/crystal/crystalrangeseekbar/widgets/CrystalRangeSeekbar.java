// Stand-in for CrystalRangeSeekbar: a bar with two thumbs that select a range of whole values.
// Fields set before b(): o and s the lower bounds, n and r the upper bounds, t and p the start
// values of the lower and upper thumb.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.callbacks.RangeListener;

public class CrystalRangeSeekbar extends View {
    public float o, s, n = 100, r = 100, t, p = 100;
    private float selectedMin, selectedMax = 100;
    private RangeListener listener;
    private boolean draggingMin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float low() {
        return Math.max(o, s);
    }

    private float high() {
        return Math.min(n, r);
    }

    private float clamp(float value) {
        return Math.max(low(), Math.min(high(), value));
    }

    /** Applies the bounds and start values set in the fields. */
    public void b() {
        selectedMin = clamp(t);
        selectedMax = Math.max(selectedMin, clamp(p));
        changed();
    }

    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round(selectedMax);
    }

    public void setOnRangeSeekbarChangeListener(RangeListener listener) {
        this.listener = listener;
        changed();
    }

    private void changed() {
        invalidate();
        if (listener != null) listener.onValuesChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float toX(float value) {
        float range = high() - low();
        float width = getWidth() - 2 * radius();
        return radius() + (range <= 0 ? 0 : (value - low()) / range * width);
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * radius();
        return clamp(low() + (width <= 0 ? 0 : (x - radius()) / width * (high() - low())));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        canvas.drawCircle(toX(selectedMin), y, radius(), paint);
        canvas.drawCircle(toX(selectedMax), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingMin = Math.abs(value - selectedMin) < Math.abs(value - selectedMax)
                    || (value < selectedMin);
        }
        if (draggingMin) selectedMin = Math.min(value, selectedMax);
        else selectedMax = Math.max(value, selectedMin);
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        changed();
        return true;
    }
}
