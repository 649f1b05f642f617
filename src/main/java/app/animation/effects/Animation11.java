package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** A square folded into four quarters that appear, then vanish, one after another. */
public final class Animation11 extends RandomAnimation {
   public Animation11() {
      super(2400);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float half = Math.min(box.width(), box.height()) * 0.35f;
      float cx = box.exactCenterX(), cy = box.exactCenterY();
      int[][] order = {{-1, -1}, {0, -1}, {0, 0}, {-1, 0}};
      for (int i = 0; i < 4; i++) {
         float p = t * 2 - i * 0.25f;
         if (p > 0 && p < 1.25f) {
            paint.setAlpha(alpha(p < 1 ? 1 : 1 - (p - 1) * 4));
            float left = cx + order[i][0] * half, top = cy + order[i][1] * half;
            canvas.drawRect(left, top, left + half, top + half, paint);
         }
      }
   }
}
