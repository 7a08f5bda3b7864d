package app.listeners;

import com.garverel.sonypaltips.Activities.SplashActivity;

import c.b.b.p.a_2;
import c.b.b.t;

public class SplashErrorListener implements a_2 {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Any request error falls back to the same default ad setup as an empty response.
     */
    @Override
    public void a(t error) {
        activity.setupAds();
    }
}
