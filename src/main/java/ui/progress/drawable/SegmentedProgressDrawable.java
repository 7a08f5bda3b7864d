package ui.progress.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class SegmentedProgressDrawable extends SpinnerGroupDrawable {

  @Override
  public void drawChildren(Canvas canvas) {
    for (int i = 0; i < getChildCount(); i++) {
      SpinnerDrawable segment = getChild(i);
      int count = canvas.save();
      // Each segment turns i/getChildCount() of a full circle about the center; with 12 segments,
      // segment 5 turns 150 degrees.
      canvas.rotate(i * 360 / getChildCount(), getBounds().centerX(), getBounds().centerY());
      segment.draw(canvas);
      canvas.restoreToCount(count);
    }
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    Rect intrinsicBounds = squareBounds(bounds);

    // Example: a 200 px width with 12 segments gives 200 * pi / 3.6 / 12, truncated to 14 px.
    int segmentRadius = (int) (intrinsicBounds.width() * Math.PI / 3.6f / getChildCount());

    // Every segment gets the same box at top center; the rotation in drawChildren spreads them
    // around.
    Rect segmentBounds = new Rect(intrinsicBounds.centerX() - segmentRadius,
        intrinsicBounds.top,
        intrinsicBounds.centerX() + segmentRadius,
        intrinsicBounds.top + 2 * segmentRadius);

    for (int i = 0; i < getChildCount(); i++) {
      getChild(i).setDrawBounds(segmentBounds.left, segmentBounds.top, segmentBounds.right, segmentBounds.bottom);

    }
  }
}
