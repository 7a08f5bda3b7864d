/*
 * Preloads native, native-banner and interstitial ads from the Facebook ads SDK and the Google
 * Mobile Ads SDK into public fields, then moves a ready one into a caller's container on demand.
 * Each show method picks the first ready slot in its own priority order, detaches that view from
 * any old parent, swaps it in, clears the slot and starts a new load. Every native and banner
 * loader answers a failure by starting the other network's loader for the same slot, so the two
 * networks stand in for each other. SDK callbacks fill the fields asynchronously, so a show call
 * displays only what finished before it.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.storage.AdConfig;
import app.util.Helpers;


import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.garverel.sonypaltips.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public class NativeAdController {

    /**
     * Facebook native ad for the second slot; loadSecondNativeAd replaces it on every call, and
     * showSecondNativeAd and showNativeAdFallback render it with renderBlackNativeAdView once
     * isAdLoaded() is true.
     */
    public NativeAd nativeAdTop;
    /**
     * Facebook native ad for the bottom slot, replaced by each loadBottomNativeAd call and
     * rendered by renderBottomNativeAdView in the two bottom-slot show methods.
     */
    public NativeAd nativeAdBottom;
    /**
     * Current Facebook banner request from loadTopBanner; its onAdLoaded renders only when the
     * callback's ad is still this exact object, so a replaced request cannot overwrite bannerView.
     */
    public NativeBannerAd topBannerAd;
    /**
     * Facebook banner created when the Google request in loadSecondBlackBannerAd fails; its
     * listener is a FacebookNativeAdListener bound to this controller.
     */
    public NativeBannerAd secondBannerAd;
    public View placeholderView;
    /**
     * Size passed to NativeBannerAdView.render for both Facebook banner renders, in
     * loadInterstitialBanner and loadTopBanner.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * Facebook banner for the main banner slot. While non-null a request is pending or its view is
     * waiting, and loadInterstitialBanner starts nothing; it returns to null on load error or when
     * a show method displays bannerAdView.
     */
    public NativeBannerAd blackBannerAd = null;
    /**
     * Facebook native ad for the main slot. It stays non-null while loading or waiting, which
     * blocks loadNativeAd; it is cleared on load error or after display so the next loadNativeAd
     * can build a fresh one.
     */
    public NativeAd nativeAdLoaded = null;
    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Set just before a Google native request starts in loadGoogleNativeAd and nulled only when a
     * show method consumes googleNativeView; while non-null, loadGoogleNativeAd starts nothing,
     * and the show methods also require it before using googleNativeView.
     */
    public com.google.android.gms.ads.AdLoader rewardedAdLoader = null;
    /**
     * Same role as rewardedAdLoader for the Google banner slot: set in loadGoogleBannerAd before
     * the request, nulled when googleBannerView is shown, and blocking new requests in between.
     */
    public com.google.android.gms.ads.AdLoader bannerAdLoader = null;
    /**
     * Rendered Facebook banner for the main banner slot, written by the onAdLoaded callback in
     * loadInterstitialBanner and nulled once a show method has added it.
     */
    public View bannerAdView = null;
    public View nativeAdView = null;
    /**
     * Google native banner view filled by loadGoogleBannerAd, detached and nulled by showBannerAd
     * or showGoogleBanner.
     */
    public NativeAdView googleBannerView = null;
    /**
     * Google native view filled by loadGoogleNativeAd for the main native slot, the Google
     * counterpart of nativeAdLoaded.
     */
    public NativeAdView googleNativeView = null;
    /**
     * Rendered Facebook banner from loadTopBanner, shown by showBlackBanner or showBlackNative.
     */
    public View bannerView = null;
    public View nativeAdViewTop = null;
    public View nativeAdViewBottom = null;
    /**
     * Google banner view from loadBlackBannerAd, the Google side of the slot whose Facebook side
     * is bannerView.
     */
    public NativeAdView blackBannerView = null;
    /**
     * Google native view from loadGoogleNativeBlackAd, the Google counterpart of nativeAdTop.
     */
    public NativeAdView blackNativeView = null;
    /**
     * Google native view from loadGoogleNativeBlackAltAd, the Google counterpart of
     * nativeAdBottom.
     */
    public NativeAdView blackNativeViewAlt = null;

    /**
     * Packed ARGB colors for Facebook banner renders. loadInterstitialBanner, loadTopBanner and
     * the failure path of loadSecondBlackBannerAd each overwrite all five, and the renders read
     * them only when onAdLoaded fires, so the last writer before a load completes decides the
     * colors.
     */
    public int backgroundColor;
    public int titleColor;
    public int buttonTextColor;
    public int bodyColor;
    public int buttonColor;

    /**
     * Prefers the preloaded Facebook ad, then the preloaded Google view, else only starts a Google
     * load and shows nothing. For example, a first call with nothing loaded reaches the else
     * branch; if that Google request fails, its listener calls loadNativeAd, so a later call finds
     * nativeAdLoaded ready and takes the Facebook path. The Facebook view goes into parentLayout,
     * the Google view into nativeViewContainer.
     */
    @SuppressLint("LongLogTag")
    public void showTopNativeAd(NativeAdLayout parentLayout, ViewGroup nativeViewContainer) {
        if (nativeAdLoaded != null && nativeAdLoaded.isAdLoaded()) {
            nativeAdView = renderNativeAdView(nativeAdLoaded, parentLayout);

            if (nativeAdView != null) {
                // A View that still has a parent cannot be added to another ViewGroup (addView
                // throws IllegalStateException), so it is detached first.
                if ((ViewGroup) nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }
                parentLayout.removeAllViews();
                parentLayout.addView(nativeAdView);
                // Clearing nativeAdLoaded is what lets loadNativeAd just below pass its null guard
                // and request a replacement; without it the same ad would stay in the field.
                nativeAdView = null;
                nativeAdLoaded = null;
            }
            loadNativeAd();
        }
        else if (rewardedAdLoader != null && googleNativeView != null) {
            if ((ViewGroup) googleNativeView.getParent() != null) {
                ((ViewGroup) googleNativeView.getParent()).removeView(googleNativeView);
            }
            nativeViewContainer.removeAllViews();
            nativeViewContainer.addView(googleNativeView);
            System.out.println("ssssss");
            googleNativeView = null;
            // rewardedAdLoader must be nulled before loadGoogleNativeAd, whose guard would
            // otherwise skip the request.
            rewardedAdLoader = null;
            loadGoogleNativeAd();
        } else {
            loadGoogleNativeAd();
        }
    }

    /**
     * Second native slot: Facebook nativeAdTop first, then Google blackNativeView. nativeAdTop is
     * not cleared here because loadSecondNativeAd replaces it unconditionally.
     */
    public void showSecondNativeAd(NativeAdLayout parentLayout, ViewGroup nativeViewContainer) {
        if (nativeAdTop != null && nativeAdTop.isAdLoaded()) {
            nativeAdViewTop = renderBlackNativeAdView(nativeAdTop, parentLayout);

            if (nativeAdViewTop != null) {
                if ((ViewGroup) nativeAdViewTop.getParent() != null) {
                    ((ViewGroup) nativeAdViewTop.getParent()).removeView(nativeAdViewTop);
                }
                parentLayout.removeAllViews();
                parentLayout.addView(nativeAdViewTop);
                nativeAdViewTop = null;
            }
            loadSecondNativeAd();
        }
        else if (blackNativeView != null) {
            if ((ViewGroup) blackNativeView.getParent() != null) {
                ((ViewGroup) blackNativeView.getParent()).removeView(blackNativeView);
            }
            nativeViewContainer.removeAllViews();
            nativeViewContainer.addView(blackNativeView);
            blackNativeView = null;
        }
        // Runs on every path, so after the Facebook path both loadSecondNativeAd and a Google
        // request are in flight, and when nothing was ready only the Google request starts.
        loadGoogleNativeBlackAd();
    }

    /**
     * Bottom slot, shaped like showSecondNativeAd: Facebook nativeAdBottom first, then Google
     * blackNativeViewAlt, and the Google reload at the end runs whichever branch was taken.
     */
    public void showBottomNativeAd(NativeAdLayout parentLayout, ViewGroup nativeViewContainer) {
        if (nativeAdBottom != null && nativeAdBottom.isAdLoaded()) {
            nativeAdViewBottom = renderBottomNativeAdView(nativeAdBottom, parentLayout);

            if (nativeAdViewBottom != null) {
                if ((ViewGroup) nativeAdViewBottom.getParent() != null) {
                    ((ViewGroup) nativeAdViewBottom.getParent()).removeView(nativeAdViewBottom);
                }
                parentLayout.removeAllViews();
                parentLayout.addView(nativeAdViewBottom);
                nativeAdViewBottom = null;
            }
            loadBottomNativeAd();
        }
        else if (blackNativeViewAlt != null) {
            if ((ViewGroup) blackNativeViewAlt.getParent() != null) {
                ((ViewGroup) blackNativeViewAlt.getParent()).removeView(blackNativeViewAlt);
            }
            nativeViewContainer.removeAllViews();
            nativeViewContainer.addView(blackNativeViewAlt);
            blackNativeViewAlt = null;
        }
        loadGoogleNativeBlackAltAd();
    }

    /**
     * Main banner slot with Facebook first: bannerAdView counts only while blackBannerAd is also
     * set. Either view goes into the same facebookContainer.
     */
    @SuppressLint("LongLogTag")
    public void showBannerAd(ViewGroup facebookContainer) {
        if (blackBannerAd != null && bannerAdView != null) {
            // The container is emptied before the detach check, so if bannerAdView was already
            // inside this container, removeAllViews has detached it and getParent() returns null.
            facebookContainer.removeAllViews();
            if ((ViewGroup) bannerAdView.getParent() != null) {
                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
            }
            // Index 0 places the banner first among the container's children.
            facebookContainer.addView(bannerAdView, 0);
            facebookContainer.setBackgroundColor(Color.TRANSPARENT);
            bannerAdView = null;
            // Nulling blackBannerAd opens the guard in loadInterstitialBanner for the call at the
            // end of this method.
            blackBannerAd = null;
        }
        else if (bannerAdLoader != null && googleBannerView != null) {
            facebookContainer.removeAllViews();
            if ((ViewGroup) googleBannerView.getParent() != null) {
                ((ViewGroup) googleBannerView.getParent()).removeView(googleBannerView);
            }
            facebookContainer.addView(googleBannerView);
            googleBannerView = null;
            // Clearing bannerAdLoader lets loadGoogleBannerAd on the next line start a new Google
            // request.
            bannerAdLoader = null;
            loadGoogleBannerAd();
        }
        // Always called; it starts a request only when blackBannerAd is null, so a Facebook banner
        // still loading or waiting is left alone.
        loadInterstitialBanner();
    }

    /**
     * Second banner slot with Facebook first: bannerView comes from loadTopBanner, blackBannerView
     * from loadBlackBannerAd.
     */
    public void showBlackBanner(ViewGroup blackViewContainer) {
        if (bannerView != null ) {
            blackViewContainer.removeAllViews();
            if ((ViewGroup) bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            blackViewContainer.addView(bannerView, 0);
            blackViewContainer.setBackgroundColor(Color.TRANSPARENT);
            bannerView = null;

        }
        else if (blackBannerView != null) {
            blackViewContainer.removeAllViews();
            if ((ViewGroup) blackBannerView.getParent() != null) {
                ((ViewGroup) blackBannerView.getParent()).removeView(blackBannerView);
            }
            blackViewContainer.addView(blackBannerView);
            blackBannerView = null;
            loadBlackBannerAd();
        }
        // Always builds a new topBannerAd and resets the five color fields, even when the Google
        // path was just taken and loadBlackBannerAd also started.
        loadTopBanner();
    }

    /**
     * Main native slot with the reverse priority of showTopNativeAd: the Google view first, into
     * fbBannerContainer, then the Facebook ad, into fbNativeLayout. When neither is ready it
     * neither shows nor loads anything.
     */
    @SuppressLint("LongLogTag")
    public void showNativeOrBanner(ViewGroup fbBannerContainer, NativeAdLayout fbNativeLayout) {
        if (rewardedAdLoader != null && googleNativeView != null) {
            if ((ViewGroup) googleNativeView.getParent() != null) {
                ((ViewGroup) googleNativeView.getParent()).removeView(googleNativeView);
            }
            fbBannerContainer.removeAllViews();
            fbBannerContainer.addView(googleNativeView);
            googleNativeView = null;
            rewardedAdLoader = null;
            loadGoogleNativeAd();
        } else if (nativeAdLoaded != null && nativeAdLoaded.isAdLoaded()) {
            nativeAdView = renderNativeAdView(nativeAdLoaded, fbNativeLayout);

            if (nativeAdView != null) {
                if ((ViewGroup) nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }
                fbNativeLayout.removeAllViews();
                fbNativeLayout.addView(nativeAdView);
                nativeAdView = null;
                nativeAdLoaded = null;
            }
            loadNativeAd();
        }
    }

    /**
     * Second native slot with Google first: blackNativeView, then a loaded nativeAdTop. Each
     * branch starts the reload for its own network only, and with nothing ready no request is
     * started.
     */
    public void showNativeAdFallback(ViewGroup bannerContainer, NativeAdLayout fbNativeLayout) {
        if (blackNativeView != null) {
            if ((ViewGroup) blackNativeView.getParent() != null) {
                ((ViewGroup) blackNativeView.getParent()).removeView(blackNativeView);
            }
            bannerContainer.removeAllViews();
            bannerContainer.addView(blackNativeView);
            blackNativeView = null;
            loadGoogleNativeBlackAd();
        } else if (nativeAdTop != null && nativeAdTop.isAdLoaded()) {
            nativeAdViewTop = renderBlackNativeAdView(nativeAdTop, fbNativeLayout);

            if (nativeAdViewTop != null) {
                if ((ViewGroup) nativeAdViewTop.getParent() != null) {
                    ((ViewGroup) nativeAdViewTop.getParent()).removeView(nativeAdViewTop);
                }
                fbNativeLayout.removeAllViews();
                fbNativeLayout.addView(nativeAdViewTop);
                nativeAdViewTop = null;
            }
            loadSecondNativeAd();
        }
    }

    /**
     * Bottom-slot counterpart of showNativeAdFallback, using blackNativeViewAlt and nativeAdBottom
     * with the same priority and reload rules.
     */
    public void showBottomNativeFallback(ViewGroup bannerContainer, NativeAdLayout fbNativeLayout) {
        if (blackNativeViewAlt != null) {
            if ((ViewGroup) blackNativeViewAlt.getParent() != null) {
                ((ViewGroup) blackNativeViewAlt.getParent()).removeView(blackNativeViewAlt);
            }
            bannerContainer.removeAllViews();
            bannerContainer.addView(blackNativeViewAlt);
            blackNativeViewAlt = null;
            loadGoogleNativeBlackAltAd();
        } else if (nativeAdBottom != null && nativeAdBottom.isAdLoaded()) {
            nativeAdViewBottom = renderBottomNativeAdView(nativeAdBottom, fbNativeLayout);

            if (nativeAdViewBottom != null) {
                if ((ViewGroup) nativeAdViewBottom.getParent() != null) {
                    ((ViewGroup) nativeAdViewBottom.getParent()).removeView(nativeAdViewBottom);
                }
                fbNativeLayout.removeAllViews();
                fbNativeLayout.addView(nativeAdViewBottom);
                nativeAdViewBottom = null;
            }
            loadBottomNativeAd();
        }
    }

    /**
     * Main banner slot with Google first, the reverse of showBannerAd. The Facebook path clears
     * blackBannerAd and reloads it through loadInterstitialBanner.
     */
    @SuppressLint("LongLogTag")
    public void showGoogleBanner(ViewGroup bannerContainer) {
        if (bannerAdLoader != null && googleBannerView != null) {
            bannerContainer.removeAllViews();
            if ((ViewGroup) googleBannerView.getParent() != null) {
                ((ViewGroup) googleBannerView.getParent()).removeView(googleBannerView);
            }
            bannerContainer.addView(googleBannerView);
            googleBannerView = null;
            bannerAdLoader = null;

        } else if (blackBannerAd != null && bannerAdView != null) {
            bannerContainer.removeAllViews();
            if ((ViewGroup) bannerAdView.getParent() != null) {
                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
            }
            bannerContainer.addView(bannerAdView);
            bannerContainer.setBackgroundColor(Color.TRANSPARENT);
            bannerAdView = null;
            blackBannerAd = null;
            loadInterstitialBanner();
        }
        // Always called; after the Google path bannerAdLoader is null so a new request starts, but
        // after the Facebook path an unconsumed Google request keeps bannerAdLoader set and this
        // call does nothing.
        loadGoogleBannerAd();
    }

    /**
     * Second banner slot with Google first, the reverse of showBlackBanner. In the else branch
     * bannerView is shown only if present, yet it is cleared and loadTopBanner runs either way.
     */
    public void showBlackNative(ViewGroup bannerContainer) {
        if (blackBannerView != null) {
            bannerContainer.removeAllViews();
            if ((ViewGroup) blackBannerView.getParent() != null) {
                ((ViewGroup) blackBannerView.getParent()).removeView(blackBannerView);
            }
            bannerContainer.addView(blackBannerView);
            blackBannerView = null;

        } else {
            if (bannerView != null) {
                bannerContainer.removeAllViews();
                if ((ViewGroup) bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                bannerContainer.addView(bannerView);
                bannerContainer.setBackgroundColor(Color.TRANSPARENT);
            }
            bannerView = null;
            loadTopBanner();
        }
        // Always requests a new Google banner; with no guard, repeated calls each start a request
        // and the last one to load wins blackBannerView.
        loadBlackBannerAd();
    }

    /**
     * Requests a Google native ad, inflates g_native_banner_black and fills it via
     * populateBannerNativeAdView. The view stays detached in blackBannerView until a show method
     * adds it; on failure the Facebook side of the slot is loaded with loadTopBanner.
     */
    @SuppressLint("MissingPermission")
    public void loadBlackBannerAd() {
        com.google.android.gms.ads.AdLoader.Builder builder;
        // A configured id is used only when it is non-null and non-empty; otherwise a fixed
        // built-in ad unit id is used. The other loaders in this class pick their ids the same
        // way.
        if (AdConfig.googleBlackBannerNativeId != null && !AdConfig.googleBlackBannerNativeId.equals("")) {
            builder = new com.google.android.gms.ads.AdLoader.Builder(context, AdConfig.googleBlackBannerNativeId);
        }
        else {
            builder = new com.google.android.gms.ads.AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110");
        }
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                // Inflating with a null root gives an unattached view whose root layout parameters
                // are ignored; addView later assigns default ones from the container.
                NativeAdView blackNativeView = (NativeAdView) layoutInflater.inflate(R.layout.g_native_banner_black, null);
                populateBannerNativeAdView(nativeAd, blackNativeView);
                blackBannerView = blackNativeView;
            }
        });
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                loadTopBanner();
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();

        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Like loadBlackBannerAd but with its own configured id, and the failure path builds a
     * Facebook native banner directly instead of calling another loader.
     */
    @SuppressLint("MissingPermission")
    public void loadSecondBlackBannerAd() {
        com.google.android.gms.ads.AdLoader.Builder builder;
        if (AdConfig.googleSecondBlackBannerNativeId != null && !AdConfig.googleSecondBlackBannerNativeId.equals("")) {
            builder = new com.google.android.gms.ads.AdLoader.Builder(context, AdConfig.googleSecondBlackBannerNativeId);
        }
        else {
            builder = new com.google.android.gms.ads.AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110");
        }
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                NativeAdView blackNativeView = (NativeAdView) layoutInflater.inflate(R.layout.g_native_banner_black, null);
                populateBannerNativeAdView(nativeAd, blackNativeView);
                // Kept in the slot its Facebook fallback fills.
                placeholderView = blackNativeView;
            }
        });
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                // fall back to a Facebook native banner
                backgroundColor = -16777216;
                titleColor = -11643291;
                buttonTextColor = -1;
                bodyColor = -7301988;
                buttonColor = -16777216;
                if (AdConfig.fbSecondBannerId != null && !AdConfig.fbSecondBannerId.equals("")) {
                    secondBannerAd = new NativeBannerAd(context, AdConfig.fbSecondBannerId);
                } else {
                    secondBannerAd = new NativeBannerAd(context, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
                }
                // Load completion is handled by a FacebookNativeAdListener given this controller.
                // The five color fields written just above are shared with loadInterstitialBanner
                // and loadTopBanner, which overwrite them on their own calls.
                secondBannerAd.loadAd(secondBannerAd.buildLoadAdConfig().withAdListener(new FacebookNativeAdListener(NativeAdController.this)).build());
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();

        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Loads a Google interstitial into the static AdConfig.googleInterstitialAd, only while that
     * field is null. It uses the context parameter, which shadows the field. Failures are only
     * logged; no retry or fallback follows.
     */
    @SuppressLint("MissingPermission")
    public void loadRewardedAdWithContext(Context context) {
        Log.d("TAG", "Google_load: ");
        // The null check makes calls no-ops once an interstitial is stored; a request still in
        // flight has not set the field yet, so two quick calls can both start loads.
        if (AdConfig.googleInterstitialAd == null) {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = builder.build();
            if (AdConfig.googleInterstitialId != null && !AdConfig.googleInterstitialId.equals("")) {
                com.google.android.gms.ads.interstitial.InterstitialAd.load(context, AdConfig.googleInterstitialId, adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd o) {
                        // Stored in the static AdConfig field rather than on this controller, so
                        // it outlives this instance.
                        AdConfig.googleInterstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                        Log.d("TAG", "onAdLoaded:");
                    }

                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                        Log.d("TAG", "onAdFailedToLoad:");
                    }
                });
            } else {
                com.google.android.gms.ads.interstitial.InterstitialAd.load(context, "ca-app-pub-3940256099942544/1033173712", adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd o) {
                        AdConfig.googleInterstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                        Log.d("TAG", "onAdLoaded:");
                    }

                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                        Log.d("TAG", "onAdFailedToLoad:");
                    }
                });
            }
        }
    }

    /**
     * Loads a Google interstitial with the second configured id, or the same fixed fallback as
     * loadRewardedAdWithContext, using this controller's context. It has no null guard, so a
     * successful load overwrites any interstitial already in AdConfig.googleInterstitialAd.
     */
    @SuppressLint("MissingPermission")
    public void loadRewardedAd() {
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = builder.build();
        if (AdConfig.googleSecondInterstitialId != null && !AdConfig.googleSecondInterstitialId.equals("")) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, AdConfig.googleSecondInterstitialId, adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd o) {
                    AdConfig.googleInterstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                    Log.d("TAG", "onAdLoaded:");
                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    Log.d("TAG", "onAdFailedToLoad:");
                }
            });
        } else {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, "ca-app-pub-3940256099942544/1033173712", adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd o) {
                    AdConfig.googleInterstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) o;
                    Log.d("TAG", "onAdLoaded:");
                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    Log.d("TAG", "onAdFailedToLoad:");
                }
            });
        }
    }

    /**
     * Starts one Google native request for the main slot, inflating google_native and filling it
     * with populateAppInstallAdView. A failure falls back to loadNativeAd, whose own guard skips
     * the call while a Facebook ad is already pending or waiting.
     */
    @SuppressLint({"LongLogTag", "MissingPermission"})
    public void loadGoogleNativeAd() {
        if (rewardedAdLoader == null) {
            com.google.android.gms.ads.AdLoader.Builder builder;
            if (AdConfig.googleNativeId != null && !AdConfig.googleNativeId.equals("")) {
                builder = new com.google.android.gms.ads.AdLoader.Builder(context, AdConfig.googleNativeId);
            }
            else {
                builder = new com.google.android.gms.ads.AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110");
            }
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    NativeAdView googleNativeView = (NativeAdView) layoutInflater.inflate(R.layout.google_native, null);
                    populateAppInstallAdView(nativeAd, googleNativeView);
                    // The qualified name is needed because the local variable of the same name
                    // shadows the field.
                    NativeAdController.this.googleNativeView = googleNativeView;
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    loadNativeAd();
                }
            });
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            // The loader is recorded before loadAd so any call arriving while the request runs
            // sees it and returns without starting a duplicate.
            rewardedAdLoader = adLoader;
            adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Google side of the second native slot: no guard, so each call starts a request whose result
     * replaces blackNativeView. Failure moves to the Facebook side via loadSecondNativeAd.
     */
    @SuppressLint("MissingPermission")
    public void loadGoogleNativeBlackAd() {
        com.google.android.gms.ads.AdLoader.Builder builder;
        if (AdConfig.googleNativeBlackId != null && !AdConfig.googleNativeBlackId.equals("")) {
            builder = new com.google.android.gms.ads.AdLoader.Builder(context, AdConfig.googleNativeBlackId);
        }
        else {
            builder = new com.google.android.gms.ads.AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110");
        }
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                NativeAdView blackNativeView = (NativeAdView) layoutInflater.inflate(R.layout.google_native_black, null);
                populateAppInstallAdView(nativeAd, blackNativeView);
                NativeAdController.this.blackNativeView = blackNativeView;
            }
        });
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                loadSecondNativeAd();
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();

        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Google side of the bottom native slot, built like loadGoogleNativeBlackAd and from the same
     * layout, but with its own id, its result in blackNativeViewAlt and loadBottomNativeAd as the
     * failure fallback.
     */
    @SuppressLint("MissingPermission")
    public void loadGoogleNativeBlackAltAd() {
        com.google.android.gms.ads.AdLoader.Builder builder;
        if (AdConfig.googleNativeBlackAltId != null && !AdConfig.googleNativeBlackAltId.equals("")) {
            builder = new com.google.android.gms.ads.AdLoader.Builder(context, AdConfig.googleNativeBlackAltId);
        }
        else {
            builder = new com.google.android.gms.ads.AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110");
        }
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                NativeAdView blackNativeView = (NativeAdView) layoutInflater.inflate(R.layout.google_native_black, null);
                populateAppInstallAdView(nativeAd, blackNativeView);
                blackNativeViewAlt = blackNativeView;
            }
        });
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                loadBottomNativeAd();
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();

        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Guarded Google request for the main banner slot, inflated from google_native_banner and
     * filled with populateBannerNativeAdView; failure moves to the Facebook banner via
     * loadInterstitialBanner.
     */
    @SuppressLint({"LongLogTag", "MissingPermission"})
    public void loadGoogleBannerAd() {
        if (bannerAdLoader == null) {
            com.google.android.gms.ads.AdLoader.Builder builder;
            if (AdConfig.googleNativeBannerId != null && !AdConfig.googleNativeBannerId.equals("")) {
                builder = new com.google.android.gms.ads.AdLoader.Builder(context, AdConfig.googleNativeBannerId);
            }
            else {
                builder = new com.google.android.gms.ads.AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110");
            }
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    NativeAdView googleBannerView = (NativeAdView) layoutInflater.inflate(R.layout.google_native_banner, null);
                    populateBannerNativeAdView(nativeAd, googleBannerView);
                    NativeAdController.this.googleBannerView = googleBannerView;
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    loadInterstitialBanner();
                }
            });
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            // Set before loadAd for the same reason as rewardedAdLoader in loadGoogleNativeAd: a
            // call during the request must not start another.
            bannerAdLoader = adLoader;
            adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Every loader and renderer uses context and layoutInflater, so both are set here before any
     * other method runs; the inflater is obtained once from the given context.
     */
    public NativeAdController(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Binds a Google native ad to a banner-style NativeAdView: four asset views are looked up by
     * id and registered, then filled from the ad.
     */
    private void populateBannerNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView blackNativeBannerView) {
        blackNativeBannerView.setHeadlineView(blackNativeBannerView.findViewById(R.id.tvHeader));
        blackNativeBannerView.setBodyView(blackNativeBannerView.findViewById(R.id.tvDescription));
        blackNativeBannerView.setCallToActionView(blackNativeBannerView.findViewById(R.id.btnAction));
        blackNativeBannerView.setIconView(blackNativeBannerView.findViewById(R.id.ivLogo));
        // Any exception while filling, such as a ClassCastException from a view of another type or
        // a NullPointerException from a missing id, is printed and skipped, and the ad is still
        // attached below.
        try {
            ((TextView)blackNativeBannerView.getHeadlineView()).setText(nativeAd.getHeadline());
            // A missing body or call to action makes its view INVISIBLE, keeping its space, while
            // a missing icon is GONE and frees it.
            if (nativeAd.getBody() == null) {
                blackNativeBannerView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                blackNativeBannerView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) blackNativeBannerView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                blackNativeBannerView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                blackNativeBannerView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button)blackNativeBannerView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                blackNativeBannerView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView)blackNativeBannerView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                blackNativeBannerView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setNativeAd comes after the asset views are registered so the SDK knows which views hold
        // which assets.
        blackNativeBannerView.setNativeAd(nativeAd);
    }

    /**
     * Requests the Facebook banner for the main banner slot only when blackBannerAd is null, so at
     * most one is pending or waiting. On success it renders bannerAdView; on error it clears
     * blackBannerAd and moves to the Google side with loadGoogleBannerAd.
     */
    @SuppressLint("LongLogTag")
    public void loadInterstitialBanner() {
        if (blackBannerAd == null) {
            // Colors are stored in shared fields, not captured per request, so the render in
            // onAdLoaded uses whatever values they hold when the ad arrives.
            backgroundColor = -1;
            titleColor = -11643291;
            buttonTextColor = -1;
            bodyColor = -7301988;
            buttonColor = -12549889;
            if (AdConfig.fbNativeBannerId != null && !AdConfig.fbNativeBannerId.equals("")) {
                blackBannerAd = new NativeBannerAd(context, AdConfig.fbNativeBannerId);
            } else {
                blackBannerAd = new NativeBannerAd(context, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            }
            blackBannerAd.loadAd(blackBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d("TAG", "onMediaDownloaded");
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("TAG", "onError");
                    adError.getErrorMessage();
                    // Clearing the field reopens this method's guard, so the Facebook banner can
                    // be requested again later.
                    blackBannerAd = null;
                    loadGoogleBannerAd();
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onAdLoaded(Ad ad) {
                    NativeBannerAd adBase = blackBannerAd;
                    // Ignores callbacks for an ad that is no longer the current blackBannerAd, for
                    // example after onError or a show method nulled the field; otherwise a stale
                    // ad could overwrite bannerAdView.
                    if (adBase == null || adBase != ad) {
                        return;
                    }
                    View adView = null;
                    if (blackBannerAd != null && blackBannerAd.isAdLoaded()) {
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                .setBackgroundColor(backgroundColor)
                                .setTitleTextColor(titleColor)
                                .setDescriptionTextColor(bodyColor)
                                .setButtonBorderColor(buttonColor)
                                .setButtonTextColor(buttonTextColor)
                                .setButtonColor(buttonColor);
                        // Renders a complete banner view from the ad, bannerType and the color
                        // attributes; this is the view showBannerAd and showGoogleBanner later
                        // move into their container.
                        adView = NativeBannerAdView.render(context, blackBannerAd, bannerType, attributes);
                    }

                    bannerAdView = adView;
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "onAdClicked");
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "onLoggingImpression");
                }
            }).build());
        }
    }

    /**
     * Facebook side of the second banner slot. It has no guard and always replaces topBannerAd, so
     * an earlier request's late callbacks are dropped by the identity check in onAdLoaded.
     */
    public void loadTopBanner() {
        // Every call resets the five shared colors, which also changes the colors of a
        // loadInterstitialBanner render still waiting on its ad.
        backgroundColor = -16777216;
        titleColor = -11643291;
        buttonTextColor = -1;
        bodyColor = -7301988;
        buttonColor = -16777216;
        if (AdConfig.fbTopBannerId != null && !AdConfig.fbTopBannerId.equals("")) {
            topBannerAd = new NativeBannerAd(context, AdConfig.fbTopBannerId);
        } else {
            topBannerAd = new NativeBannerAd(context, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }
        topBannerAd.loadAd(topBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

            @SuppressLint("LongLogTag")
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d("TAG", "onMediaDownloaded");
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage().toString();
                // On error the Google side of the slot is requested; that request's own failure
                // calls back into this method.
                loadBlackBannerAd();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onAdLoaded(Ad ad) {
                NativeBannerAd adBase = topBannerAd;
                if (adBase == null || adBase != ad) {
                    return;
                }
                View adView = null;
                if (topBannerAd != null && topBannerAd.isAdLoaded()) {
                    NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                            .setBackgroundColor(backgroundColor)
                            .setTitleTextColor(titleColor)
                            .setDescriptionTextColor(bodyColor)
                            .setButtonBorderColor(buttonColor)
                            .setButtonTextColor(buttonTextColor)
                            .setButtonColor(buttonColor);
                    adView = NativeBannerAdView.render(context, topBannerAd, bannerType, attributes);
                }

                // bannerView is set to null here if the ad arrived but isAdLoaded() was false.
                bannerView = adView;
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "onAdClicked");
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "onLoggingImpression");
            }
        }).build());

    }


    /**
     * Binds a Google native ad to a full NativeAdView. Helpers.registerAdViews is given the view,
     * its MediaView and the headline, body and call-to-action ids; icon, price and store views are
     * registered here. Headline, body and call to action are set without null checks or a try
     * block, unlike populateBannerNativeAdView.
     */
    private void populateAppInstallAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView blackNativeView) {
        Helpers.registerAdViews(blackNativeView, (MediaView) blackNativeView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        blackNativeView.setIconView(blackNativeView.findViewById(R.id.ad_app_icon));
        blackNativeView.setPriceView(blackNativeView.findViewById(R.id.ad_price));
        blackNativeView.setStoreView(blackNativeView.findViewById(R.id.ad_store));
        ((TextView) blackNativeView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) blackNativeView.getBodyView()).setText(nativeAd.getBody());
        ((Button) blackNativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        blackNativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getIcon() == null) {
            blackNativeView.getIconView().setVisibility(View.GONE);
        } else {
            Helpers.showIconImage((ImageView) blackNativeView.getIconView(), nativeAd.getIcon().getDrawable(), blackNativeView, View.VISIBLE);
        }

        // A missing price or store becomes INVISIBLE, a missing icon GONE; present values go
        // through Helpers, whose returned view is cast to TextView and given the text.
        if (nativeAd.getPrice() == null) {
            blackNativeView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showPriceView(blackNativeView, View.VISIBLE)).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            blackNativeView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Helpers.showStoreView(blackNativeView, View.VISIBLE)).setText(nativeAd.getStore());
        }

        // Attached last, after every asset view is registered and filled.
        blackNativeView.setNativeAd(nativeAd);
    }

    /**
     * Builds a fresh Facebook native ad view from native_ad and registers the ad on it. The view
     * is inflated against nativeAdLayout for its layout parameters but not attached, so the caller
     * must add it. Only the title and call-to-action button are registered as clickable.
     */
    public final View renderNativeAdView(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Clears any earlier view registration of this ad so it can be registered to the new view
        // below.
        nativeAd.unregisterView();
        LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.native_ad, nativeAdLayout, false);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The AdOptionsView is tied to the ad and nativeAdLayout; emptying the container first
        // leaves just this one in it.
        adChoicesContainer.addView(adOptionsView, 0);
        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button turns INVISIBLE but keeps its space; its text is still
        // set.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // nativeAdMedia and nativeAdIcon are handed to the SDK, which fills them with the ad's
        // media and icon.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        return adView;
    }

    /**
     * Same steps as renderNativeAdView but from the fb_native_ad_black layout; the second-slot
     * show methods use it for nativeAdTop.
     */
    public final View renderBlackNativeAdView(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        nativeAd.unregisterView();
        LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.fb_native_ad_black, nativeAdLayout, false);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        return adView;
    }


    /**
     * Same steps and layout as renderBlackNativeAdView; the bottom-slot show methods call it for
     * nativeAdBottom.
     */
    public final View renderBottomNativeAdView(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        nativeAd.unregisterView();
        LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.fb_native_ad_black, nativeAdLayout, false);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        return adView;
    }

    /**
     * Facebook side of the main native slot, guarded by nativeAdLoaded being null. onAdLoaded
     * stores nothing, since the show methods detect readiness with isAdLoaded(). On error the
     * field is cleared and the Google side is requested, which does nothing while rewardedAdLoader
     * is still set.
     */
    public void loadNativeAd() {
        if (nativeAdLoaded == null) {
            if (AdConfig.fbNativeId != null && !AdConfig.fbNativeId.equals("")) {
                nativeAdLoaded = new NativeAd(context, AdConfig.fbNativeId);
            } else {
                nativeAdLoaded = new NativeAd(context, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            }
            nativeAdLoaded.loadAd(nativeAdLoaded.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {}

                @Override
                public void onError(Ad ad, AdError adError) {
                    adError.getErrorMessage();
                    nativeAdLoaded = null;
                    loadGoogleNativeAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    NativeAd loadedAd = nativeAdLoaded;
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            }).build());
        }
    }

    /**
     * Facebook side of the second native slot; every call replaces nativeAdTop with a new ad,
     * dropping any earlier one. On error the Google side is requested with
     * loadGoogleNativeBlackAd.
     */
    public void loadSecondNativeAd() {
        if (AdConfig.fbSecondNativeId != null && !AdConfig.fbSecondNativeId.equals("")) {
            nativeAdTop = new NativeAd(context, AdConfig.fbSecondNativeId);
        } else {
            nativeAdTop = new NativeAd(context, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }
        nativeAdTop.loadAd(nativeAdTop.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {}

            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage().toString();
                loadGoogleNativeBlackAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAd loadedAd = nativeAdTop;
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        }).build());
    }

    /**
     * Bottom-slot counterpart of loadSecondNativeAd, writing nativeAdBottom and falling back to
     * loadGoogleNativeBlackAltAd.
     */
    public void loadBottomNativeAd() {
        if (AdConfig.fbBottomNativeId != null && !AdConfig.fbBottomNativeId.equals("")) {
            nativeAdBottom = new NativeAd(context, AdConfig.fbBottomNativeId);

        } else {
            nativeAdBottom = new NativeAd(context, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        }
        nativeAdBottom.loadAd(nativeAdBottom.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {}

            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage().toString();
                loadGoogleNativeBlackAltAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAd loadedAd = nativeAdBottom;
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        }).build());
    }

    /**
     * Creates and loads a Facebook interstitial into the static AdConfig.fbFullscreenAd, only
     * while that field is null. No listener is attached, so load results are not observed here,
     * and later calls do nothing until some other code clears the field.
     */
    public void loadFullscreenAd() {
        if (AdConfig.fbFullscreenAd == null) {
            if (AdConfig.fbFullscreenId != null && !AdConfig.fbFullscreenId.equals("")) {
                AdConfig.fbFullscreenAd = new InterstitialAd(context, AdConfig.fbFullscreenId);
            } else {
                AdConfig.fbFullscreenAd = new InterstitialAd(context, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            }
            AdConfig.fbFullscreenAd.loadAd();
        }
    }

    /**
     * Same as loadFullscreenAd for AdConfig.fbInterstitialAd and its own configured id.
     */
    public void loadInterstitialAd() {
        if (AdConfig.fbInterstitialAd == null) {
            if (AdConfig.fbInterstitialId != null && !AdConfig.fbInterstitialId.equals("")) {
                AdConfig.fbInterstitialAd = new InterstitialAd(context, AdConfig.fbInterstitialId);
            } else {
                AdConfig.fbInterstitialAd = new InterstitialAd(context, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            }
            AdConfig.fbInterstitialAd.loadAd();
        }
    }
}
