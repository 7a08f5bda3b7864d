package app.ixnolix;

import android.util.Log;

import com.garverel.sonypaltips.market.ExitDialogActivity.ExitAdDelegateB;

/**
 * Ad callback for ExitAdDelegateB. a() and b(error) both close the loading dialog, if there is
 * one, and go to the exit activity.
 */
public class ExitAdCallbackB extends c.g.b.b.a.l {
    public final ExitAdDelegateB outer;

    public ExitAdCallbackB(ExitAdDelegateB ths) {
        this.outer = ths;
    }

    @Override
    public void a() {
        Log.e("onError: ", "fffffggg");

        if (this.outer.activity.adLoadDialog != null) {
            outer.activity.adLoadDialog.dismiss();
        }
        outer.activity.goToExitActivity();
    }

    @Override
    public void b(c.g.b.b.a.a_2 aErr) {
        aErr.b.toString();
        Log.e("onError: ", "fffffggg");
        if (this.outer.activity.adLoadDialog != null) {
            outer.activity.adLoadDialog.dismiss();
        }

        outer.activity.goToExitActivity();
    }

    @Override
    public void c() {

    }
}
