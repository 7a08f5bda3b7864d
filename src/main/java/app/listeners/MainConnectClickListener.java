/*
 * Connect button for MainActivity. When the network is up, it closes the offline dialog, fills two
 * banner containers through NativeAdManager, and starts four loads on the shared
 * AdConfig.nativeAdController. When offline, it only shows a short toast and leaves the dialog
 * open.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.garverel.sonypaltips.Activities.MainActivity;

import app.ads.NativeAdManager;
import app.storage.AdConfig;

public class MainConnectClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MainConnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdConfig.isNetworkAvailable(activity)) {
            if (activity.noInternetDialog != null && activity.noInternetDialog.isShowing()) {
                activity.noInternetDialog.dismiss();
            }
            // The manager is a local that is created anew on each online tap.
            NativeAdManager adsManager = new NativeAdManager(activity);
            adsManager.showAlternateBanner(activity.adFadsContainer, activity.adGadsLayout);
            // The AdConfig.nativeAdController calls run only when the instance exists. When it is null, only
            // the alternate banner is shown.
            if (AdConfig.nativeAdController != null && AdConfig.isNetworkAvailable(activity)) {
                // The three no-argument loads run before the context-taking rewarded load, which
                // receives this activity.
                AdConfig.nativeAdController.loadFullscreenAd();
                AdConfig.nativeAdController.loadInterstitialAd();
                AdConfig.nativeAdController.loadRewardedAd();
                AdConfig.nativeAdController.loadRewardedAdWithContext(activity);
            }
        } else {
            // The application context is used for the toast, so it does not hang on the activity
            // itself.
            Toast.makeText(activity.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }
}
