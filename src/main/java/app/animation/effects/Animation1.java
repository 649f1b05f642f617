package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** A square that flips about its vertical, then its horizontal axis. */
public final class Animation1 extends RandomAnimation {
   public Animation1() {
      super(1200);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float half = Math.min(box.width(), box.height()) * 0.35f;
      float flip = (float) Math.abs(Math.cos(t * 2 * Math.PI));
      float sx = t < 0.5f ? flip : 1f, sy = t < 0.5f ? 1f : flip;
      canvas.drawRect(box.exactCenterX() - half * sx, box.exactCenterY() - half * sy,
            box.exactCenterX() + half * sx, box.exactCenterY() + half * sy, paint);
   }
}
