package app.listeners;

import com.garverel.sonypaltips.Activities.SplashActivity;

import app.storage.AdConfig;

/**
 * Hands the splash activity to AdConfig.interstitialManager.showAd when run; with no ad ready,
 * the splash moves on.
 */
public class AdLoadRunnable implements Runnable {
    public final SplashConfigListener owner;

    public AdLoadRunnable(SplashConfigListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!AdConfig.interstitialManager.showAd(owner.activity)) {
            SplashActivity.proceedToNext(owner.activity);
        }
    }
}
