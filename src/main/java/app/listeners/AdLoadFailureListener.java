/*
 * Ad listener that leaves the screen through the activity's back handling whenever the ad fails to
 * load, so no empty ad screen stays open.
 */
package app.listeners;

import com.garverel.sonypaltips.Activities.TestAdActivity;

public class AdLoadFailureListener extends com.google.android.gms.ads.AdListener {
    public final TestAdActivity activity;

    public AdLoadFailureListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        activity.onBackPressed();
    }
}
