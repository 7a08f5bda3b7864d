package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.util.Helpers;

import c.g.b.b.f.a.ip;
import c.g.b.b.f.a.p30;

import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public class NativeAdLoadedCallback implements c.g.b.b.a.c0.b_2.c_2 {
    public final TestAdActivity activity;

    public NativeAdLoadedCallback(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.g.b.b.a.c0.b_2 nativeAd) {
        // Inflated without a parent, so the root layout params from XML are not applied. addView
        // below supplies default params.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        TestAdActivity activity = this.activity;
        int defaultFlag = TestAdActivity.DEFAULT_FLAG;
        Objects.requireNonNull(activity);
        // These views must be registered before the getters below read them.
        Helpers.registerAdViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        adView.getMediaView().setMediaContent(nativeAd.f());
        // Missing assets use INVISIBLE rather than GONE, so the layout keeps their space. The same
        // rule applies to every optional field below.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }
        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }
        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // The icon is cast to p30, so any other icon type throws.
            Helpers.showIconImage((ImageView) adView.getIconView(), ((p30) nativeAd.e()).b, adView, 0);
        }
        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showPriceView(adView, 0)).setText(nativeAd.g());
        }
        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showStoreView(adView, 0)).setText(nativeAd.i());
        }
        // The rating is set before the view is made visible, so it never shows with a stale value.
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The media content must be an ip, or the cast throws. The callback is attached only when
        // a() is true, and it does nothing.
        c.g.b.b.a.r videoController = ((ip) nativeAd.f()).a();
        if (videoController.a()) {
            videoController.b(new EmptyAdCallback(activity));
        }
        // Bound only after every asset view is filled and registered.
        adView.setNativeAd(nativeAd);
        // Clearing first makes a repeated load replace the ad instead of stacking a second one.
        this.activity.linearAdContainer.removeAllViews();
        this.activity.linearAdContainer.addView(adView);
        ((ImageView) adView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeAdLoadedCallback.this.activity.adContainer.setVisibility(View.GONE);
                NativeAdLoadedCallback.this.activity.onBackPressed();
            }
        });
    }
}
