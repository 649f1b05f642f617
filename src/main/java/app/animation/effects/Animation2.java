package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** Two overlapping circles growing and shrinking in turn. */
public final class Animation2 extends RandomAnimation {
   public Animation2() {
      super(2000);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float r = Math.min(box.width(), box.height()) / 2f;
      for (int i = 0; i < 2; i++) {
         float s = (float) (1 - Math.cos(2 * Math.PI * (t + i / 2f))) / 2f;
         paint.setAlpha(150);
         canvas.drawCircle(box.exactCenterX(), box.exactCenterY(), r * s, paint);
      }
   }
}
