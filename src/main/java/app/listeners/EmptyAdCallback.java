/*
 * Video lifecycle callback whose constructor ignores its argument and whose video-end handler does
 * nothing.
 */
package app.listeners;

import com.garverel.sonypaltips.Activities.TestAdActivity;

public class EmptyAdCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public EmptyAdCallback(TestAdActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
