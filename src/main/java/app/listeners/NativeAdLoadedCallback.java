/*
 * Builds and shows a native ad once it has loaded. It inflates a native ad layout, binds the
 * sub-views to the ad view, fills them from the ad's fields and places the result in the
 * activity's linear ad container. Each optional field the ad leaves null has its view made
 * invisible rather than gone, so the layout keeps that view's space. The close icon in the ad
 * layout hides the activity's ad container and calls its back handling, the same steps as
 * AdCloseListener.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.util.Helpers;


import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoadedCallback implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final TestAdActivity activity;

    public NativeAdLoadedCallback(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // Inflated with a null parent, so no parent layout parameters apply here; the view is
        // attached to the container only at the end of this method.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // The headline, body, call-to-action and media getters used below return only views set on
        // adView, and nothing else in this method sets those four, so they rely on this call.
        Helpers.registerAdViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // Body and call to action follow the same rule as the fields below: a null value hides the
        // view, and a present one makes it visible and sets its text.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // Unlike the other branches, this method sets no visibility on the icon view itself
            // when an icon exists; the drawable, the ad view and VISIBLE are all handed to
            // Helpers.showIconImage.
            Helpers.showIconImage((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showPriceView(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showStoreView(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            // The rating comes back as a Double and is converted because RatingBar.setRating takes
            // a float; the view is shown only after the value is set.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The callback is attached only when the ad has video, and it does nothing.
        com.google.android.gms.ads.VideoController videoController = nativeAd.getMediaContent().getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new EmptyAdCallback(activity));
        }
        // The ad is handed to the view only after every asset view has been bound and filled.
        adView.setNativeAd(nativeAd);
        // Clearing the container first leaves only this ad in it, so a second load replaces the
        // first ad instead of stacking below it.
        this.activity.linearAdContainer.removeAllViews();
        // The close icon is looked up in the inflated ad layout, not in the activity, so its
        // listener exists only for an ad that has loaded.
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
