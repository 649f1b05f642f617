// Stand-in for ColorSeekBar: a bar of colours from black through the hues to white; touching it
// picks the colour under the finger and reports it to the a_2 listener.
package com.divyanshu.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a_2 listener;
    private float position;

    public interface a_2 {
        void a(int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return colorAt(position);
    }

    public void setOnColorChangeListener(a_2 listener) {
        this.listener = listener;
    }

    /** The colour at a position from 0 (left end) to 1 (right end). */
    static int colorAt(float position) {
        float scaled = Math.max(0, Math.min(1, position)) * (COLORS.length - 1);
        int i = Math.min((int) scaled, COLORS.length - 2);
        float f = scaled - i;
        int from = COLORS[i], to = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(from) + f * (Color.red(to) - Color.red(from))),
                Math.round(Color.green(from) + f * (Color.green(to) - Color.green(from))),
                Math.round(Color.blue(from) + f * (Color.blue(to) - Color.blue(from))));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 3, getWidth(), 2 * h / 3, paint);
        paint.setShader(null);
        paint.setColor(colorAt(position));
        canvas.drawCircle(position * getWidth(), h / 2, h / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        position = getWidth() == 0 ? 0 : Math.max(0, Math.min(1, event.getX() / getWidth()));
        invalidate();
        if (listener != null) listener.a(colorAt(position));
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }
}
