package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

public class StrokedCircleDrawable extends ProgressDrawableBase {

  /**
   * Draws a ring whose stroke width is a twelfth of its radius.
   */
  @Override
  public void drawShape(Canvas canvas, Paint paint) {
    if (drawBounds != null) {
      // This changes the shared paint; before each draw the base class resets only its color, so
      // the stroke style persists.
      paint.setStyle(Paint.Style.STROKE);
      int radius = Math.min(drawBounds.width(), drawBounds.height()) / 2;
      // Integer division: a 50 px radius gives a 4 px stroke.
      paint.setStrokeWidth(radius / 12);
      canvas.drawCircle(drawBounds.centerX(), drawBounds.centerY(), radius, paint);
    }
  }
}
