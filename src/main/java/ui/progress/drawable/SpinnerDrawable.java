/*
 * Base for spinner shapes. draw forwards to drawSelf, bounds changes are copied into drawBounds,
 * and alpha is only stored for subclasses to read.
 */
package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One shape of the progress spinner: it keeps its alpha and the box it draws in (drawBounds), and
 * draws itself with drawSelf(Canvas) in the colour that getColor() and setColor(int) read and set.
 */
public abstract class SpinnerDrawable extends Drawable {
    /**
     * Starts fully opaque at 255; setAlpha only stores the new value.
     */
    public int alpha = 255;
    /**
     * Null until the first onBoundsChange or setDrawBounds call.
     */
    public Rect drawBounds;

    /** Draws the shape. */
    public abstract void drawSelf(Canvas canvas);

    /** The shape's colour. */
    public abstract int getColor();

    /** Sets the shape's colour. */
    public abstract void setColor(int color);

    @Override
    public void draw(Canvas canvas) {
        drawSelf(canvas);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Copies the four edges into a new Rect, so later changes to the passed bounds object do
        // not reach drawBounds.
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /** The largest square centred in the bounds. */
    public Rect squareBounds(Rect bounds) {
        // For bounds 0,0,100,60: side 60, centre 50,30, left 20, top 0, giving 20,0,80,60. With an
        // odd side, side / 2 rounds down.
        int side = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - side / 2;
        int top = bounds.centerY() - side / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** Sets the box the shape draws in. */
    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds = new Rect(left, top, right, bottom);
    }
}
