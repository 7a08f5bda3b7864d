/*
 * Listens to the splash screen's app-open ad, holding the SplashConfigListener whose activity
 * field gives the splash. Every event leaves the splash: dismiss and complete start MainActivity
 * and finish, and error hands over to SplashActivity.proceedToNext.
 */
package com.garverel.sonypaltips.Activities;

import android.content.Intent;
import android.util.Log;

import app.listeners.SplashConfigListener;

import com.garverel.sonypaltips.Ads.SplashAppOpenManager;
import app.ads.AdEventListener;

/**
 * Same app-open callbacks as the inline splash type "4" block, but it reaches the activity through
 * the listener's activity field.
 */
public class SplashAppOpenListener implements AdEventListener {
    public final SplashConfigListener holder;

    @Override
    public void onDismiss() {
        Log.d("Splash Ad", "appAdLoaded: ");
        Intent mainIntent = new Intent(holder.activity, MainActivity.class);
        // MainActivity is started before the ad is shown on the manager's currentActivity, and the
        // splash finishes last.
        holder.activity.startActivity(mainIntent);
        SplashAppOpenManager manager = holder.activity.splashAppOpenManager;
        // Needs holder.activity, its splashAppOpenManager, and that manager's appOpenAd to be
        // non-null when dismiss fires.
        manager.appOpenAd.show(manager.currentActivity);
        holder.activity.finish();
    }

    public SplashAppOpenListener(SplashConfigListener listener) {
        holder = listener;
    }

    @Override
    public void onComplete() {
        Intent mainIntent = new Intent(holder.activity, MainActivity.class);
        holder.activity.startActivity(mainIntent);
        holder.activity.finish();
        Log.d("Splash Ad", "appAdDissmis: ");
    }

    @Override
    public void onError() {
        Log.d("Splash Ad", "appAdFail: ");
        // The step after a failure is chosen by proceedToNext, not here.
        SplashActivity.proceedToNext(holder.activity);
    }
}
