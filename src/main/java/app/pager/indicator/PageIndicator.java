package app.pager.indicator;

import e.g.f_2;

import java.util.Iterator;

public abstract class PageIndicator {
    public int lastLeft = -1;
    public int lastRight = -1;

    public abstract void onPositionUpdate(int position);
    public abstract void onSlide(int left, int right, float positionOffset);
    public abstract int getCount();

    /**
     * Called with the pager's scroll, it reports the slide fraction and each page passed since the
     * last call.
     */
    public final void onPageScrolled(int position, float positionOffset) {
        float scrollPos = (float)position + positionOffset;
        float lastPos = (float)(this.getCount() - 1);
        // The nudge keeps left below the last page so right stays valid. For example, count 5,
        // position 4 and offset 0 give 3.9999, so left is 3 and right is 4.
        if (scrollPos == lastPos) {
            scrollPos = lastPos - (float)0.0001;
        }

        int left = (int)scrollPos;
        int right = left + 1;
        // Runs only when both left and right are real pages. Otherwise the stored pair is left
        // unchanged.
        if (!((float)right > lastPos) && left != -1) {
            float slideOffset = scrollPos % (float)1;
            this.onSlide(left, right, slideOffset);
            int aLastLeft = lastLeft;
            int bLastRight;
            e.i.a_2 range;
            Iterator iterator;
            // On the first valid call nothing is reported; the pair is only recorded.
            if (aLastLeft != -1) {
                // When moving forward, each page from the old left up to left-1 gets
                // onPositionUpdate.
                if (left > aLastLeft) {
                    if (left <= Integer.MIN_VALUE) {
                        e.i.c_2 empty = e.i.c_2.o;
                        range = e.i.c_2.n;
                    } else {
                        range = new e.i.c_2(aLastLeft, left - 1);
                    }

                    iterator = range.iterator();

                    // the iterator is itself the int iterator of the range
                    while(((e.i.b_2) iterator).l) {
                        onPositionUpdate(((f_2) iterator).a());
                    }
                }

                bLastRight = lastRight;
                // When moving back, the pages after right up to the old right get
                // onPositionUpdate.
                if (right < bLastRight) {
                    onPositionUpdate(lastRight);
                    range = new e.i.c_2(right + 1, lastRight);
                    iterator = range.iterator();

                    while(((e.i.b_2) iterator).l) {
                        onPositionUpdate(((f_2) iterator).a());
                    }
                }
            }

            this.lastLeft = left;
            this.lastRight = right;
        }
    }
}
