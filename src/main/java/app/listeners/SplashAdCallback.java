package app.listeners;

import com.garverel.sonypaltips.Activities.SplashActivity;

/**
 * Dismissal and a failed show both call proceedToNext on the splash activity, so the splash moves on through
 * either path. The shown callback does nothing.
 */
public class SplashAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final SplashActivity activity;
    public SplashAdCallback(SplashActivity activity) { this.activity = activity; }
    @Override
    public void onAdDismissedFullScreenContent() { SplashActivity.proceedToNext(activity); }
    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        SplashActivity.proceedToNext(activity);
    }
    @Override
    public void onAdShowedFullScreenContent() {}
}
