/*
 * Holds every ad setting and shared ad object in public static fields, read and written directly
 * across the process with no getters or locking. Values stay null until something assigns them,
 * except the two network choices, which start at fb, and adsList, which starts empty. The class
 * also gathers a few small static checks the screens use: connectivity, storage permissions,
 * theming and opening the configured link.
 */
package app.storage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.garverel.sonypaltips.Models.InterAdsModel;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdController;

/**
 * The app's shared ad settings: the remote config (SplashConfigListener) or the splash defaults
 * (SplashActivity.setupAds) fill these, and every screen reads them.
 */
public class AdConfig {
    // Ad unit and placement ids.
    public static String admobInterstitialId, googleInterstitialId, googleSecondInterstitialId, googleNativeId,
            googleNativeBannerId, googleBlackBannerNativeId, googleSecondBlackBannerNativeId, googleNativeBlackId,
            googleNativeBlackAltId, appOpenId, admobBannerId, admobRewardedId, admobAppOpenId,
            admobRewardedInterstitialId, admobNativeAdId, admobInterstitialIdAlt, admobBannerIdAlt;
    /**
     * Facebook placement ids, including the carousel placements numbered 1 to 9.
     */
    public static String fbInterstitialId, fbFullscreenId, fbNativeId, fbNativeBannerId, fbTopBannerId,
            fbSecondBannerId, fbSecondNativeId, fbBottomNativeId, carouselPlacementId1, carouselPlacementId2,
            carouselPlacementId3, carouselPlacementId4, carouselPlacementId5, carouselPlacementId6,
            carouselPlacementId7, carouselPlacementId8, carouselPlacementId9;
    /**
     * Further interstitial and native ids, plain strings with no default like the rest.
     */
    public static String moPubInterstitialId, interstitialPlacementId, mopub_Interstitial_splash,
            mopub_Native_Large, mopub_Native_Small;
    // Which ad each place shows.
    public static String splashAdType, splashFbNative, splashAdmobNative, splashFbPrimary, splashFbSecondary,
            splashNativeFlagTop, splashNativeFlagBottom, interstitialAdType, interstitialFbNative,
            interstitialAdmobNative, interstitialInterval, exitAdType, exitFbNative, exitAdmobNative,
            front_native, inner_native, slot, displayMode, blackAdType, bottomNativeAdType,
            enableBanner, enableNative, enableInterstitial, enableAppOpen;
    /**
     * Starts as fb until the config assigns another value; the code that reads it decides what
     * other values mean.
     */
    public static String nextAdNetwork = "fb";
    public static String alternateNetwork = "fb";
    // Banner and splash images and the banner's link.
    public static String bannerUrl, splashImageUrl, weblink;

    /**
     * Created lazily by NativeAdManager's constructor with the first activity that asks, then
     * shared by every screen.
     */
    public static NativeAdController nativeAdController;
    public static InterstitialAdManager interstitialManager;
    /**
     * Loaded ad objects kept between screens; each stays null until something loads and stores
     * one.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    public static com.facebook.ads.InterstitialAd fbFullscreenAd;
    public static com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Starts empty rather than null, so readers can iterate before anything is added.
     */
    public static ArrayList<InterAdsModel> adsList = new ArrayList<>();

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        // Makes a new ConnectionChecker on each call, so the answer reflects the network at that
        // moment and nothing is cached.
        return new ConnectionChecker(context).isConnected();
    }

    /** Runs before super.onCreate, so the app's theme applies to the screen's window. */
    public static void prepareActivity(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    public static boolean hasAllPermissions(Context context) {
        // Both read and write storage must be granted; either one alone gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the banner's link from the remote config; with no link set, nothing opens. */
    public static void openBannerLink(Activity activity) {
        // Only null is checked; any other string is parsed and started as a view intent.
        if (weblink == null) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(weblink)));
    }
}
