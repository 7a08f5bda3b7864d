package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.garverel.sonypaltips.Activities.MainActivity;

import app.ads.NativeAdManager;
import app.storage.AdConfig;

/**
 * Connect button of MainActivity's offline dialog. When online it dismisses the dialog and fills the
 * four ad containers.
 */
public class MainpageConnectClickListener implements android.view.View.OnClickListener {
    public final MainActivity mainpage;

    public MainpageConnectClickListener(MainActivity mainpage) {
        this.mainpage = mainpage;
    }

    @Override
    public void onClick(View v) {
        if (AdConfig.isNetworkAvailable(mainpage)) {
            if (mainpage.noInternetDialog != null && mainpage.noInternetDialog.isShowing()) {
                mainpage.noInternetDialog.dismiss();
            }
            NativeAdManager adsManager = new NativeAdManager(mainpage);
            adsManager.showAdByPlacement(null, null,
                    mainpage.adFadsContainer, mainpage.adGadsLayout);
            // The AdConfig.nativeAdController calls run in this fixed sequence, and only when the instance
            // exists. Otherwise only the placement ads are shown.
            if (AdConfig.nativeAdController != null && AdConfig.isNetworkAvailable(mainpage)) {
                AdConfig.nativeAdController.loadFullscreenAd();
                AdConfig.nativeAdController.loadFullscreenAd();
                AdConfig.nativeAdController.loadRewardedAd();
                AdConfig.nativeAdController.loadInterstitialAd();
                AdConfig.nativeAdController.loadRewardedAd();
                AdConfig.nativeAdController.loadRewardedAdWithContext(mainpage);
                AdConfig.nativeAdController.loadRewardedAd();
                AdConfig.nativeAdController.loadRewardedAd();
            }
        } else {
            // When offline, the dialog stays open and only a toast appears.
            Toast.makeText(mainpage.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }
}
