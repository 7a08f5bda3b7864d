/*
 * A ViewPager2 page callback that overrides no methods and stores nothing.
 */
package app.pager.indicator;

import androidx.viewpager2.widget.ViewPager2;

public final class Pager2PageCallback extends ViewPager2.OnPageChangeCallback {

    public Pager2PageCallback(PageIndicator indicator) {
    }
}
