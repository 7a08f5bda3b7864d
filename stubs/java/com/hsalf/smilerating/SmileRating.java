// Stand-in for the smile rating library (not served by any registry reached here): a row of five
// faces; tapping one selects it and tells the listener the code set.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {
    private static final String[] FACES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private OnSmileySelectionListener listener;
    private int selectedSmile = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FACES.length; i++) {
            final int smiley = i;
            // The faces are plain text labels here, unlike the library, which draws the smileys.
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setGravity(Gravity.CENTER);
            face.setOnClickListener(v -> select(smiley));
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        paint();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedSmile(int smiley) {
        selectedSmile = smiley;
        paint();
    }

    private void select(int smiley) {
        boolean reselected = smiley == selectedSmile;
        setSelectedSmile(smiley);
        if (listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView face = (TextView) getChildAt(i);
            face.setTextColor(i == selectedSmile ? Color.WHITE : Color.DKGRAY);
            face.setBackgroundColor(i == selectedSmile ? Color.rgb(255, 152, 0) : Color.TRANSPARENT);
        }
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
