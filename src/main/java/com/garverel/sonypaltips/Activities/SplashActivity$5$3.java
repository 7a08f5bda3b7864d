package com.garverel.sonypaltips.Activities;

import android.content.Intent;
import android.util.Log;

import app.listeners.SplashConfigListener;

import com.garverel.sonypaltips.Ads.SplashAppOpenManager;
import com.garverel.sonypaltips.Utilities.AppController;

/**
 * Same app-open callbacks as the inline splash type "4" block, but it reaches the activity through
 * the listener's activity field.
 */
public class SplashActivity$5$3 extends SplashAppOpenManager {
    public final SplashConfigListener holder;

    @Override
    public void onDismiss() {
        Log.d("Splash Ad", "appAdLoaded: ");
        Intent mainIntent = new Intent(holder.activity, Mainpage.class);
        holder.activity.startActivity(mainIntent);
        SplashAppOpenManager manager = holder.activity.splashAppOpenManager;
        // Needs holder.activity, its splashAppOpenManager, and that manager's appOpenAd to be
        // non-null when dismiss fires.
        manager.appOpenAd.c(manager.currentActivity);
    }

    public SplashActivity$5$3(SplashConfigListener listener, AppController controller) {
        super(controller);
        holder = listener;
    }

    @Override
    public void onComplete() {
        Intent mainIntent = new Intent(holder.activity, Mainpage.class);
        holder.activity.startActivity(mainIntent);
        Log.d("Splash Ad", "appAdDissmis: ");
    }

    @Override
    public void onError() {
        Log.d("Splash Ad", "appAdFail: ");
    }
}
