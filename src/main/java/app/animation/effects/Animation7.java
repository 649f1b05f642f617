package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** Three dots in a row growing one after another. */
public final class Animation7 extends RandomAnimation {
   public Animation7() {
      super(1400);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float r = box.width() / 6f;
      for (int i = 0; i < 3; i++) {
         float s = (float) Math.max(0, Math.sin(2 * Math.PI * (t - i * 0.16f)));
         canvas.drawCircle(box.left + r * (2 * i + 1), box.exactCenterY(), r * s, paint);
      }
   }
}
