/*
 * Base drawable for every progress effect. Colour, alpha and colour filter all go to one shared
 * Paint, and draw fills the largest circle that fits the bounds.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

/**
 * The loading drawable of a progress bar. A placeholder for the app's animated spinners: every
 * effect draws one plain filled circle in the colour given to setColor.
 */
public abstract class RandomAnimation extends w5.e {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void setColor(int color) {
        paint.setColor(color);
        // Redraws so a new colour shows at once; setAlpha and setColorFilter do not invalidate.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect box = getBounds();
        // The radius is half the shorter side, so bounds of 100x60 at the origin give a 30-pixel
        // circle centred at 50,30.
        canvas.drawCircle(box.exactCenterX(), box.exactCenterY(), Math.min(box.width(), box.height()) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because the circle leaves the corners of its bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
