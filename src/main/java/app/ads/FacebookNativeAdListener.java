/*
 * Listens to the owning NativeAdController's Facebook native banner. On any error it falls back to
 * the owner's other banner loader. When the owner's secondBannerAd loads, it renders a
 * NativeBannerAdView styled with the owner's colors and banner type, and stores it on the owner.
 * The remaining callbacks only log.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAdView;

public class FacebookNativeAdListener implements NativeAdListener {

    public final NativeAdController owner;

    public FacebookNativeAdListener(NativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d("TAG","onMediaDownloaded");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("TAG","onError");
        adError.getErrorMessage().toString();
        // On any error, hands over to the owner's Google banner of the same slot.
        owner.loadSecondBlackBannerAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Compared by identity, so a load callback for any ad other than the owner's current
        // secondBannerAd is ignored.
        if (owner.secondBannerAd != null && owner.secondBannerAd == ad) {
            View adView;
            if(owner.secondBannerAd != null && owner.secondBannerAd.isAdLoaded()) {
                // The button border and the button fill both take buttonColor. The text, title and
                // description colors each come from their own owner field.
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(owner.backgroundColor)
                        .setTitleTextColor(owner.titleColor)
                        .setDescriptionTextColor(owner.bodyColor)
                        .setButtonBorderColor(owner.buttonColor)
                        .setButtonTextColor(owner.buttonTextColor)
                        .setButtonColor(owner.buttonColor);


                adView = NativeBannerAdView.render(owner.context, owner.secondBannerAd, owner.bannerType, viewAttributes);

            }else{
                // If the ad reports it is not loaded, placeholderView is set to null instead of a
                // view.
                adView = null;
            }

            // The view is only stored on the owner. This listener does not add it to any layout.
            owner.placeholderView = adView;

        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG","onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG","onLoggingImpression");
    }
}
