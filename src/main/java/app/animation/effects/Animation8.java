package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** Twelve dots on a circle lighting up in turn. */
public final class Animation8 extends RandomAnimation {
   public Animation8() {
      super(1200);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float r = Math.min(box.width(), box.height()) / 2f;
      for (int i = 0; i < 12; i++) {
         double a = 2 * Math.PI * i / 12;
         paint.setAlpha(alpha(1 - ((t - i / 12f + 1f) % 1f)));
         canvas.drawCircle(box.exactCenterX() + (float) Math.sin(a) * r * 0.8f,
               box.exactCenterY() - (float) Math.cos(a) * r * 0.8f, r * 0.12f, paint);
      }
   }
}
