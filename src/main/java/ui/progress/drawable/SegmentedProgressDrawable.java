package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;

import ui.progress.drawable.f_2;
import ui.progress.drawable.g;

public abstract class SegmentedProgressDrawable extends g {

  @Override
  public void h(Canvas canvas) {
    for (int i = 0; i < j(); i++) {
      f_2 segment = i(i);
      int count = canvas.save();
      // Each segment turns i/j() of a full circle about the center; with j() at 12, segment 5
      // turns 150 degrees.
      canvas.rotate(i * 360 / j(), getBounds().centerX(), getBounds().centerY());
      segment.draw(canvas);
      canvas.restoreToCount(count);
    }
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    Rect intrinsicBounds = a(bounds);

    // Example: a 200 px width with 12 segments gives 200 * pi / 3.6 / 12, truncated to 14 px.
    int segmentRadius = (int) (intrinsicBounds.width() * Math.PI / 3.6f / j());

    // Every segment gets the same box at top center; the rotation in h spreads them around.
    Rect segmentBounds = new Rect(intrinsicBounds.centerX() - segmentRadius,
        intrinsicBounds.top,
        intrinsicBounds.centerX() + segmentRadius,
        intrinsicBounds.top + 2 * segmentRadius);

    for (int i = 0; i < j(); i++) {
      i(i).f(segmentBounds.left, segmentBounds.top, segmentBounds.right, segmentBounds.bottom);

    }
  }
}
