package app.listeners;

import app.storage.AdConfig;

/**
 * Hands the splash activity to AdConfig.interstitialManager.showAd when run.
 */
public class AdLoadRunnable implements Runnable {
    public final SplashConfigListener owner;

    public AdLoadRunnable(SplashConfigListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdConfig.interstitialManager.showAd(owner.activity);
    }
}
