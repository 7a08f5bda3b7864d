package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public abstract class ProgressDrawableBase extends SpinnerDrawable {

  public Paint paint;
  public int computedColor;
  /**
   * -1 is opaque white until setColor sets a color.
   */
  public int color = -1;

  public ProgressDrawableBase() {
    updateComputedColor();
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(computedColor);
  }

  /**
   * Updates computed color with alpha.
   */
  public final void updateComputedColor() {
    // Scales the color's alpha by the drawable's alpha; adding alpha >> 7 maps 255 to 256, so full
    // alpha survives the shift. Example: color alpha 255 with alpha 128 gives 128.
    computedColor = (color << 8 >>> 8)
        | ((color >>> 24) * (alpha + (alpha >> 7)) >> 8) << 24;
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
    updateComputedColor();
  }

  @Override
  public final void drawSelf(Canvas canvas) {
    // Color is reapplied from computedColor on every draw; other paint settings changed by
    // subclasses carry over.
    paint.setColor(computedColor);
    drawShape(canvas, paint);
  }

  @Override
  public int getColor() {
    return color;
  }

  @Override
  public void setColor(int color) {
    this.color = color;
    updateComputedColor();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  /**
   * Draws the shape with the given paint.
   */
  public abstract void drawShape(Canvas canvas, Paint paint);
}
