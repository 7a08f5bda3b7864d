/*
 * Composite spinner shape: drawing, colour and colour filter all fan out to every element of
 * children, in array order.
 */
package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

/**
 * A spinner made of several shapes: getChild(int) gives each of the getChildCount() shapes, and
 * drawChildren(Canvas) draws them.
 */
public abstract class SpinnerGroupDrawable extends SpinnerDrawable {
    /** The shapes, set by the spinner that uses this container. */
    public SpinnerDrawable[] children = new SpinnerDrawable[0];
    /**
     * The last colour set. Children replaced after setColor keep their own colour until setColor
     * is called again.
     */
    public int color;

    /** Draws every shape. */
    public void drawChildren(Canvas canvas) {
        // Later children paint over earlier ones.
        for (SpinnerDrawable child : children) {
            child.draw(canvas);
        }
    }

    public SpinnerDrawable getChild(int index) {
        // An index outside 0 to getChildCount() - 1 throws ArrayIndexOutOfBoundsException.
        return children[index];
    }

    public int getChildCount() {
        return children.length;
    }

    @Override
    public void drawSelf(Canvas canvas) {
        drawChildren(canvas);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        for (SpinnerDrawable child : children) {
            child.setColor(color);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter is passed on but not stored, so it does not reach children set later.
        for (SpinnerDrawable child : children) {
            child.setColorFilter(colorFilter);
        }
    }
}
