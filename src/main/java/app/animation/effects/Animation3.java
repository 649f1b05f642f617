package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** Five bars stretching one after another like a wave. */
public final class Animation3 extends RandomAnimation {
   public Animation3() {
      super(1200);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float w = box.width() / 9f, h = box.height() * 0.8f;
      for (int i = 0; i < 5; i++) {
         float phase = (t - i * 0.1f + 1f) % 1f;
         float s = phase < 0.4f ? 0.4f + 0.6f * (float) Math.sin(Math.PI * phase / 0.4f) : 0.4f;
         float left = box.left + w * (2 * i + 0.5f);
         canvas.drawRect(left, box.exactCenterY() - h * s / 2, left + w, box.exactCenterY() + h * s / 2, paint);
      }
   }
}
