package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One shape of the progress spinner: it keeps its alpha (H) and the box it draws in (I), and
 * draws itself with b(Canvas) in the colour that c() and e(int) read and set.
 */
public abstract class f_2 extends Drawable {
    public int H = 255;
    public Rect I;

    /** Draws the shape. */
    public abstract void b(Canvas canvas);

    /** The shape's colour. */
    public abstract int c();

    /** Sets the shape's colour. */
    public abstract void e(int color);

    @Override
    public void draw(Canvas canvas) {
        b(canvas);
    }

    @Override
    public int getAlpha() {
        return H;
    }

    @Override
    public void setAlpha(int alpha) {
        H = alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        f(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /** The largest square centred in the bounds. */
    public Rect a(Rect bounds) {
        int side = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - side / 2;
        int top = bounds.centerY() - side / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** Sets the box the shape draws in. */
    public void f(int left, int top, int right, int bottom) {
        I = new Rect(left, top, right, bottom);
    }
}
