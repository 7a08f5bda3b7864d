package app.listeners;

import app.storage.AdConfig;

/**
 * Hands the splash activity to AdConfig.configLoader.loadConfig when run.
 */
public class AdLoadRunnable implements Runnable {
    public final SplashConfigListener owner;

    public AdLoadRunnable(SplashConfigListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdConfig.configLoader.loadConfig(owner.activity);
    }
}
