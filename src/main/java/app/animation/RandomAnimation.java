package app.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A small looping loading animation, used as a progress bar's indeterminate drawable. Each
 * effect draws one frame for a time t that runs from 0 to 1 over every cycle, in the colour given
 * to setColor.
 */
public abstract class RandomAnimation extends w5.e implements Animatable, Runnable {
   protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final long cycle;
   private long startTime;
   private boolean running;

   protected RandomAnimation(long cycle) {
      this.cycle = cycle;
      paint.setColor(0xFFFFFFFF);
   }

   protected abstract void drawFrame(Canvas canvas, Rect box, float t);

   @Override
   public void setColor(int color) {
      paint.setColor(color);
      invalidateSelf();
   }

   /** An opacity from 0 to 255 for f from 0 to 1. */
   protected int alpha(float f) {
      return (int) (255 * Math.max(0f, Math.min(1f, f)));
   }

   @Override
   public void draw(Canvas canvas) {
      float t = running ? ((SystemClock.uptimeMillis() - startTime) % cycle) / (float) cycle : 0f;
      int saved = paint.getAlpha();
      drawFrame(canvas, getBounds(), t);
      paint.setAlpha(saved);
   }

   @Override
   public void start() {
      if (!running) {
         running = true;
         startTime = SystemClock.uptimeMillis();
         run();
      }
   }

   @Override
   public void stop() {
      running = false;
      unscheduleSelf(this);
   }

   @Override
   public boolean isRunning() {
      return running;
   }

   @Override
   public void run() {
      invalidateSelf();
      if (running) {
         scheduleSelf(this, SystemClock.uptimeMillis() + 16);
      }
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
      return PixelFormat.TRANSLUCENT;
   }
}
