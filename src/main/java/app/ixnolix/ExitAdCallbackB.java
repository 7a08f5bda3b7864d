package app.ixnolix;

import android.util.Log;

import com.garverel.sonypaltips.market.ExitDialogActivity.ExitAdDelegateB;

/**
 * Ad callback for ExitAdDelegateB. dismissal and a failed show both close the loading dialog, if there is
 * one, and go to the exit activity.
 */
public class ExitAdCallbackB extends com.google.android.gms.ads.FullScreenContentCallback {
    public final ExitAdDelegateB outer;

    public ExitAdCallbackB(ExitAdDelegateB outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("onError: ", "fffffggg");

        if (this.outer.activity.adLoadDialog != null) {
            outer.activity.adLoadDialog.dismiss();
        }
        outer.activity.goToExitActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError aErr) {
        Log.e("onError: ", "fffffggg");
        if (this.outer.activity.adLoadDialog != null) {
            outer.activity.adLoadDialog.dismiss();
        }

        outer.activity.goToExitActivity();
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
