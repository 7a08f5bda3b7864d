package app.listeners;

import android.app.Dialog;

import app.storage.AdConfig;

import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.Activities.TestAdActivity.TestAdActivityRetryHolder;

public class TestAdActivityRetryCallback extends c.g.b.b.a.l {
    public final TestAdActivityRetryHolder activityHolder;

    public TestAdActivityRetryCallback(TestAdActivityRetryHolder holder) {
        this.activityHolder = holder;
    }

    @Override
    public void a() {
        TestAdActivity activity = this.activityHolder.activity;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AdConfig.interstitialAd = null;
        AdConfig.adManager.showInterstitialAd(this.activityHolder.activity);
        this.activityHolder.activity.onBackPressed();
    }

    @Override
    public void c() {
    }

    @Override
    public void b(c.g.b.b.a.a_2 adError) {
        adError.b.toString();
        TestAdActivity activity = this.activityHolder.activity;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AdConfig.interstitialAd = null;
        AdConfig.adManager.showInterstitialAd(this.activityHolder.activity);
        this.activityHolder.activity.onBackPressed();
    }
}
