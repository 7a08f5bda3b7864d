/*
 * Fullscreen-content callback for the interstitial loaded by BuiltInUnitLoadCallback. It reaches
 * the exit dialog activity through outer.activity on every event, so it always sees that
 * activity's current adLoadDialog.
 */
package app.ixnolix;

import android.util.Log;

import com.garverel.sonypaltips.market.ExitDialogActivity.BuiltInUnitLoadCallback;

/**
 * Ad callback for BuiltInUnitLoadCallback. Dismissal and a failed show both close the loading
 * dialog, if there is one, and go to the exit activity.
 */
public class BuiltInUnitExitAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final BuiltInUnitLoadCallback outer;

    public BuiltInUnitExitAdCallback(BuiltInUnitLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("onError: ", "fffffggg");

        // adLoadDialog may be null when no loading dialog was made, and only then is the dismiss
        // skipped; the move to the exit activity happens either way.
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

    /**
     * Nothing happens when the ad appears; the flow waits for dismissal or a failed show.
     */
    @Override
    public void onAdShowedFullScreenContent() {

    }
}
