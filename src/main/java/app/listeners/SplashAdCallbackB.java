package app.listeners;

import com.garverel.sonypaltips.Activities.SplashActivity;

/**
 * Same as SplashAdCallback, but it reaches the activity through SplashAdLoadCallback's owner. Both
 * dismissal and a failed show both proceed.
 */
public class SplashAdCallbackB extends com.google.android.gms.ads.FullScreenContentCallback {
    public final SplashAdLoadCallback owner;

    public SplashAdCallbackB(SplashAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        SplashActivity.proceedToNext(owner.owner.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError err) {
        SplashActivity.proceedToNext(owner.owner.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {}
}
