package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** Two small squares chasing each other round the corners of the box. */
public final class Animation4 extends RandomAnimation {
   public Animation4() {
      super(1800);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float size = Math.min(box.width(), box.height()) * 0.3f;
      float span = Math.min(box.width(), box.height()) - size;
      for (int i = 0; i < 2; i++) {
         float p = ((t + i / 2f) % 1f) * 4;
         int side = (int) p;
         float f = p - side;
         float x = side == 0 ? f : side == 1 ? 1 : side == 2 ? 1 - f : 0;
         float y = side == 0 ? 0 : side == 1 ? f : side == 2 ? 1 : 1 - f;
         float left = box.left + x * span, top = box.top + y * span;
         canvas.drawRect(left, top, left + size, top + size, paint);
      }
   }
}
