package app.loadingdots;

import android.animation.ValueAnimator;
import android.view.View;

import com.eyalbira.loadingdots.LoadingDots;

public class DotsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingDots dots;

    public DotsAnimatorListener(LoadingDots dots) {
        this.dots = dots;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int size = dots.dots.size();
        // The cast only works for an int-valued animator; a float-valued one throws
        // ClassCastException here.
        int progress = (int) animation.getAnimatedValue();
        // Below dots.loopStartDelay no dot is touched, so each dot keeps the offset it was last given.
        if (progress >= dots.loopStartDelay) {
            for (int i = 0; i < size; i++) {
                View dot = dots.dots.get(i);
                int start = dots.dotsStartTime[i];
                // Share of the jump: rises to 1, then falls back to 0.
                float fraction = 0.0F;
                if (progress >= start) {
                    if (progress < dots.dotsJumpUpEndTime[i]) {
                        // Example: start 100, jumpHalfTime 200 and progress 200 give a fraction of 0.5.
                        fraction = (float) (progress - start) / dots.jumpHalfTime;
                    } else if (progress < dots.dotsJumpDownEndTime[i]) {
                        fraction = 1.0F - (float) (progress - start - dots.jumpHalfTime) / dots.jumpHalfTime;
                    }
                }
                // A negative Y translation moves the view up.
                dot.setTranslationY(-dots.jumpHeight * fraction);
            }
        }
    }
}
