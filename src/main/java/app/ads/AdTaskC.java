package app.ads;


/**
 * The manager passed in is not kept, and onVideoEnd() is empty, so running this task has no effect.
 */
public class AdTaskC extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public AdTaskC(NativeAdManager manager) {
    }

    @Override
    public void onVideoEnd() {

    }
}
