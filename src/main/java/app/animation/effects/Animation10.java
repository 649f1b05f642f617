package app.animation.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.animation.RandomAnimation;

/** An arc turning round the centre while it lengthens and shortens. */
public final class Animation10 extends RandomAnimation {
   public Animation10() {
      super(1500);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
   }

   @Override
   protected void drawFrame(Canvas canvas, Rect box, float t) {
      float r = Math.min(box.width(), box.height()) / 2f;
      paint.setStrokeWidth(r / 5);
      float inset = r / 5;
      RectF oval = new RectF(box.exactCenterX() - r + inset, box.exactCenterY() - r + inset,
            box.exactCenterX() + r - inset, box.exactCenterY() + r - inset);
      float sweep = 30 + 240 * (float) Math.sin(Math.PI * t);
      canvas.drawArc(oval, 360 * t * 2, sweep, false, paint);
   }
}
