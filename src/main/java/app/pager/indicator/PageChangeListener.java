/*
 * Adapts ViewPager scroll callbacks to a PageIndicator. Each onPageScrolled passes the page
 * position and fractional offset to the indicator and drops the pixel offset, while page selection
 * and scroll-state changes are ignored.
 */
package app.pager.indicator;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final PageIndicator indicator;

    public PageChangeListener(PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        /*do nothing*/
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /*do nothing*/
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset);
    }
}
