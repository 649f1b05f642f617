package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.animation.RandomAnimation;

/** A circle that grows from the centre while fading out: filled for style 0, a ring for 1. */
public final class Animation5 extends RandomAnimation {
   public Animation5(int style) {
      super(1000);
      if (style == 1) {
         paint.setStyle(Paint.Style.STROKE);
      }
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float r = Math.min(box.width(), box.height()) / 2f;
      paint.setStrokeWidth(r / 6);
      paint.setAlpha(alpha(1 - t));
      canvas.drawCircle(box.exactCenterX(), box.exactCenterY(), r * t, paint);
   }
}
