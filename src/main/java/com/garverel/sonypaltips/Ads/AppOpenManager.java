/*
 * Keeps one app open ad loaded and shows it each time the whole app returns to the foreground. The
 * constructor registers this instance for activity callbacks, which keep currentActivity on the
 * activity last started or resumed. It also registers for process lifecycle events, whose ON_START
 * runs onStart. onStart calls showAdIfAvailable, which shows a held ad in currentActivity or else
 * calls loadAd. Dismissing a shown ad clears it and loads the next one.
 */
package com.garverel.sonypaltips.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.storage.AdConfig;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Utilities.AppController;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so every instance of this class shares it. It turns true once the ad reports it is
     * on screen and false when the ad is dismissed, and it blocks a second show in between.
     */
    public static boolean isAdShowing = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final AppController appController;
    public Activity currentActivity;


    public AppOpenManager(AppController appController) {
        this.appController = appController;
        this.appController.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Only a held ad stops a new request; a request still in flight does not. Two calls before
        // the first load ends each start a request, and the ad that loads later replaces the
        // earlier one.
        if (appOpenAd != null) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d("Open AppOpenManager", "onAdLoaded: " + ad);
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure appOpenAd stays null, so the next showAdIfAvailable takes its else
                // branch and asks for another load.
                Log.d("Open AppOpenManager", loadAdError.toString());

            }
        };
        AdRequest request = new AdRequest.Builder().build();

        // Fall back to the test ad unit when no configured id is set
        if (AdConfig.appOpenId != null && !AdConfig.appOpenId.equals("")) {
            AppOpenAd.load(appController, AdConfig.appOpenId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }else {
            AppOpenAd.load(appController, "ca-app-pub-3940256099942544/3419835294", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

    }

    public void showAdIfAvailable() {
        // Both conditions are needed: an ad already on screen is never shown twice, and with no
        // loaded ad the call turns into a load request.
        if (!isAdShowing && appOpenAd != null) {
            Log.d("Open AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing before loadAd matters, because loadAd returns at once while
                            // appOpenAd is non-null; this order lets it request a fresh ad.
                            appOpenAd = null;
                            isAdShowing = false;
                            Log.d("AdDismiss", "Dismiss");
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("Open AppOpenManager","Failed To Show FullScreen Content");
                            // A spent or expired ad is dropped, so the next loadAd fetches another.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isAdShowing = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d("Open AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            // The splash activity is skipped, so this manager never shows its ad over that screen.
            if (!(currentActivity instanceof SplashActivity)){
                showAdIfAvailable();
            }
        }catch (Exception e){
            e.printStackTrace();
            e.getMessage();
        }
        Log.d("Open AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was no longer current, until
        // the next start or resume sets it again.
        currentActivity = null;
    }

}
