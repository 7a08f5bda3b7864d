/*
 * Fullscreen-content callback for the interstitial loaded by ConfiguredUnitLoadCallback, built the
 * same way as the BuiltInUnitLoadCallback one. outer.activity is read on every event rather than
 * cached.
 */
package app.ixnolix;

import android.util.Log;

import com.garverel.sonypaltips.market.ExitDialogActivity.ConfiguredUnitLoadCallback;

/**
 * Ad callback for ConfiguredUnitLoadCallback. Dismissal and a failed show both close the loading
 * dialog, if there is one, and go to the exit activity.
 */
public class ConfiguredUnitExitAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final ConfiguredUnitLoadCallback outer;

    public ConfiguredUnitExitAdCallback(ConfiguredUnitLoadCallback outer) {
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
        // The null check covers an activity that never created its loading dialog.
        // goToExitActivity runs in both cases, so a failed show still moves on.
        if (this.outer.activity.adLoadDialog != null) {
            outer.activity.adLoadDialog.dismiss();
        }

        outer.activity.goToExitActivity();
    }

    /**
     * Showing the ad changes nothing here.
     */
    @Override
    public void onAdShowedFullScreenContent() {

    }
}
