/*
 * Fills a circle centered in the draw bounds, with a radius of half the shorter side. Nothing is
 * drawn until draw bounds are set.
 */
package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FilledCircleDrawable extends ProgressDrawableBase {

  @Override
  public void drawShape(Canvas canvas, Paint paint) {
    if (drawBounds != null) {
      // Integer division: 40 by 30 bounds give a radius of 15, and 41 by 41 gives 20.
      int radius = Math.min(drawBounds.width(), drawBounds.height()) / 2;
      canvas.drawCircle(drawBounds.centerX(), drawBounds.centerY(), radius, paint);
    }
  }
}
