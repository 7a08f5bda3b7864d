/*
 * Fills the whole draw-bounds rectangle with the given paint, and draws nothing while draw bounds
 * are unset.
 */
package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FilledRectDrawable extends ProgressDrawableBase {

  @Override
  public void drawShape(Canvas canvas, Paint paint) {
    if (drawBounds != null) {
      canvas.drawRect(drawBounds, paint);
    }
  }
}
