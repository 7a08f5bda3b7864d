/*
 * Reports the full-screen events of SplashAppOpenManager's app-open ad. The shared static
 * isAdShowing flag is set while the ad is on screen. On dismissal, the callback drops the
 * manager's ad, tells its listener the ad completed, clears the flag, and asks for the next ad.
 */
package app.ads;

import android.util.Log;


import com.garverel.sonypaltips.Ads.SplashAppOpenManager;

public class AppOpenAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final SplashAppOpenManager splashManager;

    public AppOpenAdCallback(SplashAppOpenManager splashAppOpenManager) {
        splashManager = splashAppOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        splashManager.appOpenAd = null;
        splashManager.listener.onComplete();
        SplashAppOpenManager.isAdShowing = false;
        splashManager.loadAd();
        Log.d("Open SplashAppOpen","Will Dis");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        // Unlike dismissal, a show failure neither clears appOpenAd nor loads another ad. It only
        // signals onError to the manager's listener.
        splashManager.listener.onError();
        Log.d("Open SplashAppOpen","Failed To Show FullScreen Content");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Set here and cleared on dismissal, so the flag covers the span between those two calls.
        SplashAppOpenManager.isAdShowing = true;
    }
}
