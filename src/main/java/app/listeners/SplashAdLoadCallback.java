package app.listeners;

import android.util.Log;

import com.garverel.sonypaltips.Activities.SplashActivity;

public class SplashAdLoadCallback extends c.g.b.b.a.a0.b_2 {
    public final SplashConfigListener owner;

    public SplashAdLoadCallback(SplashConfigListener owner) {
        this.owner = owner;
    }

    /**
     * On this path the splash logs the error and moves on.
     */
    @Override
    public void a(c.g.b.b.a.m err) {
        Log.i("TAG", err.b);
        err.c().toString();
        SplashActivity.proceedToNext(owner.activity);
    }

    /**
     * The loaded object is kept on the activity, and SplashAdCallbackB is attached before
     * d(activity) is called.
     */
    @Override
    public void b(Object ad) {
        owner.activity.adMobInterstitial = (c.g.b.b.a.a0.a_2) ad;
        owner.activity.adMobInterstitial.b(new SplashAdCallbackB(this));
        owner.activity.adMobInterstitial.d(owner.activity);
        Log.i("TAG", "onAdLoaded");
    }
}
