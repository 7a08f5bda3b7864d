/*
 * Handles a click in ExitDialogActivity. When online, it closes the no-internet dialog, fills the
 * activity's bottom ad slots according to AdConfig.bottomNativeAdType, and then, if the shared
 * AdConfig.nativeAdController exists, has that controller preload the ads chosen by
 * AdConfig.blackAdType plus an interstitial and a rewarded ad. Native ads go through the shared
 * controller, or through a NativeAdManager built for this click when no controller is set. The
 * static fields bottomNativeAdType and alternateNetwork are written here, so their values carry
 * over between clicks. Offline, only a toast appears.
 */
package app.ixnolix;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.garverel.sonypaltips.market.ExitDialogActivity;

import app.ads.NativeAdManager;
import app.storage.AdConfig;

import java.util.Objects;

public class ExitNativeAdClickListener implements View.OnClickListener {
    public final ExitDialogActivity activity;

    public ExitNativeAdClickListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AdConfig.isNetworkAvailable(activity)) {
            if (this.activity.noInternetDialog != null) {
                if (this.activity.noInternetDialog.isShowing()) {
                    this.activity.noInternetDialog.dismiss();
                }
            }
            // The manager is used when the controller is null, for case 3, and for its activity in
            // the connectivity check below.
            NativeAdManager nativeAdManager = new NativeAdManager(this.activity);
            // Reached only if connectivity dropped since the check above: the offline message is
            // shown as below.
            if (!AdConfig.isNetworkAvailable(this.activity)) {
                Objects.requireNonNull(this.activity);
                Toast.makeText(this.activity.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every branch gets both the Facebook layout and the Google container. The Facebook
            // methods take them as (layout, container), and the Google methods take them as
            // (container, layout).
            NativeAdLayout adLayout = this.activity.nativeAdLayout;
            LinearLayout adContainer = this.activity.nativeGadContainer;

            int typeHash;
            // A null or empty type defaults to "1" and is stored back into the shared field.
            if (AdConfig.bottomNativeAdType == null || AdConfig.bottomNativeAdType.equals("")) {
                AdConfig.bottomNativeAdType = "1";
            }

            if (AdConfig.isNetworkAvailable(nativeAdManager.activity)) {
                String adType = AdConfig.bottomNativeAdType;
                byte index = -1;
                // The hashes 49 to 52 belong to the strings "1" to "4", and equals confirms each
                // match. Any other string keeps index -1 and falls to the default branch, which
                // behaves like "1".
                typeHash = adType.hashCode();
                switch (typeHash) {
                    case 49:
                        if (adType.equals("1")) {
                            index = 0;
                        }
                        break;
                    case 50:
                        if (adType.equals("2")) {
                            index = 1;
                        }
                        break;
                    case 51:
                        if (adType.equals("3")) {
                            index = 2;
                        }
                        break;
                    case 52:
                        if (adType.equals("4")) {
                            index = 3;
                        }
                        break;
                }
                try {

                    // By the names of the calls, "1" shows the Facebook native ad, "2" the Google
                    // one, "3" alternates between them, and "4" shows a MoPub native ad.
                    switch (index) {
                        case 0:
                            if (AdConfig.nativeAdController == null) {
                                nativeAdManager.loadFacebookNativeAdBlackSecondary(adLayout, adContainer);
                            } else {
                                AdConfig.nativeAdController.showBottomNativeAd(adLayout, adContainer);
                            }
                            break;
                        case 1:
                            if (AdConfig.nativeAdController == null) {
                                nativeAdManager.loadAdMobNativeDark(adContainer, adLayout);
                            } else {
                                AdConfig.nativeAdController.showBottomNativeFallback(adContainer, adLayout);
                            }
                            break;
                        case 2:
                            // Alternates between the Facebook and Google native ad on each click
                            if (AdConfig.alternateNetwork.equals("fb")) {
                                AdConfig.alternateNetwork = "Google";
                                if (AdConfig.nativeAdController == null) {
                                    nativeAdManager.loadFacebookNativeAdBlackSecondary(adLayout, adContainer);
                                } else {
                                    AdConfig.nativeAdController.showBottomNativeAd(adLayout, adContainer);
                                }
                            } else {
                                AdConfig.alternateNetwork = "fb";
                                if (AdConfig.nativeAdController == null) {
                                    nativeAdManager.loadAdMobNativeDark(adContainer, adLayout);
                                } else {
                                    AdConfig.nativeAdController.showBottomNativeFallback(adContainer, adLayout);
                                }
                            }

                            break;
                        case 3:
                            // Case 3 always goes through the manager, even when a controller is
                            // set, and uses only the Google container.
                            nativeAdManager.loadMoPubLargeNative(adContainer);
                            break;
                        default:
                            if (AdConfig.nativeAdController == null) {
                                nativeAdManager.loadFacebookNativeAdBlackSecondary(adLayout, adContainer);
                            } else {
                                AdConfig.nativeAdController.showBottomNativeAd(adLayout, adContainer);
                            }
                    }
                } catch (Exception ex) {
                    // An exception while showing is printed and dropped, and execution continues
                    // to the preload block below.
                    ex.printStackTrace();
                    ex.getMessage();
                }
            }
            // Preloading needs the shared controller and one more connectivity check. It runs even
            // if the display above threw.
            if (AdConfig.nativeAdController != null && AdConfig.isNetworkAvailable(this.activity)) {
                // Since the controller is already known to be non-null, this condition reduces to
                // blackAdType being non-null. Unlike elsewhere, the type is not defaulted here:
                // null skips this block, and an empty string reaches the switch and matches no
                // case.
                if (AdConfig.blackAdType != null && (!AdConfig.blackAdType.equals("") || AdConfig.nativeAdController != null)) {
                    String adType = AdConfig.blackAdType;
                    byte index = -1;
                    switch (adType.hashCode()) {
                        case 49:
                            if (adType.equals("1")) {
                                index = 0;
                            }
                            break;
                        case 50:
                            if (adType.equals("2")) {
                                index = 1;
                            }
                            break;
                        case 51:
                            if (adType.equals("3")) {
                                index = 2;
                            }
                            break;
                        case 52:
                            if (adType.equals("4")) {
                                index = 3;
                            }
                            break;
                    }
                    // Unlike the display switch, an unknown or empty type here loads nothing. Each
                    // of "1" to "4" requests a native ad and a banner.
                    switch (index) {
                        case 0:
                            AdConfig.nativeAdController.loadSecondNativeAd();
                            AdConfig.nativeAdController.loadBlackBannerAd();
                            break;
                        case 1:
                            AdConfig.nativeAdController.loadGoogleNativeBlackAd();
                            AdConfig.nativeAdController.loadTopBanner();
                            break;
                        case 2:
                            AdConfig.nativeAdController.loadBottomNativeAd();
                            AdConfig.nativeAdController.loadTopBanner();
                            break;
                        case 3:
                            AdConfig.nativeAdController.loadGoogleNativeBlackAd();
                            AdConfig.nativeAdController.loadBlackBannerAd();
                            break;
                        default:
                    }
                }
                // The interstitial and rewarded requests run whatever the black type was, even
                // when it was null.
                AdConfig.nativeAdController.loadInterstitialAd();
                AdConfig.nativeAdController.loadRewardedAd();
            }

        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }
}
