/*
 * Handles the body of the splash config request. It copies ad unit ids, ad type codes and image
 * and web URLs from each "data" entry into static AdConfig fields. It then starts the shared ad
 * loaders and an InterstitialAdManager, and picks the splash flow from splashAdType. Depending on
 * that code, it loads a Facebook or AdMob full-screen ad whose result comes back through a
 * listener built with this object, opens SplashImageActivity, registers on the activity's
 * splashAppOpenManager, or schedules AdLoadRunnable. SplashErrorListener handles failed requests
 * with the same setupAds fallback.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Activities.SplashAppOpenListener;
import com.garverel.sonypaltips.Activities.SplashImageActivity;
import com.garverel.sonypaltips.Ads.AppOpenManager;
import com.garverel.sonypaltips.Utilities.AppController;

import app.ads.InterstitialAdManager;
import app.storage.AdConfig;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener class for Splash config request
 */
public class SplashConfigListener implements Response.Listener<String> {
    /**
     * The splash screen that receives the Facebook interstitial and the openTestAd and setupAds
     * calls, and that is finished when the image splash opens.
     */
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses the config response. A null, empty or unreadable body falls back to
     * activity.setupAds().
     * Otherwise each entry of "data" overwrites the static AdConfig fields and starts ad loading.
     */
    @Override
    public void onResponse(String response) {
        if (response != null && !response.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONArray and each getString below throw JSONException on a missing key. That
                // aborts the loop and skips every ad start below; setupAds then runs instead.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Each entry overwrites the same static fields and reruns every loader and the
                // splash branch, so only the last entry's values stay in AdConfig.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Keys must match the server's spelling exactly, such as "fb_interstial_exit";
                    // getString also turns numeric values into text.
                    AdConfig.fbTopBannerId = jsonObject1.getString("fb_native_banner_exit_screen_first");
                    AdConfig.fbSecondBannerId = jsonObject1.getString("fb_native_banner_exit_screen_second");
                    AdConfig.googleBlackBannerNativeId = jsonObject1.getString("google_native_exit_screen_first");
                    AdConfig.googleSecondBlackBannerNativeId = jsonObject1.getString("google_native_exit_screen_second");
                    AdConfig.fbFullscreenId = jsonObject1.getString("fb_interstial_exit");
                    AdConfig.googleSecondInterstitialId = jsonObject1.getString("google_interstial_exit");
                    AdConfig.admobInterstitialId = jsonObject1.getString("google_interstial_splash");
                    AdConfig.googleNativeBlackId = jsonObject1.getString("google_native_large_exit_screen_first");
                    AdConfig.googleNativeBlackAltId = jsonObject1.getString("google_native_large_exit_screen_second");
                    AdConfig.fbSecondNativeId = jsonObject1.getString("fb_native_exit_screen_first");
                    AdConfig.fbBottomNativeId = jsonObject1.getString("fb_native_exit_screen_second");
                    AdConfig.interstitialFbNative = jsonObject1.getString("fb_Interstitial_type");
                    AdConfig.exitFbNative = jsonObject1.getString("fb_interstial_exit_type");
                    AdConfig.splashAdmobNative = jsonObject1.getString("google_interstial_splash_type");
                    AdConfig.exitAdmobNative = jsonObject1.getString("google_interstial_exit_type");
                    AdConfig.interstitialAdmobNative = jsonObject1.getString("google_interstial_type");
                    AdConfig.carouselPlacementId5 = jsonObject1.getString("fb_Interstitial_splash");
                    AdConfig.splashFbNative = jsonObject1.getString("fb_interstial_spalsh_type");
                    AdConfig.moPubInterstitialId = jsonObject1.getString("mopub_Interstitial");
                    AdConfig.interstitialPlacementId = jsonObject1.getString("mopub_Interstitial_exit");
                    AdConfig.mopub_Interstitial_splash = jsonObject1.getString("mopub_Interstitial_splash");
                    AdConfig.mopub_Native_Large = jsonObject1.getString("mopub_Native_Large");
                    AdConfig.mopub_Native_Small = jsonObject1.getString("mopub_Native_Small");
                    AdConfig.appOpenId = jsonObject1.getString("google_open_ads");
                    AdConfig.fbNativeId = jsonObject1.getString("fb_native");
                    AdConfig.fbNativeBannerId = jsonObject1.getString("fb_native_banner");
                    AdConfig.fbInterstitialId = jsonObject1.getString("fb_Interstitial");
                    AdConfig.googleInterstitialId = jsonObject1.getString("google_interstial");
                    AdConfig.googleNativeId = jsonObject1.getString("google_native");
                    // Reads the same "google_native" key as the line above, so both fields hold
                    // one id.
                    AdConfig.googleNativeBannerId = jsonObject1.getString("google_native");
                    // The value is thrown away, but a missing key still throws and stops the whole
                    // config.
                    jsonObject1.getString("google_rewarded_video");
                    AdConfig.front_native = jsonObject1.getString("front_native");
                    AdConfig.inner_native = jsonObject1.getString("inner_native");
                    AdConfig.interstitialAdType = jsonObject1.getString("interstitial_priority");
                    AdConfig.interstitialInterval = jsonObject1.getString("ad_interval_time");
                    // Set to "fb" whatever the response says.
                    AdConfig.alternateNetwork = "fb";
                    AdConfig.splashAdType = jsonObject1.getString("spalsh_interstial_type");
                    AdConfig.exitAdType = jsonObject1.getString("exit_interstial_type");
                    AdConfig.nextAdNetwork = "fb";
                    AdConfig.bannerUrl = jsonObject1.getString("img_url");
                    AdConfig.weblink = jsonObject1.getString("weblink");
                    AdConfig.splashImageUrl = jsonObject1.getString("img_url_splash");

                    // Loading starts only after every field of this entry is set, because a
                    // missing key above throws before any load begins.
                    AdConfig.nativeAdController.loadFullscreenAd();
                    AdConfig.nativeAdController.loadRewardedAdWithContext(activity);
                    AdConfig.nativeAdController.loadGoogleNativeAd();
                    AdConfig.nativeAdController.loadNativeAd();
                    AdConfig.nativeAdController.loadGoogleBannerAd();
                    AdConfig.nativeAdController.loadInterstitialBanner();
                    // Replaces any manager set by an earlier entry or an earlier response.
                    AdConfig.interstitialManager = new InterstitialAdManager(activity);
                    AdConfig.interstitialManager.start();

                    // Built with the application instance from AppController; the object is not
                    // kept here.
                    new AppOpenManager(AppController.getInstance());
                    // The splashAdType codes are: "1" Facebook interstitial, "2" AdMob
                    // interstitial, "3" image splash screen, "4" hand-off to splashAppOpenManager,
                    // "5" five-second delay. Any other value starts no splash flow here.
                    if (AdConfig.splashAdType.equals("1")) {
                        // A sub-type of "1" skips the interstitial and goes straight to
                        // activity.openTestAd("").
                        if (!AdConfig.splashFbNative.equals("1")) {
                            // Kept on the activity so the ad lives on past this call; load results
                            // go to SplashInterstitialListener.
                            activity.interstitialAd = new InterstitialAd(activity, AdConfig.carouselPlacementId5);
                            activity.interstitialAd.loadAd(activity.interstitialAd.buildLoadAdConfig()
                                    .withAdListener(new SplashInterstitialListener(this)).build());
                        } else {
                            activity.openTestAd("");
                        }
                    } else if (AdConfig.splashAdType.equals("2")) {
                        // The same rule applies to AdMob: a sub-type of "1" skips the load.
                        if (!AdConfig.splashAdmobNative.equals("1")) {
                            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                            // A static AdMob load; the ad or the failure arrives in
                            // SplashAdLoadCallback.
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, AdConfig.admobInterstitialId, adRequest,
                                    new SplashAdLoadCallback(this));
                        } else {
                            activity.openTestAd("");
                        }
                    } else if (AdConfig.splashAdType.equals("3")) {
                        Intent i1 = new Intent(activity, SplashImageActivity.class);
                        activity.startActivity(i1);
                        // Finishing removes the splash screen from the back stack, so Back does
                        // not return to it.
                        activity.finish();
                    } else if (AdConfig.splashAdType.equals("4")) {
                        // This only registers a listener; no ad load is started from here.
                        activity.splashAppOpenManager.setListener(new SplashAppOpenListener(this));
                    } else if (AdConfig.splashAdType.equals("5")) {
                        // Handler() binds to the calling thread's looper, and AdLoadRunnable runs
                        // after 5000 ms.
                        new Handler().postDelayed(new AdLoadRunnable(this), 5000L);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A config that cannot be read is treated like no config.
                activity.setupAds();
            }
        } else {
            activity.setupAds();
        }

    }
}
