/*
 * Turns continuous pager scroll positions into subclass calls: onSlide for the adjacent page pair
 * the scroll lies between, and onPositionUpdate for each page that left that pair since the
 * previous accepted call. lastLeft and lastRight hold that previous pair, where -1 means none yet.
 */
package app.pager.indicator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import java.util.Iterator;

public abstract class PageIndicator {
    public int lastLeft = -1;
    public int lastRight = -1;

    public abstract void onPositionUpdate(int position);
    public abstract void onSlide(int left, int right, float positionOffset);
    public abstract int getCount();

    public final void onPageScrolled(int position, float positionOffset) {
        float scrollPos = (float)position + positionOffset;
        float lastPos = (float)(this.getCount() - 1);
        // At exactly the last page the position is nudged back so a pair still exists: with 5
        // pages, 4.0 becomes 3.9999, giving pages 3 and 4.
        if (scrollPos == lastPos) {
            scrollPos = lastPos - (float)0.0001;
        }

        int left = (int)scrollPos;
        int right = left + 1;
        // A one-page pager never passes this check: 0 is nudged to -0.0001, the cast truncates it
        // to 0, and right 1 exceeds 0.
        if (!((float)right > lastPos) && left != -1) {
            float slideOffset = scrollPos % (float)1;
            this.onSlide(left, right, slideOffset);
            int aLastLeft = lastLeft;
            int bLastRight;
            IntProgression range;
            Iterator iterator;
            if (aLastLeft != -1) {
                // Forward: going from pair (1,2) to (3,4) updates pages 1 and 2.
                if (left > aLastLeft) {
                    if (left <= Integer.MIN_VALUE) {
                        IntRange.Companion empty = IntRange.Companion;
                        range = IntRange.Companion.getEMPTY();
                    } else {
                        range = new IntRange(aLastLeft, left - 1);
                    }

                    iterator = range.iterator();

                    // the iterator is itself the int iterator of the range
                    while(((IntProgressionIterator) iterator).hasNext()) {
                        onPositionUpdate(((IntIterator) iterator).nextInt());
                    }
                }

                bLastRight = lastRight;
                // Backward: going from pair (3,4) to (1,2) updates pages 3 and 4.
                if (right < bLastRight) {
                    range = new IntRange(right + 1, lastRight);
                    iterator = range.iterator();

                    while(((IntProgressionIterator) iterator).hasNext()) {
                        onPositionUpdate(((IntIterator) iterator).nextInt());
                    }
                }
            }

            this.lastLeft = left;
            this.lastRight = right;
        }
    }
}
