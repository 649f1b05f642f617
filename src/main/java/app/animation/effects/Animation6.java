package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** Two dots circling the centre, each swelling and shrinking as it goes. */
public final class Animation6 extends RandomAnimation {
   public Animation6() {
      super(2000);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float r = Math.min(box.width(), box.height()) / 2f;
      for (int i = 0; i < 2; i++) {
         double a = 2 * Math.PI * t + Math.PI * i;
         float s = (float) (1 - Math.cos(2 * Math.PI * (t + i / 2f))) / 2f;
         canvas.drawCircle(box.exactCenterX() + (float) Math.cos(a) * r * 0.6f,
               box.exactCenterY() + (float) Math.sin(a) * r * 0.6f, r * 0.35f * s, paint);
      }
   }
}
