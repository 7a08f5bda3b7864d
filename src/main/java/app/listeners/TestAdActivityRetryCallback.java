/*
 * Full-screen ad callback for TestAdActivity that treats dismissal and a failure to show alike.
 * Both close the loading dialog, clear AdConfig.googleInterstitialAd, start loading a rewarded ad
 * and call the back handling. It differs from TestAdActivityCloseCallback only in doing the clear
 * and reload on failure too.
 */
package app.listeners;

import android.app.Dialog;

import app.storage.AdConfig;

import com.garverel.sonypaltips.Activities.TestAdActivity;

public class TestAdActivityRetryCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final TestAdActivity activityHolder;

    public TestAdActivityRetryCallback(TestAdActivity holder) {
        this.activityHolder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        TestAdActivity activity = this.activityHolder;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AdConfig.googleInterstitialAd = null;
        AdConfig.nativeAdController.loadRewardedAdWithContext(this.activityHolder);
        this.activityHolder.onBackPressed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        TestAdActivity activity = this.activityHolder;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AdConfig.googleInterstitialAd = null;
        // On failure the static controller is used as well, so it must be non-null here, not only
        // on dismissal.
        AdConfig.nativeAdController.loadRewardedAdWithContext(this.activityHolder);
        this.activityHolder.onBackPressed();
    }
}
