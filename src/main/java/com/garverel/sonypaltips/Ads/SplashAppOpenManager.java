/*
 * Preloads an app open ad and reports to a listener whether the load succeeded, starting a load
 * whenever the app returns to the foreground with no ad held. Its state is the pair loading and
 * appOpenAd, which reads as pending, loaded, or neither; neither covers both a load never started
 * and a failed one. The class also serves as its own AdEventListener for full-screen ad events,
 * which it only logs.
 */
package com.garverel.sonypaltips.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.ads.AdEventListener;
import app.ads.AppOpenAdCallback;
import app.storage.AdConfig;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.garverel.sonypaltips.Utilities.AppController;

public class SplashAppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver, AdEventListener {
    /**
     * Static, and separate from AppOpenManager's flag of the same name; the code of this class
     * only reads it.
     */
    public static boolean isAdShowing = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final AppController appController;
    public AdEventListener listener;
    /** True while a load is pending, so no second request starts before it ends. */
    public boolean loading = false;

    public Activity currentActivity;

    public SplashAppOpenManager(AppController appController) {
        this.appController = appController;
        this.appController.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Sets the splash's listener. A load that has already ended is reported to it now; a pending
     * one reports to it when it ends.
     */
    public void setListener(AdEventListener listener) {
        this.listener = listener;
        if (appOpenAd != null) {
            // Example: a load that finished first left appOpenAd set, so the new listener hears
            // onDismiss right away. A failed or never-started load leaves both fields clear, so
            // the listener hears onError.
            listener.onDismiss();
        } else if (!loading) {
            listener.onError();
        }
    }

    public void loadAd() {
        // The loading check stops overlapping requests. Both load outcomes set loading back to
        // false, so a failed load allows a retry.
        if (appOpenAd != null || loading) {
            return;
        }
        loading = true;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d("Open SplashAppOpen","onAdLoaded: " + ad);
                loading = false;
                appOpenAd = ad;
                // A successful load is reported as onDismiss, not onComplete, to the splash's
                // listener when it set one.
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("Open SplashAppOpen", loadAdError.toString());
                // appOpenAd stays null, so a later setListener reports onError and the next
                // onStart tries another load.
                loading = false;
                if (listener != null) {
                    listener.onError();
                }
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
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // With a ready ad and none showing, it attaches an AppOpenAdCallback wrapping this
        // manager, and the ad is not shown here. Otherwise it requests a load, which does nothing
        // while one is pending.
        if (!isAdShowing && appOpenAd != null) {
            Log.d("Open SplashAppOpen", "Will show ad.");
            AppOpenAdCallback fullScreenCallback = new AppOpenAdCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenCallback);

        } else {
            Log.d("Open SplashAppOpen", "Can not show ad.");
            loadAd();
        }
        Log.d("Open SplashAppOpen", "onStart");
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
        // Cleared when any activity is destroyed, whether or not it was the current one.
        currentActivity = null;
    }

    @Override
    public void onComplete() {
        // These three methods only log; load outcomes go to the listener field, not to them.
        Log.d("Open SplashAppOpen","2222");
    }

    @Override
    public void onError() {
        Log.d("Open SplashAppOpen","33333");
    }

    @Override
    public void onDismiss() {
        Log.d("Open SplashAppOpen","1111");
    }
}
