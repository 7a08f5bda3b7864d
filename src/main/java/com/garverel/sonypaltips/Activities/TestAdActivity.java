/*
 * Shows one full-screen or native ad between screens and then finishes, returning RESULT_OK with a
 * "where" extra to the activity that started it. onCreate reads the launch extras to pick a
 * splash, exit or regular mode. It then uses the string settings in AdConfig to choose Facebook or
 * AdMob, native or interstitial, and passes control to one of the loader methods. Each loader
 * stamps INTERSTITIAL_LOAD_TIME in the preference store, and regular mode reads that stamp to hold
 * back ads until an interval has passed. Ad callbacks dismiss the loading dialog and call
 * onBackPressed, which finishes the activity. AdConfig.nextAdNetwork is shared state that
 * alternates the network across launches in modes "3" and "4".
 */
package com.garverel.sonypaltips.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AdLoadFailureListener;
import app.listeners.NativeAdLoadedCallback;
import app.listeners.TestAdActivityCloseCallback;
import app.listeners.TestAdActivityRetryCallback;
import app.listeners.TestAdNativeListener;
import app.storage.AdConfig;
import app.storage.AppPreferenceStore;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.garverel.sonypaltips.R;

import java.util.concurrent.TimeUnit;

/**
 * Started with the optional extras "where" (string), "issplash" and "isexit" (booleans, false when
 * absent). issplash is checked before isexit, so a launch with both set takes the splash path.
 */
public class TestAdActivity extends AppCompatActivity
{
    /**
     * Non-cancelable progress dialog built in onCreate. Every callback checks it for null before
     * dismissing, because onDestroy clears it and a callback can arrive later.
     */
    public Dialog loadingDialog;

    /**
     * Set by loadAdMobNativeAd from the inflated ad_container layout. It is public, so listeners
     * constructed with this activity can reach it.
     */
    public LinearLayout linearAdContainer;
    /**
     * Host frame from activity_test_ad. Each native loader empties it and adds one freshly
     * inflated ad_container layout, so repeated loads replace the ad view rather than stacking
     * views.
     */
    public FrameLayout adContainer;
    /**
     * Gives access to the editor and the reader for the INTERSTITIAL_LOAD_TIME stamp that
     * throttles regular-mode ads.
     */
    public AppPreferenceStore preferenceStore;
    /**
     * Facebook interstitial created anew by each loadFacebookInterstitial call; its own load
     * listener shows it.
     */
    public InterstitialAd interstitialAd;
    /**
     * AdMob interstitial assigned by loadRewardedAd's load callbacks, which show it as soon as it
     * arrives.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;
    /**
     * Returned under "where" by onBackPressed. In splash mode it stays a single space, because
     * that path never copies the intent value. In the other modes it takes the intent value, which
     * is null when the extra is absent.
     */
    public String whereExtra = " ";
    public RelativeLayout relativeContainer;
    /**
     * Facebook native view looked up in the inflated layout by both native loaders before their
     * requests start.
     */
    public NativeAdLayout nativeAdLayout;
    public com.facebook.ads.NativeAd nativeAd;

