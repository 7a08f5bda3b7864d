package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

/**
 * A spinner made of several shapes: i(int) gives each of the j() shapes, and h(Canvas) draws them.
 */
public abstract class g extends f_2 {
    /** The shapes, set by the spinner that uses this container. */
    public f_2[] children = new f_2[0];
    public int color;

    /** Draws every shape. */
    public void h(Canvas canvas) {
        for (f_2 child : children) {
            child.draw(canvas);
        }
    }

    public f_2 i(int index) {
        return children[index];
    }

    public int j() {
        return children.length;
    }

    @Override
    public void b(Canvas canvas) {
        h(canvas);
    }

    @Override
    public int c() {
        return color;
    }

    @Override
    public void e(int color) {
        this.color = color;
        for (f_2 child : children) {
            child.e(color);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (f_2 child : children) {
            child.setColorFilter(colorFilter);
        }
    }
}
