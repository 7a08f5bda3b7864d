/*
 * Load callback for the splash interstitial. A loaded ad is shown at once, and a failed load sends
 * the splash straight on, so a load error does not leave it waiting.
 */
package app.listeners;

import android.util.Log;

import com.garverel.sonypaltips.Activities.SplashActivity;

public class SplashAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final SplashConfigListener owner;

    public SplashAdLoadCallback(SplashConfigListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError err) {
        // The load error message is logged under the tag "TAG" before moving on.
        Log.i("TAG", err.getMessage());
        SplashActivity.proceedToNext(owner.activity);
    }

    /**
     * The loaded object is kept on the activity, and SplashAdCallbackB is attached before
     * show(activity) is called.
     */
    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        owner.activity.mInterstitialAd = ad;
        // The callback is set before show, so that dismissal or a failed show is caught.
        owner.activity.mInterstitialAd.setFullScreenContentCallback(new SplashAdCallbackB(this));
        owner.activity.mInterstitialAd.show(owner.activity);
        Log.i("TAG", "onAdLoaded");
    }
}
