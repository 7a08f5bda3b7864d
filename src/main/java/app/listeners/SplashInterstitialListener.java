/*
 * Audience Network interstitial listener for the splash. The ad shows as soon as it loads, and
 * both an error and a dismissal call proceedToNext.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.garverel.sonypaltips.Activities.SplashActivity;

public class SplashInterstitialListener implements InterstitialAdListener {
    public final SplashConfigListener owner;

    public SplashInterstitialListener(SplashConfigListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {
        // The activity's interstitialAd field is shown, not the ad argument, so that field must
        // hold the ad this listener watches.
        owner.activity.interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError err) {
        err.getErrorMessage();
        SplashActivity.proceedToNext(owner.activity);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        SplashActivity.proceedToNext(owner.activity);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
