/*
 * Gives each screen a thin layer over the one NativeAdController that every screen shares. The
 * constructor takes AdConfig.nativeAdController and creates it on first use. Every show method
 * then passes its containers straight to a single controller call. Only showAlternateBanner makes
 * a choice itself: it picks the network from the static bannerTurn counter, so the turn carries
 * across managers and screens.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;

import app.storage.AdConfig;

/**
 * One screen's ad slots: each call shows the slot's ready Facebook or Google ad in the given
 * containers and loads the next, through the app's AdConfig.nativeAdController, so a screen shows
 * what the splash preloaded and its next load lands where the next screen looks.
 */
public class NativeAdManager {
    /** Banners take Facebook and Google in turn, across screens. */
    public static int bannerTurn = 0;

    public final Activity activity;
    /**
     * This is the shared controller, not one this manager owns, so every manager in the process
     * points at the same object.
     */
    public final NativeAdController controller;

    public NativeAdManager(Activity activity) {
        this.activity = activity;
        // The controller is built with the first activity that reaches this line and then kept in
        // AdConfig, so later managers reuse it whatever activity they were given.
        if (AdConfig.nativeAdController == null) {
            AdConfig.nativeAdController = new NativeAdController(activity);
        }
        this.controller = AdConfig.nativeAdController;
    }

    public void showAlternateBanner(ViewGroup fbContainer, LinearLayout googleContainer) {
        // The post-increment reads the old turn, so 0 shows Facebook, 1 shows Google and 2 shows
        // Facebook again. Past Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE, whose
        // remainder is 0, so Facebook still follows the odd MAX_VALUE and the turns keep
        // alternating.
        if (bannerTurn++ % 2 == 0) {
            controller.showBannerAd(fbContainer);
        } else {
            controller.showGoogleBanner(googleContainer);
        }
    }

    public void showAlternateNative(NativeAdLayout fbLayout, LinearLayout googleContainer) {
        controller.showTopNativeAd(fbLayout, googleContainer);
    }

    public void showAdByPlacement(NativeAdLayout fbLayout, LinearLayout googleContainer, ViewGroup fbBanner, LinearLayout googleBanner) {
        // The native slot is filled first, then the banner; each call advances bannerTurn once.
        showAlternateNative(fbLayout, googleContainer);
        showAlternateBanner(fbBanner, googleBanner);
    }

    public void loadFacebookNativeAdBlack(NativeAdLayout fbLayout, ViewGroup googleContainer) {
        controller.showSecondNativeAd(fbLayout, googleContainer);
    }

    public void loadAdMobNativeBlack(ViewGroup googleContainer, NativeAdLayout fbLayout) {
        controller.showNativeAdFallback(googleContainer, fbLayout);
    }

    public void loadAdMobBannerBlack(ViewGroup googleContainer, ViewGroup fbContainer) {
        controller.showBlackNative(googleContainer);
    }

    public void loadFacebookBannerBlack(ViewGroup fbContainer, ViewGroup googleContainer) {
        controller.showBlackBanner(fbContainer);
    }

    public void loadFacebookNativeAdBlackSecondary(NativeAdLayout fbLayout, LinearLayout googleContainer) {
        controller.showBottomNativeAd(fbLayout, googleContainer);
    }

    public void loadAdMobNativeDark(LinearLayout googleContainer, NativeAdLayout fbLayout) {
        controller.showBottomNativeFallback(googleContainer, fbLayout);
    }

    /** The app has no MoPub native renderer: the slot takes the Google native instead. */
    public void loadMoPubLargeNative(LinearLayout container) {
        controller.showBlackNative(container);
    }
}
