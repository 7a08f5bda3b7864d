package app.listeners;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Activities.SplashDismissListener;

/**
 * Both a() and b() call proceedToNext on the listener's host, so the splash moves on through
 * either path. The override c() does nothing.
 */
public class SplashAdCallback extends c.g.b.b.a.l {
    public final SplashDismissListener listener;
    public SplashAdCallback(SplashDismissListener listener) { this.listener = listener; }
    @Override
    public void a() { SplashActivity.proceedToNext(listener.host); }
    @Override
    public void b(c.g.b.b.a.a_2 error) {
        error.b.toString();
        SplashActivity.proceedToNext(listener.host);
    }
    @Override
    public void c() {}
}
