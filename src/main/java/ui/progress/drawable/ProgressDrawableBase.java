package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import ui.progress.drawable.f_2;

public abstract class ProgressDrawableBase extends f_2 {

  public Paint paint;
  public int computedColor;
  /**
   * -1 is opaque white until e sets a color.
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
    int alpha = H;
    // Scales the color's alpha by H; adding alpha >> 7 maps 255 to 256, so full alpha survives the
    // shift. Example: color alpha 255 with H 128 gives 128.
    computedColor = (color << 8 >>> 8)
        | ((color >>> 24) * (alpha + (alpha >> 7)) >> 8) << 24;
  }

  @Override
  public void setAlpha(int alpha) {
    H = alpha;
    updateComputedColor();
  }

  @Override
  public final void b(Canvas canvas) {
    // Color is reapplied from computedColor on every draw; other paint settings changed by
    // subclasses carry over.
    paint.setColor(computedColor);
    drawShape(canvas, paint);
  }

  @Override
  public int c() {
    return color;
  }

  @Override
  public void e(int color) {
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
