package app.listeners;

import android.content.Intent;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Activities.SplashActivity$5$3;
import com.garverel.sonypaltips.Activities.SplashImageActivity;
import com.garverel.sonypaltips.Ads.AppOpenManager;
import com.garverel.sonypaltips.Utilities.AppController;

import app.ads.InterstitialAdManager;
import app.storage.AdConfig;

import c.b.b.p.b_2;
import c.g.b.b.a.f_2;
import c.g.b.b.a.a0.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener class for Splash config request
 */
public class SplashConfigListener implements b_2 {
    /**
     * Activity whose ad fields this response fills; also passed on to the ad listeners created
     * below.
     */
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses the config response. A null or empty body falls back to activity.setupAds().
     * Otherwise each entry of "data" overwrites the static AdConfig fields and starts ad loading.
     */
    @Override
    public void onResponse(Object resp) {
        String response = ((String) resp);
        // No body means no config, so ads are set up with the activity's own defaults.
        if (response != null && !response.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONArray and each getString below throw JSONException on a missing key. That
                // aborts the loop, skips every ad start below, and the exception is only printed.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Every entry writes the same static fields and repeats the startup, so the last
                // entry's values win. An empty array configures and starts nothing.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    AdConfig.fb_native_banner_exit_screen_first = jsonObject1.getString("fb_native_banner_exit_screen_first");
                    AdConfig.fb_native_banner_exit_screen_second = jsonObject1.getString("fb_native_banner_exit_screen_second");
                    AdConfig.google_native_exit_screen_first = jsonObject1.getString("google_native_exit_screen_first");
                    AdConfig.google_native_exit_screen_second = jsonObject1.getString("google_native_exit_screen_second");
                    AdConfig.fb_interstial_exit = jsonObject1.getString("fb_interstial_exit");
                    AdConfig.google_interstial_exit = jsonObject1.getString("google_interstial_exit");
                    AdConfig.google_interstial_splash = jsonObject1.getString("google_interstial_splash");
                    AdConfig.google_native_large_exit_screen_first = jsonObject1.getString("google_native_large_exit_screen_first");
                    AdConfig.google_native_large_exit_screen_second = jsonObject1.getString("google_native_large_exit_screen_second");
                    AdConfig.fb_native_exit_screen_first = jsonObject1.getString("fb_native_exit_screen_first");
                    AdConfig.fb_native_exit_screen_second = jsonObject1.getString("fb_native_exit_screen_second");
                    AdConfig.fb_Interstitial_type = jsonObject1.getString("fb_Interstitial_type");
                    AdConfig.fb_interstial_exit_type = jsonObject1.getString("fb_interstial_exit_type");
                    AdConfig.google_interstial_splash_type = jsonObject1.getString("google_interstial_splash_type");
                    AdConfig.google_interstial_exit_type = jsonObject1.getString("google_interstial_exit_type");
                    AdConfig.google_interstial_type = jsonObject1.getString("google_interstial_type");
                    AdConfig.fb_Interstitial_splash = jsonObject1.getString("fb_Interstitial_splash");
                    AdConfig.fb_interstial_spalsh_type = jsonObject1.getString("fb_interstial_spalsh_type");
                    AdConfig.mopub_Interstitial = jsonObject1.getString("mopub_Interstitial");
                    AdConfig.mopub_Interstitial_exit = jsonObject1.getString("mopub_Interstitial_exit");
                    AdConfig.mopub_Interstitial_splash = jsonObject1.getString("mopub_Interstitial_splash");
                    AdConfig.mopub_Native_Large = jsonObject1.getString("mopub_Native_Large");
                    AdConfig.mopub_Native_Small = jsonObject1.getString("mopub_Native_Small");
                    AdConfig.google_open_ads = jsonObject1.getString("google_open_ads");
                    AdConfig.fb_native = jsonObject1.getString("fb_native");
                    AdConfig.fb_native_banner = jsonObject1.getString("fb_native_banner");
                    AdConfig.fb_Interstitial = jsonObject1.getString("fb_Interstitial");
                    AdConfig.google_interstial = jsonObject1.getString("google_interstial");
                    AdConfig.google_native = jsonObject1.getString("google_native");
                    AdConfig.google_native_banner = jsonObject1.getString("google_native");
                    jsonObject1.getString("google_rewarded_video");
                    AdConfig.front_native = jsonObject1.getString("front_native");
                    AdConfig.inner_native = jsonObject1.getString("inner_native");
                    AdConfig.interstitial_priority = jsonObject1.getString("interstitial_priority");
                    AdConfig.ad_interval_time = jsonObject1.getString("ad_interval_time");
                    // Fixed value, not read from the response.
                    AdConfig.native_priority = "fb";
                    AdConfig.spalsh_interstial_type = jsonObject1.getString("spalsh_interstial_type");
                    AdConfig.exit_interstial_type = jsonObject1.getString("exit_interstial_type");
                    AdConfig.interstitial_default_priority = "fb";
                    AdConfig.img_url = jsonObject1.getString("img_url");
                    AdConfig.weblink = jsonObject1.getString("weblink");
                    AdConfig.img_url_splash = jsonObject1.getString("img_url_splash");

                    // Runs only after all fields are assigned, because the ad loaders read the
                    // AdConfig values set above.
                    AdConfig.instance.start();
                    AdConfig.instance.setActivity(activity);
                    AdConfig.instance.googleNativeAds();
                    AdConfig.instance.facebookNativeAds();
                    AdConfig.instance.googleInterstitialAds();
                    AdConfig.instance.facebookInterstitialAds();
                    // Each entry replaces any previous manager with a new one.
                    AdConfig.interstitialAdManager = new InterstitialAdManager(activity);
                    AdConfig.interstitialAdManager.start();

                    new AppOpenManager(AppController.getInstance());
                    // spalsh_interstial_type picks the splash action: "1" Facebook interstitial,
                    // "2" Google interstitial, "3" image screen, "4" app-open callback, "5"
                    // delayed runnable. Any other value does nothing here. Matching is exact, so
                    // "01" or " 1" match nothing.
                    if (AdConfig.spalsh_interstial_type.equals("1")) {
                        // A sub-type of "1" opens the test ad screen instead of loading a real ad.
                        if (!AdConfig.fb_interstial_spalsh_type.equals("1")) {
                            activity.interstitialAd = new InterstitialAd(activity, AdConfig.fb_Interstitial_splash);
                            activity.interstitialAd.loadAd();
                            activity.interstitialAd.buildLoadAdConfig()
                                    .withAdListener(new SplashInterstitialListener(this));
                        } else {
                            activity.openTestAd("");
                        }
                    } else if (AdConfig.spalsh_interstial_type.equals("2")) {
                        // As above, "1" here opens the test ad screen instead of a Google load.
                        if (!AdConfig.google_interstial_splash_type.equals("1")) {
                            f_2 adRequest = new f_2(new f_2.a_2());
                            a_2.a(activity, AdConfig.google_interstial_splash, adRequest,
                                    new SplashAdLoadCallback(this));
                        } else {
                            activity.openTestAd("");
                        }
                    } else if (AdConfig.spalsh_interstial_type.equals("3")) {
                        Intent i1 = new Intent(activity, SplashImageActivity.class);
                        activity.startActivity(i1);
                    } else if (AdConfig.spalsh_interstial_type.equals("4")) {
                        activity.appOpenManager.callback = new SplashActivity$5$3(this, AppController.getInstance());
                    } else if (AdConfig.spalsh_interstial_type.equals("5")) {
                        // 5000 ms delay. Handler() binds to the calling thread's Looper, so this
                        // must run on a thread that has one.
                        new Handler().postDelayed(new AdLoadRunnable(this), 5000L);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.setupAds();
        }

    }
}
