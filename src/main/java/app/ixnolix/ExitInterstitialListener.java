/*
 * Facebook interstitial callbacks for ExitDialogActivity. On dismissal and on error alike, it
 * closes the activity's ad-loading dialog, clears the shared AdConfig.fbInterstitialAd and calls
 * goToExitActivity, so the user moves on whether the ad closed or failed. The display, load, click
 * and impression callbacks do nothing.
 */
package app.ixnolix;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.garverel.sonypaltips.market.ExitDialogActivity;

import app.storage.AdConfig;

public class ExitInterstitialListener implements InterstitialAdListener {
    public final ExitDialogActivity activity;

    public ExitInterstitialListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (this.activity.adLoadDialog != null) {
            this.activity.adLoadDialog.dismiss();
        }
        // Clearing the field means the used ad is no longer held in shared state.
        AdConfig.fbInterstitialAd = null;
        // Only dismissal requests a new interstitial, and only when a controller is set; onError
        // does not.
        if (AdConfig.nativeAdController != null)
            AdConfig.nativeAdController.loadInterstitialAd();
        // Navigation comes last, after the cleanup and the reload request.
        this.activity.goToExitActivity();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adError.getErrorMessage();
        if (this.activity.adLoadDialog != null) {
            this.activity.adLoadDialog.dismiss();
        }
        AdConfig.fbInterstitialAd = null;
        this.activity.goToExitActivity();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
