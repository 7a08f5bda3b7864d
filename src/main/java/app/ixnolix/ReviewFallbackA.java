package app.ixnolix;

import com.garverel.sonypaltips.market.ExitDialogActivity;

/**
 * Registered on the review flow task. c() ignores the exception and calls b.x.a_2.A with the app's
 * package name.
 */
public class ReviewFallbackA implements c.g.b.d.a.i.b_2 {
    public final ExitDialogActivity activity;

    public ReviewFallbackA(ExitDialogActivity ths) {
        this.activity = ths;
    }

    @Override
    public void c(Exception it) {
        b.x.a_2.A(activity, activity.getPackageName());
    }
}
