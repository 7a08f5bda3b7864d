/*
 * A Scroller that scales every startScroll duration by the public speedFactor; at the default 1.0,
 * scrolls keep the duration they were asked for.
 */
package app.ixnolix;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AdjustableScroller extends Scroller {
    public double speedFactor = 1.0d;

    public AdjustableScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The scaled duration is cut to an int. With speedFactor 2.5, a 200 ms scroll lasts 500
        // ms; with 0.5, a 250 ms scroll lasts 125 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * speedFactor));
    }
}
