package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** A three by three grid of squares shrinking and growing back along the diagonal. */
public final class Animation9 extends RandomAnimation {
   public Animation9() {
      super(1300);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float cell = Math.min(box.width(), box.height()) / 3f;
      for (int row = 0; row < 3; row++) {
         for (int col = 0; col < 3; col++) {
            float phase = (t - (row + col) * 0.1f + 1f) % 1f;
            float s = phase < 0.7f ? (float) (1 + Math.cos(2 * Math.PI * phase / 0.7f)) / 2f : 1f;
            float cx = box.left + cell * (col + 0.5f), cy = box.top + cell * (row + 0.5f);
            canvas.drawRect(cx - cell * s / 2, cy - cell * s / 2, cx + cell * s / 2, cy + cell * s / 2, paint);
         }
      }
   }
}
