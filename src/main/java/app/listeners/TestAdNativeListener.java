/*
 * Builds the test ad screen's Facebook native ad view once the ad loads. It inflates
 * fb_native_relative into the activity's nativeAdLayout, wires the close icon and the AdChoices
 * control, fills the text fields from the ad and registers the views for interaction. A load error
 * switches to activity.loadAdMobNativeAd(). All state lives in the activity's public nativeAd,
 * nativeAdLayout and relativeContainer fields, and nativeAd must be the ad this listener was
 * attached to.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for the Facebook native ad shown on the test ad screen
 */
public class TestAdNativeListener implements NativeAdListener {

    public final TestAdActivity activity;

    public TestAdNativeListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The message is read and thrown away; any Facebook failure falls through to the AdMob
        // native ad.
        adError.getErrorMessage();
        activity.loadAdMobNativeAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores the callback when the activity's nativeAd has been cleared or is no longer the
        // ad that loaded.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Drops any earlier view registration before the new container is registered below.
        activity.nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated with nativeAdLayout as parent to get layout params but is not
        // attached, then added once explicitly.
        activity.relativeContainer = (RelativeLayout) inflater.inflate(
                R.layout.fb_native_relative,
                activity.nativeAdLayout,
                false
        );
        activity.nativeAdLayout.addView(activity.relativeContainer);

        ImageView ivClose = activity.relativeContainer.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new AdCloseListener(activity));

        LinearLayout adChoicesContainer = activity.relativeContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView fbadOptions = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // Cleared first so that only one AdOptionsView sits in the container, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(fbadOptions, 0);

        MediaView nativeAdIcon = activity.relativeContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.relativeContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.relativeContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = activity.relativeContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.relativeContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.relativeContainer.findViewById(R.id.native_ad_call_to_action);
        TextView nativeAdSocialContext = activity.relativeContainer.findViewById(R.id.native_ad_social_context);

        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action are listed as clickable views.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        activity.nativeAd.registerViewForInteraction(
                activity.relativeContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
        );
    }

    /**
     * Clicks and impressions need no handling here.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