    /**
     * Loads an AdMob interstitial and shows it from the load callback, so callers only start the
     * request. The configured AdConfig.admobInterstitialId is used when it is non-empty, otherwise
     * a fixed unit id. The two paths attach different full-screen callbacks (retry versus close),
     * and only the configured path dismisses the dialog when the load fails.
     */
    @SuppressLint("MissingPermission")
    public void loadRewardedAd()
    {
        // The stamp is written before the request, so the regular-mode interval counts from this
        // attempt even if the load later fails.
        long checkLoadingTime = System.currentTimeMillis();

        preferenceStore.editor.putLong("INTERSTITIAL_LOAD_TIME", checkLoadingTime);
        preferenceStore.editor.commit();

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        if (AdConfig.admobInterstitialId != null && !AdConfig.admobInterstitialId.equals(""))
        {
            // onAdFailedToLoad reports a failed load and closes the activity. onAdLoaded receives
            // the loaded ad, attaches its callback and shows it over this activity.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, AdConfig.admobInterstitialId, adRequest,
                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback()
                    {
                        @Override
                        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError)
                        {
                            Log.i("TESTADACTIVITY_CONSOLE", loadAdError.getMessage());
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            onBackPressed();
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd)
                        {
                            TestAdActivity.this.rewardedAd = (com.google.android.gms.ads.interstitial.InterstitialAd) rewardedAd;
                            // TestAdActivityRetryCallback is given this activity and receives the
                            // full-screen events, such as dismissal or a failed show, of the ad
                            // that was just loaded.
                            TestAdActivity.this.rewardedAd.setFullScreenContentCallback(new TestAdActivityRetryCallback(TestAdActivity.this));
                            TestAdActivity.this.rewardedAd.show(TestAdActivity.this);
                            Log.i("TESTADACTIVITY_CONSOLE", "onAdLoaded Service");
                        }
                    });
        }
        else
        {
            // Without a configured id, a fixed unit id is used. On failure this path closes
            // without dismissing the dialog, and onDestroy then dismisses it when finish tears the
            // activity down.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest,
                    new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback()
                    {
                        @Override
                        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError)
                        {
                            Log.i("TESTADACTIVITY_CONSOLE", loadAdError.getMessage());
                            onBackPressed();
                        }

                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd)
                        {
                            TestAdActivity.this.rewardedAd = (com.google.android.gms.ads.interstitial.InterstitialAd) rewardedAd;
                            // With the fixed id, TestAdActivityCloseCallback is used instead of
                            // the retry callback that the configured id gets.
                            TestAdActivity.this.rewardedAd.setFullScreenContentCallback(new TestAdActivityCloseCallback(TestAdActivity.this));
                            TestAdActivity.this.rewardedAd.show(TestAdActivity.this);
                            Log.i("TESTADACTIVITY_CONSOLE", "onAdLoaded Local");
                        }
                    });
        }
        // The ad is loaded asynchronously; only an ad from an earlier load can be shown here.
        if (rewardedAd != null)
            rewardedAd.show(this);
    }

    // Here you can add fb interstitial ad
    public void loadFacebookInterstitial()
    {
        // Builds a new Facebook interstitial with AdConfig.fbInterstitialId, or with a placeholder
        // id when that is missing or empty. The ad shows itself from onAdLoaded. Both dismissal
        // and a load error dismiss the dialog and close the activity, so this path never falls
        // back to AdMob.
        long checkLoadingTime = System.currentTimeMillis();

        preferenceStore.editor.putLong("INTERSTITIAL_LOAD_TIME", checkLoadingTime);
        preferenceStore.editor.commit();

        if (AdConfig.fbInterstitialId == null || AdConfig.fbInterstitialId.equals(""))
        {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");

        }
        else
        {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.fbInterstitialId);
        }


        // Loading is asynchronous. The activity stays open behind the loading dialog until
        // dismissal or an error below closes it.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {

            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                onBackPressed();
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                adError.getErrorMessage();
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                onBackPressed();
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Shown the moment it loads, so no caller ever needs to show this instance.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad)
            {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }
        }).build());
    }

    /**
     * Renders a Facebook native ad inside this activity's own layout instead of a full-screen ad.
     * The dialog is dismissed before the request, because the ad container itself becomes the
     * visible content. This method does not close the activity; TestAdNativeListener is given this
     * activity and receives the load's events.
     */
    public final void showNativeAd()
    {

        long checkLoadingTime = System.currentTimeMillis();

        preferenceStore.editor.putLong("INTERSTITIAL_LOAD_TIME", checkLoadingTime);
        preferenceStore.editor.commit();

        // The container is made visible and emptied before inflating, so a second call replaces
        // the earlier ad layout.
        adContainer.setVisibility(View.VISIBLE);

        adContainer.removeAllViews();
        if (loadingDialog != null)
            loadingDialog.dismiss();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false, so the view takes adContainer's layout params but is
        // added explicitly on the next line.
        RelativeLayout adLayout = (RelativeLayout) inflater.inflate(R.layout.ad_container, adContainer, false);
        adContainer.addView(adLayout);

        nativeAdLayout = adLayout.findViewById(R.id.native_fad_container);

        // A missing or empty configured id falls back to a placeholder id string.
        if (AdConfig.fbNativeId == null || AdConfig.fbNativeId.equals(""))
        {
            nativeAd = new com.facebook.ads.NativeAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }
        else
        {
            nativeAd = new com.facebook.ads.NativeAd(this, AdConfig.fbNativeId);
        }

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new TestAdNativeListener(TestAdActivity.this)).build());
    }

    /**
     * Uses the same container setup as showNativeAd, and also captures native_gad_container for
     * AdMob before requesting an AdMob native ad through AdLoader. NativeAdLoadedCallback receives
     * the loaded ad and AdLoadFailureListener receives load failures; both are given this
     * activity. The dialog is dismissed before the request, so no progress is shown while this ad
     * loads.
     */
    public final void loadAdMobNativeAd()
    {

        long checkLoadingTime = System.currentTimeMillis();

        preferenceStore.editor.putLong("INTERSTITIAL_LOAD_TIME", checkLoadingTime);
        preferenceStore.editor.commit();

        adContainer.setVisibility(View.VISIBLE);

        adContainer.removeAllViews();

        if (loadingDialog != null)
            loadingDialog.dismiss();

        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout adLayout = (RelativeLayout) inflater.inflate(R.layout.ad_container, adContainer, false);
        // Both views are looked up before the layout is attached, so the fields are set by the
        // time any listener reads them.
        linearAdContainer = adLayout.findViewById(R.id.native_gad_container);
        nativeAdLayout = adLayout.findViewById(R.id.native_fad_container);
        adContainer.addView(adLayout);

        com.google.android.gms.ads.AdLoader.Builder builder;
        // ADMOB KEY HERE
        if (AdConfig.googleNativeId == null || AdConfig.googleNativeId.equals(""))
        {
            builder = new com.google.android.gms.ads.AdLoader.Builder(this, "ca-app-pub-3940256099942544/2247696110");
        }
        else
        {
            builder = new com.google.android.gms.ads.AdLoader.Builder(this, AdConfig.googleNativeId);
        }

        builder
                .forNativeAd(new NativeAdLoadedCallback(this));


        // Video assets in the native ad start with sound on.
        com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().setStartMuted(false).build();

        com.google.android.gms.ads.nativead.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdLoadFailureListener(this));

        com.google.android.gms.ads.AdLoader adLoader = builder.build();

        // Request with the test device registered
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }

    /**
     * Picks one ad path from the mode and the config, and each path ends either in an ad request
     * or in onBackPressed. Splash mode checks neither the network nor the interval. Exit mode
     * checks the network only. Regular mode checks both the network and the time since the last
     * stamp. Inside each mode, exceptions are printed and swallowed without closing the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ad);

        preferenceStore = new AppPreferenceStore(TestAdActivity.this);
        Intent intent = getIntent();

        String where = intent.getStringExtra("where");
        boolean isSplash = intent.getBooleanExtra("issplash", false);
        boolean isExit = intent.getBooleanExtra("isexit", false);

        // Built but not shown here; each ad branch shows it before its request. Because it is not
        // cancelable, the user cannot dismiss it while a load is pending.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.ad_load_dialog);


        // A missing or empty interstitial type becomes "1", the Facebook path; regular mode
        // applies the same default again.
        if(AdConfig.interstitialAdType==null || AdConfig.interstitialAdType.equals("")) {
            AdConfig.interstitialAdType="1";
        }

        adContainer = findViewById(R.id.ad_container);

        // Splash mode: type "1" shows a Facebook native ad and type "2" an AdMob native ad, each
        // only when its native flag is "1". Any other combination closes at once. No loading
        // dialog is shown on this path.
        if (isSplash)
        {
            try
            {
                if (AdConfig.splashAdType != null && AdConfig.splashAdType.equals("1"))
                {
                    if (AdConfig.splashFbNative != null && AdConfig.splashFbNative.equals("1"))
                    {
                        showNativeAd();
                    }
                    else
                    {
                        onBackPressed();
                    }
                }
                else if (AdConfig.splashAdType != null && AdConfig.splashAdType.equals("2"))
                {
                    if (AdConfig.splashAdmobNative != null && AdConfig.splashAdmobNative.equals("1"))
                    {
                        loadAdMobNativeAd();
                    }
                    else
                    {
                        onBackPressed();
                    }
                }
                else
                {
                    onBackPressed();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                e.getMessage();
            }
        }
        else if (isExit)
        {

            // Missing exit settings default to type "1" with both native flags "0". Under type "1"
            // that combination closes the activity without any ad.
            if(AdConfig.exitAdType==null || AdConfig.exitAdType.equals("")) {
                AdConfig.exitAdType="1";
            }

            if(AdConfig.exitFbNative==null || AdConfig.exitFbNative.equals("")) {
                AdConfig.exitFbNative="0";
            }

            if(AdConfig.exitAdmobNative==null || AdConfig.exitAdmobNative.equals("")) {
                AdConfig.exitAdmobNative="0";
            }




            whereExtra = where;
            try
            {

                // Without a network the activity closes immediately, and the return skips the rest
                // of onCreate.
                if (!AdConfig.isNetworkAvailable(this))
                {
                    onBackPressed();
                    return;
                }
                else
                {

                    // Exit mode offers only native ads. Types "1" and "2" pick Facebook or AdMob,
                    // and types "3" and "4" alternate through AdConfig.nextAdNetwork. In every
                    // case a native flag other than "1" closes the activity instead of falling
                    // back to an interstitial.
                    switch (AdConfig.exitAdType)
                    {
                        case "1":
                            if (loadingDialog != null)
                                loadingDialog.show();

                            if (!AdConfig.exitFbNative.equals("1"))
                            {
                                onBackPressed();
                                break;
                            }

                            showNativeAd();
                            break;
                        case "2":
                            if (loadingDialog != null)
                                loadingDialog.show();

                            if (AdConfig.exitAdmobNative.equals("1"))
                            {
                                loadAdMobNativeAd();
                            }
                            else
                            {
                                onBackPressed();
                            }

                            break;
                        case "3":

                            // Type "3" treats every value except "fb" as AdMob's turn, then flips
                            // the value. Starting from "google", this exit shows AdMob and stores
                            // "fb"; the next exit shows Facebook and stores "google".
                            if (!AdConfig.nextAdNetwork.equals("fb"))
                            {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                AdConfig.nextAdNetwork = "fb";

                                if (AdConfig.exitAdmobNative.equals("1"))
                                {
                                    loadAdMobNativeAd();
                                }
                                else
                                {
                                    onBackPressed();
                                }
                            }
                            else
                            {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                AdConfig.nextAdNetwork="google";

                                if (!AdConfig.exitFbNative.equals("1"))
                                {
                                    onBackPressed();
                                    break;
                                }
                                showNativeAd();

                            }
                            break;

                        case "4":

                            // Type "4" tests both names explicitly, so a value that is neither
                            // "fb" nor "google" runs neither branch.
                            if (AdConfig.nextAdNetwork.equals("fb"))
                            {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                AdConfig.nextAdNetwork = "google";

                                if (!AdConfig.exitFbNative.equals("1"))
                                {
                                    onBackPressed();
                                    break;
                                }

                                showNativeAd();


                            }
                            else if (AdConfig.nextAdNetwork.equals("google"))
                            {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                AdConfig.nextAdNetwork = "fb";

                                if (AdConfig.exitAdmobNative.equals("1"))
                                {
                                    loadAdMobNativeAd();
                                }
                                else
                                {
                                    onBackPressed();
                                }
                            }
                            break;

                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                e.getMessage();
            }
        }
        else
        {
            // Regular mode: the intent's "where" is kept for the result before any ad decision.
            whereExtra = where;

            if(AdConfig.interstitialAdType==null || AdConfig.interstitialAdType.equals("")) {
                AdConfig.interstitialAdType="1";
            }

            // Native flags default to "0", which selects interstitials rather than native ads in
            // the cases below.
            if(AdConfig.interstitialFbNative==null || AdConfig.interstitialFbNative.equals("")) {
                AdConfig.interstitialFbNative="0";
            }

            if(AdConfig.interstitialAdmobNative==null || AdConfig.interstitialAdmobNative.equals("")) {
                AdConfig.interstitialAdmobNative="0";
            }

            // Reads the stamp written by every loader. The default is 0 when no stamp exists, so
            // diff becomes the whole current epoch time and the first ad is due at once.
            long time = preferenceStore.preferences.getLong("INTERSTITIAL_LOAD_TIME", 0L);

            long currentTime = System.currentTimeMillis();

            long diff = currentTime - time;

            // minutes holds whole seconds. For example, a stamp of 1,000,000 and a current time of
            // 1,045,000 give a diff of 45,000 ms, so minutes is 45. With the default interval of
            // 30, an ad is then due.
            long minutes = TimeUnit.MILLISECONDS.toSeconds(diff);

            System.out.println("TIME DIFF :: " + minutes);

            // The interval is in seconds, 30 unless AdConfig.interstitialInterval holds another
            // number. The comparison uses >=, so exactly 30 seconds counts as due.
            int intstitialinterval = 30;

            if(AdConfig.interstitialInterval!=null && !AdConfig.interstitialInterval.equals("")){
                intstitialinterval= Integer.parseInt(AdConfig.interstitialInterval);
            }

            try
            {
                if (!AdConfig.isNetworkAvailable(this))
                {
                    onBackPressed();
                    return;
                }
                else
                {
                    // Each case returns once it has started an ad. If the interval has not passed,
                    // the case breaks out to the onBackPressed after the switch, so the caller
                    // resumes without an ad.
                    switch (AdConfig.interstitialAdType)
                    {
                        case "1":

                            // Type "1" shows a Facebook native ad, or else tries the cached
                            // Facebook interstitial. If that fails, it moves to the cached AdMob
                            // ad and then to a fresh AdMob load.
                            if (minutes >= intstitialinterval)
                            {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                if (AdConfig.interstitialFbNative.equals("1"))
                                {
                                    showNativeAd();
                                }
                                else
                                {
                                    Log.e(":onError else::  ","fb_interstitialAd");
                                    showFacebookInterstitialWithFallback(where);
                                }
                                return;
                            }

                            break;
                        case "2":

                            // Type "2" shows an AdMob native ad, or else the cached AdMob
                            // interstitial, which falls back to a fresh load when none is cached.
                            if (minutes >= intstitialinterval)
                            {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                if (AdConfig.interstitialAdmobNative.equals("1"))
                                {
                                    loadAdMobNativeAd();
                                }
                                else
                                {
                                    showAdMobInterstitial(where);
                                }
                                return;
                            }

                            break;

                        case "3":

                            // Type "3" alternates the networks as in exit mode, but its
                            // interstitials come from the direct loaders loadRewardedAd and
                            // loadFacebookInterstitial, which ignore the cached instances.
                            if (minutes >= intstitialinterval)
                            {
                                if (!AdConfig.nextAdNetwork.equals("fb"))
                                {
                                    if (loadingDialog != null)
                                        loadingDialog.show();
                                    AdConfig.nextAdNetwork = "fb";

                                    if (AdConfig.interstitialAdmobNative.equals("1"))
                                    {
                                        // native admob
                                        loadAdMobNativeAd();
                                    }
                                    else
                                    {
                                        // Interstitial admob
                                        loadRewardedAd();
                                    }
                                }
                                else
                                {
                                    if (loadingDialog != null)
                                        loadingDialog.show();
                                    AdConfig.nextAdNetwork = "google";
                                    if (AdConfig.interstitialFbNative.equals("1"))
                                    {
                                        // Native fb
                                        showNativeAd();
                                    }
                                    else
                                    {
                                        // Interstitial fb
                                        loadFacebookInterstitial();
                                    }
                                }
                                return;
                            }

                            break;

                        case "4":

                            if (minutes >= intstitialinterval)
                            {
                                // Type "4" also alternates, but its interstitials use the cached
                                // instances, with their fallbacks, through
                                // showCachedFacebookInterstitial and showAdMobInterstitial.
                                if (AdConfig.nextAdNetwork.equals("fb"))
                                {
                                    if (loadingDialog != null)
                                        loadingDialog.show();
                                    AdConfig.nextAdNetwork = "google";

                                    if (AdConfig.interstitialFbNative.equals("1"))
                                    {
                                        // Native fb
                                        showNativeAd();
                                    }
                                    else
                                    {
                                        // Interstitial fb
                                        showCachedFacebookInterstitial(where);

                                    }

                                }
                                else if (AdConfig.nextAdNetwork.equals("google"))
                                {
                                    if (loadingDialog != null)
                                        loadingDialog.show();
                                    AdConfig.nextAdNetwork = "fb";

                                    if (AdConfig.interstitialAdmobNative.equals("1"))
                                    {
                                        // native admob
                                        loadAdMobNativeAd();
                                    }
                                    else
                                    {
                                        showAdMobInterstitial(where);
                                    }
                                }
                                return;
                            }

                            break;

                        case "5":

                            // Type "5" uses the ad held by AdConfig.interstitialManager and shows
                            // no loading dialog; if no ad is ready, the activity closes at once.
                            if (minutes >= intstitialinterval)
                            {
                                if (AdConfig.interstitialManager.interstitial != null && AdConfig.interstitialManager.interstitial.isReady())
                                {
                                    AdConfig.interstitialManager.interstitial.show();
                                    // After showing, this activity is stored on the manager as the
                                    // one the ad was shown over.
                                    AdConfig.interstitialManager.shownActivity = TestAdActivity.this;
                                }
                                else
                                {
                                    onBackPressed();
                                }
                                return;
                            }

                            break;

                        default:

                            // Any unlisted type behaves like type "1".
                            if (minutes >= intstitialinterval)
                            {
                                if (loadingDialog != null)
                                    loadingDialog.show();
                                if (AdConfig.interstitialFbNative.equals("1"))
                                {
                                    showNativeAd();
                                }
                                else
                                {
                                    showFacebookInterstitialWithFallback(where);
                                }
                                return;
                            }

                            break;
                    }
                    // No ad is due yet: return to the caller.
                    onBackPressed();
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    /**
     * Shows the Facebook interstitial preloaded in AdConfig.fbFullscreenAd, if one has loaded.
     * Otherwise it clears that reference and calls showAdMobInterstitial and then
     * loadFacebookInterstitial. That starts both an AdMob attempt and a fresh Facebook load, and
     * each can close the activity through its own callbacks.
     */
    public void showCachedFacebookInterstitial(final String where)
    {
        long checkLoadingTime = System.currentTimeMillis();
        preferenceStore.editor.putLong("INTERSTITIAL_LOAD_TIME", checkLoadingTime);
        preferenceStore.editor.commit();

        if (AdConfig.fbFullscreenAd != null && AdConfig.fbFullscreenAd.isAdLoaded())
        {
            AdConfig.fbFullscreenAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad)
                {

                }

                @Override
                public void onInterstitialDismissed(Ad ad)
                {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    // The shared instance is cleared on dismissal and on error, because a shown ad
                    // is not shown again, and the next one is loaded.
                    AdConfig.fbFullscreenAd = null;
                    // Dismissal starts the next fullscreen load through the shared controller
                    // before the activity closes.
                    AdConfig.nativeAdController.loadFullscreenAd();
                    onBackPressed();
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    // On error the reference is cleared, but unlike dismissal, no new load is
                    // requested.
                    AdConfig.fbFullscreenAd = null;
                    onBackPressed();
                }

                @Override
                public void onAdLoaded(Ad ad)
                {

                }

                @Override
                public void onAdClicked(Ad ad)
                {

                }

                @Override
                public void onLoggingImpression(Ad ad)
                {

                }


            });

            AdConfig.fbFullscreenAd.show();
        }
        else
        {
            AdConfig.fbFullscreenAd = null;
            showAdMobInterstitial(where);
            loadFacebookInterstitial();

        }


    }

    /**
     * Works like showCachedFacebookInterstitial, with two differences: a Facebook error passes
     * control to showAdMobInterstitial instead of closing, and a missing ad goes to AdMob alone,
     * without a fresh Facebook load. On the error handover the dialog is left showing, for the
     * AdMob path to dismiss.
     */
    public void showFacebookInterstitialWithFallback(final String where)
    {
        long checkLoadingTime = System.currentTimeMillis();
        preferenceStore.editor.putLong("INTERSTITIAL_LOAD_TIME", checkLoadingTime);
        preferenceStore.editor.commit();

        if (AdConfig.fbFullscreenAd != null && AdConfig.fbFullscreenAd.isAdLoaded())
        {
            AdConfig.fbFullscreenAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad)
                {
                    Log.e("onError: ", "ooo");

                }

                @Override
                public void onInterstitialDismissed(Ad ad)
                {

                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    AdConfig.fbFullscreenAd = null;
                    // Dismissal starts the next fullscreen load before closing, as in the cached
                    // variant.
                    AdConfig.nativeAdController.loadFullscreenAd();
                    onBackPressed();


                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    adError.getErrorMessage();
                    Log.e(":onError ", "fffff");
                    AdConfig.fbFullscreenAd = null;
                    // The reference is cleared first, so the AdMob fallback cannot lead back to
                    // this failed Facebook instance.
                    showAdMobInterstitial(where);
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    Log.e(":onAdLoaded FB I ", "onAdLoaded");


                }

                @Override
                public void onAdClicked(Ad ad)
                {

                    Log.e("onError: ", "ggg");


                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    Log.e("onError: ", "hhh");


                }


            });
            AdConfig.fbFullscreenAd.show();
        }
        else
        {
            AdConfig.fbFullscreenAd = null;
            showAdMobInterstitial(where);
        }
    }

    /**
     * Shows the preloaded AdMob interstitial in AdConfig.googleInterstitialAd. When there is none,
     * it loads one directly through loadRewardedAd, which is the end of the fallback chain from
     * Facebook.
     */
    public void showAdMobInterstitial(final String where)
    {
        long checkLoadingTime = System.currentTimeMillis();

        Log.d("FUnctionAdLoad Google: ", String.valueOf(AdConfig.googleInterstitialAd));

        preferenceStore.editor.putLong("INTERSTITIAL_LOAD_TIME", checkLoadingTime);
        preferenceStore.editor.commit();

        if (AdConfig.googleInterstitialAd != null)
        {
            // The callback's dismissal and failed show. Both clear the shared ad before closing,
            // so the shared reference is never reused after one attempt.
            AdConfig.googleInterstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback()
            {
                @Override
                public void onAdDismissedFullScreenContent()
                {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    AdConfig.googleInterstitialAd = null;
                    // Asks the shared controller to load the next AdMob ad, passing this activity
                    // as context, before closing.
                    AdConfig.nativeAdController.loadRewardedAdWithContext(TestAdActivity.this);
                    onBackPressed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError)
                {
                    adError.getMessage().toString();
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    AdConfig.googleInterstitialAd = null;
                    AdConfig.nativeAdController.loadRewardedAdWithContext(TestAdActivity.this);
                    onBackPressed();
                }

                @Override
                public void onAdShowedFullScreenContent()
                {

                }
            });

            // This activity is passed as the host that the full-screen ad is shown over.
            AdConfig.googleInterstitialAd.show(this);
        }
        else
        {
            Log.d("FUnctionAdLoad g else: ", "FbInterstitialShow");
            AdConfig.googleInterstitialAd = null;
            // No cached ad, so a fresh AdMob load is requested, and it shows itself when it
            // arrives.
            loadRewardedAd();
        }
    }

    /**
     * Called by every path in this class, including the ad callbacks, to leave the activity. It
     * does not call the superclass method. The result is set before finish, so the caller receives
     * RESULT_OK together with whatever "where" value was kept.
     */
    @Override
    public void onBackPressed()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("where", whereExtra);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here. Setting the field to null makes later ad callbacks skip their own
        // dismiss.
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = null;
    }
}
