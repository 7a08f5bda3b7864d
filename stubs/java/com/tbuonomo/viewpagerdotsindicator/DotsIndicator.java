// Stand-in for the dots indicator library (not served by any registry reached here): one dot per
// page of the pager, the current one marked, moved by the app's PageIndicator helper.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.pager.indicator.ColorGradientDrawable;
import app.pager.indicator.PageChangeListener;
import app.pager.indicator.PageIndicator;

public class DotsIndicator extends LinearLayout {
    /**
     * Fixed colours: no dot attributes are read from XML, unlike the library's dotsColor and
     * selectedDotColor.
     */
    public static final int DOT_COLOR = Color.LTGRAY;
    public static final int SELECTED_DOT_COLOR = Color.BLUE;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Size is fixed at 8 dp; the library takes dotsSize from XML.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            ColorGradientDrawable background = new ColorGradientDrawable();
            background.setCornerRadius(size / 2f);
            dot.setBackground(background);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
            mark(i, i == viewPager.getCurrentItem());
        }
        viewPager.addOnPageChangeListener(new PageChangeListener(new PageIndicator() {
            @Override
            public void onPositionUpdate(int position) {
                mark(position, false);
            }

            @Override
            public void onSlide(int left, int right, float positionOffset) {
                mark(left, positionOffset < 0.5f);
                mark(right, positionOffset >= 0.5f);
            }

            @Override
            public int getCount() {
                return getChildCount();
            }
        }));
    }

    private void mark(int position, boolean current) {
        View dot = getChildAt(position);
        dot.setSelected(current);
        ((ColorGradientDrawable) dot.getBackground()).setColor(current ? SELECTED_DOT_COLOR : DOT_COLOR);
    }
}
