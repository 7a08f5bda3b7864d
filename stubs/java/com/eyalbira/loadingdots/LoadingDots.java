// Stand-in for the loading dots library (not served by any registry reached here): a row of dots
// that the app's DotsAnimatorListener makes jump one after another.
package com.eyalbira.loadingdots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LoadingDots extends LinearLayout {
    public static final int DOTS_COUNT = 3;
    public static final int LOOP_DURATION = 600;
    public static final int JUMP_DURATION = 400;

    public final List<View> dots = new ArrayList<>();
    public int loopStartDelay;
    public int jumpHeight;
    public int jumpHalfTime = JUMP_DURATION / 2;
    public final int[] dotsStartTime = new int[DOTS_COUNT];
    public final int[] dotsJumpUpEndTime = new int[DOTS_COUNT];
    public final int[] dotsJumpDownEndTime = new int[DOTS_COUNT];

    public LoadingDots(Context context) {
        this(context, null);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // XML attributes are not read in this stub, and the dots never animate by themselves; the
        // library styles the dots from its attributes and animates them itself.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        jumpHeight = size;
        // The jumps start one after another over the loop, each going up for half its time.
        int step = (LOOP_DURATION - JUMP_DURATION) / (DOTS_COUNT - 1);
        for (int i = 0; i < DOTS_COUNT; i++) {
            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.GRAY);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, 0);
            addView(dot, params);
            dots.add(dot);
            dotsStartTime[i] = loopStartDelay + i * step;
            dotsJumpUpEndTime[i] = dotsStartTime[i] + jumpHalfTime;
            dotsJumpDownEndTime[i] = dotsJumpUpEndTime[i] + jumpHalfTime;
        }
    }
}
