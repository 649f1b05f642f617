// Stand-in for SeekArc: a circular track with an arc that shows progress out of max.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SeekArc extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    /**
     * Unlike SeekArc, this ignores XML attributes, draws no thumb and does not handle touch, so
     * progress changes only through setProgress.
     */
    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        paint.setStrokeWidth(stroke);
        float l = getPaddingLeft() + stroke, t = getPaddingTop() + stroke;
        float r = getWidth() - getPaddingRight() - stroke, b = getHeight() - getPaddingBottom() - stroke;
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(l, t, r, b, 0, 360, false, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawArc(l, t, r, b, -90, max <= 0 ? 0 : 360f * Math.min(progress, max) / max, false, paint);
    }
}
