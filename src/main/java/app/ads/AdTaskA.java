package app.ads;


/**
 * The manager passed in is not kept, and onVideoEnd() is empty, so running this task has no effect.
 */
public class AdTaskA extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public AdTaskA(NativeAdManager manager) {
    }

    @Override
    public void onVideoEnd() {

    }
}
