package app.ixnolix;

import com.garverel.sonypaltips.market.ExitDialogActivity;

/**
 * Same behaviour as ReviewFallbackA: the exception is ignored and b.x.a_2.A receives the package
 * name.
 */
public class ReviewFallbackB implements c.g.b.d.a.i.b_2 {
    public final ExitDialogActivity activity;

    public ReviewFallbackB(ExitDialogActivity ths) {
        this.activity = ths;
    }

    @Override
    public void c(Exception it) {
        b.x.a_2.A(activity, activity.getPackageName());
    }
}
