package app.listeners;

import com.garverel.sonypaltips.Activities.SplashActivity;

/**
 * Same as SplashAdCallback, but it reaches the activity through SplashAdLoadCallback's owner. Both
 * a() and b() proceed.
 */
public class SplashAdCallbackB extends c.g.b.b.a.l {
    public final SplashAdLoadCallback owner;

    public SplashAdCallbackB(SplashAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        SplashActivity.proceedToNext(owner.owner.activity);
    }

    @Override
    public void b(c.g.b.b.a.a_2 err) {
        err.b.toString();
        SplashActivity.proceedToNext(owner.owner.activity);
    }

    @Override
    public void c() {}
}
