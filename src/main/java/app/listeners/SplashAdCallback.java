package app.listeners;

import com.garverel.sonypaltips.Activities.SplashActivity;

/**
 * Dismissal and a failed show both call proceedToNext on the listener's host, so the splash moves on through
 * either path. The shown callback does nothing.
 */
public class SplashAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final SplashActivity listener;
    public SplashAdCallback(SplashActivity listener) { this.listener = listener; }
    @Override
    public void onAdDismissedFullScreenContent() { SplashActivity.proceedToNext(listener); }
    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        SplashActivity.proceedToNext(listener);
    }
    @Override
    public void onAdShowedFullScreenContent() {}
}
