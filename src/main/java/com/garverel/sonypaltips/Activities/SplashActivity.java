/*
 * Splash flow that fetches the ad settings when online and then picks one route out of the splash
 * screen. onCreate creates the shared NativeAdController, the SplashAppOpenManager and two static
 * fonts. It then either sends a Volley GET whose result goes to SplashConfigListener and
 * SplashErrorListener, or, when offline, calls setupAds directly. setupAds fills AdConfig's static
 * ad fields with fixed values, starts the ad loaders and branches on splashAdType. Most routes end
 * in openHomeOrPermission, reached through proceedToNext, ad callbacks, back, or onActivityResult
 * for request code 1000; types "3" and "4" can start screens on their own.
 */
package com.garverel.sonypaltips.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.garverel.sonypaltips.Ads.AppOpenManager;
import com.garverel.sonypaltips.Ads.SplashAppOpenManager;
import com.garverel.sonypaltips.R;
import com.garverel.sonypaltips.Utilities.AppController;
import app.ads.AdEventListener;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdController;
import app.listeners.SplashAdCallback;
import app.listeners.SplashConfigListener;
import app.listeners.SplashErrorListener;
import app.storage.AdConfig;

/**
 * Splash screen that loads the ad settings and then routes to an ad, the splash image, or straight
 * on to MainActivity or PermissionActivity. It finishes once it has moved on, so back from the next
 * screen does not return here.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Public so the type "4" branch in setupAds can install its listener here, and onDismiss can
     * read appOpenAd and currentActivity back from it.
     */
    public SplashAppOpenManager splashAppOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The app's theme is set before super.onCreate and before any layout is inflated.
        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Kept in a static AdConfig field, so it is shared beyond this activity; setupAds calls
        // its load methods, so it must be assigned before either the request or setupAds runs.
        AdConfig.nativeAdController = new NativeAdController(this);

         // Must exist before setupAds, because splash type "4" sets its listener.
         splashAppOpenManager = new SplashAppOpenManager(AppController.getInstance());
        // Both fonts are read from assets on every onCreate and kept in static fields, so they
        // outlive this activity instance.
        ralewayFont = Typeface.createFromAsset((getAssets()), "ralewayfont.ttf");
        ralewayBoldFont = Typeface.createFromAsset((getAssets()), "ralewaybold.ttf");

                // Online runs ask the server for the settings first; offline runs skip the request
                // and go straight to the built-in values in setupAds.
                if (AdConfig.isNetworkAvailable(this)) {

                    final String Url = "https://config.example/api/main/607.json";
                    // Both the response and the error are handed to listener objects that receive
                    // this activity, so what happens after the request is decided there, not in
                    // this method.
                    StringRequest jsonobj = new StringRequest(Request.Method.GET, Url, new SplashConfigListener(this), new SplashErrorListener(this));
                    Volley.newRequestQueue(this).add(jsonobj);

                } else {
                    // setupAds checks the network again; still offline, it only waits 5 seconds
                    // and then moves on.
                    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                    setupAds();
                }

            }

   ///////////////////////////////////// BACK /////////////
    @Override
    public  void onBackPressed() {
        // Back does not leave the app here; it moves on to MainActivity or the permission screen.
        super.onBackPressed();
        openHomeOrPermission();
    }
    ///////////////////////////Setup ADS

   @SuppressLint("MissingPermission")
    public final void setupAds() {


       // Each assignment below replaces whatever AdConfig held for that field, so values written
       // before setupAds runs do not survive it.
       AdConfig.carouselPlacementId1 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";

       AdConfig.carouselPlacementId2 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";

       AdConfig.carouselPlacementId3 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";

       AdConfig.carouselPlacementId4 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";

       AdConfig.carouselPlacementId5 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
       AdConfig.carouselPlacementId6 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
       AdConfig.carouselPlacementId7 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
       // Flags are strings compared with equals("1"), so only the exact text "1" turns one on;
       // splashFbNative "1" would send type "1" to openTestAd instead of the Facebook
       // interstitial.
       AdConfig.splashFbNative = "0";
       AdConfig.splashFbPrimary = "0";
       AdConfig.splashFbSecondary = "0";
       AdConfig.admobBannerId = "ca-app-pub-3940256099942544/2247696110";
       AdConfig.googleNativeId = "ca-app-pub-3940256099942544/2247696110";
       AdConfig.admobRewardedId = "ca-app-pub-3940256099942544/2247696110";
       AdConfig.admobAppOpenId = "ca-app-pub-3940256099942544/2247696110";
       AdConfig.admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
       AdConfig.admobRewardedInterstitialId = "ca-app-pub-3940256099942544/1033173712";
       AdConfig.admobNativeAdId = "ca-app-pub-3940256099942544/1033173712";
       AdConfig.appOpenId = "ca-app-pub-3940256099942544/3419835294";
       // splashAdmobNative plays the same role for type "2": "1" opens the test ad instead of the
       // Google interstitial.
       AdConfig.splashAdmobNative = "0";
       AdConfig.splashNativeFlagTop = "0";
       AdConfig.splashNativeFlagBottom = "0";
       AdConfig.admobInterstitialIdAlt = "ca-app-pub-3940256099942544/2247696110";
       AdConfig.admobBannerIdAlt = "ca-app-pub-3940256099942544/2247696110";
       AdConfig.carouselPlacementId8 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
       AdConfig.carouselPlacementId9 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
       AdConfig.enableBanner = "1";
       AdConfig.enableNative = "1";
       AdConfig.enableInterstitial = "1";
       AdConfig.enableAppOpen = "1";
       AdConfig.splashAdType = "1";
       AdConfig.interstitialInterval = "30";
       AdConfig.nextAdNetwork = "fb";
       AdConfig.alternateNetwork = "fb";


                // splashAdType picks the splash path: "1" Facebook interstitial, "2" Google
                // interstitial, "3" image screen, "4" app-open callbacks, "5" interstitialManager.
                // No other value navigates anywhere. With the values above ("1", splashFbNative
                // "0"), the Facebook interstitial on carouselPlacementId5 runs.
                if (AdConfig.isNetworkAvailable(this)) {

                    // These loaders, and the interstitial manager below, start on every online run
                    // whichever splash path is taken; type "5" relies on interstitialManager
                    // having been created and started here.
                    AdConfig.nativeAdController.loadFullscreenAd();
                    AdConfig.nativeAdController.loadRewardedAdWithContext(this);

                    AdConfig.nativeAdController.loadNativeAd();
                    AdConfig.nativeAdController.loadInterstitialBanner();
                    AdConfig.nativeAdController.loadGoogleBannerAd();
                    AdConfig.nativeAdController.loadGoogleNativeAd();
                    AdConfig.interstitialManager = new InterstitialAdManager(this);
                    AdConfig.interstitialManager.start();
                    new AppOpenManager(AppController.getInstance());

                    if (AdConfig.splashAdType.equals("1")) {
                        if (AdConfig.splashFbNative.equals("1")) {
                            openTestAd("");
                        } else {
                            // Stored in a field rather than a local, so the listener's onAdLoaded
                            // can call show on it later.
                            interstitialAd = new InterstitialAd(this, AdConfig.carouselPlacementId5);

                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial displayed callback
                                }

                                // Dismissal and load error both call proceedToNext, so the screen
                                // moves on whether the ad was seen or failed.
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Interstitial dismissed callback
                                    proceedToNext(SplashActivity.this);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Ad error callback
                                    proceedToNext(SplashActivity.this);
                                }

                                // The ad is shown as soon as its load finishes, with no delay or
                                // check on whether this activity is still in front.
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Show the ad when it's loaded
                                    interstitialAd.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            };

                            // Loading starts here and returns at once; every outcome arrives later
                            // through the listener above.
                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener).build());
                        }
                    } else if (AdConfig.splashAdType.equals("2")) {
                        if (AdConfig.splashAdmobNative.equals("1")) {
                            openTestAd("");
                        } else {
                            Log.d("INTERSRIAL Splas 1: ","INTERSRIAL");
                            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                            com.google.android.gms.ads.AdRequest adRequest = builder.build();
                            // Load is asynchronous: failure moves on at once, while success keeps
                            // the ad in mInterstitialAd, attaches SplashAdCallback and shows it,
                            // leaving what happens after the ad to that callback.
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, AdConfig.admobInterstitialId, adRequest,
                                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                                            Log.i("TAG", loadAdError.getMessage());
                                            proceedToNext(SplashActivity.this);
                                        }

                                        @Override
                                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                            mInterstitialAd = interstitialAd;
                                            mInterstitialAd.setFullScreenContentCallback(new SplashAdCallback(SplashActivity.this));
                                            mInterstitialAd.show(SplashActivity.this);
                                            Log.i("TAG", "onAdLoaded");
                                        }
                                    });

                        }
                    } else if (AdConfig.splashAdType.equals("3")) {
                        // Type "3" starts the image screen without calling finish, so this
                        // activity stays below it on the back stack.
                        Intent move = new Intent(this, SplashImageActivity.class);
                        startActivity(move);
                    } else if (AdConfig.splashAdType.equals("4")) {
                        // onComplete and onDismiss both start MainActivity; onError moves on too.
                        splashAppOpenManager.listener = new AdEventListener() {
                            @Override
                            public void onComplete() {
                                // Unlike proceedToNext, this opens MainActivity directly with no
                                // permission check and does not finish this activity.
                                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                                SplashActivity.this.startActivity(mainIntent);
                                Log.d("Splash Ad", "appAdDissmis: ");
                            }

                            @Override
                            public void onDismiss() {

                                Log.d("Splash Ad", "appAdLoaded: ");
                                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                                SplashActivity.this.startActivity(mainIntent);
                                SplashAppOpenManager manager = SplashActivity.this.splashAppOpenManager;
                                // MainActivity has already been started by the time the stored ad is
                                // shown over the manager's current activity.
                                manager.appOpenAd.show(manager.currentActivity);

                            }
                            @Override
                            public void onError() {
                                // The error path is the only type "4" callback that goes through
                                // proceedToNext and so checks permissions.
                                Log.d("Splash Ad", "appAdFail: ");
                                proceedToNext(SplashActivity.this);
                            }
                        };
                        // Loading starts only after the listener is assigned, so every callback
                        // finds it set.
                        splashAppOpenManager.loadAd();

                    } else if (AdConfig.splashAdType.equals("5")) {

                        // showAd returning false means nothing was shown, so the flow moves on at
                        // once; when it returns true, this method does not navigate.
                        if (!AdConfig.interstitialManager.showAd(this)) {
                            proceedToNext(this);
                        }

                    }
                } else {
                    // Offline fallback: the Handler is built on the calling thread, here the main
                    // thread, and after 5000 ms (5 seconds) it moves on without any splash ad.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // This method will be executed once the timer is over
                            proceedToNext(SplashActivity.this);
                        }
                    }, 5000L);
                }
            }

    /**
     * A public static entry point to the private openHomeOrPermission for callers that hold this
     * activity.
     */
    public static void proceedToNext(SplashActivity holder) {
        holder.openHomeOrPermission();
    }
    /**
     * Both interstitial fields are set in setupAds and read from within its anonymous callbacks.
     */
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
public static Typeface ralewayFont;
public static Typeface ralewayBoldFont;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code openTestAd uses; results with any other code are passed to
        // super only.
        if (requestCode == 1000) {
            // After splash test ad, open Home or Permission
            openHomeOrPermission();
        }
    }
    /**
     * hasAllPermissions picks the target: MainActivity when it returns true, PermissionActivity
     * otherwise; both intents carry FLAG_ACTIVITY_NEW_TASK.
     */
    private void openHomeOrPermission()
    {
        if (AdConfig.hasAllPermissions(SplashActivity.this)){
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(SplashActivity.this, PermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    public final void openTestAd(String where) {
        // Open TestAdActivity for splash ad test
        Intent intent = new Intent(this, TestAdActivity.class);
        // Both callers in this class pass an empty where; issplash true and isexit false mark this
        // as the splash test ad rather than an exit one.
        intent.putExtra("where", where);
        intent.putExtra("issplash", true);
        intent.putExtra("isexit", false);
        // Request code 1000 routes the result back to onActivityResult, which then moves on.
        startActivityForResult(intent, 1000);
    }
}
