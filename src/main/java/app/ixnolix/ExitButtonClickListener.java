/*
 * Handles a click in ExitActivity. When online, it closes the no-internet dialog if that dialog is
 * showing, then picks a native and a banner ad according to AdConfig.blackAdType. If the shared
 * AdConfig.nativeAdController is set, that controller shows the ads. Otherwise a NativeAdManager
 * built for this click loads them. Offline, only a toast appears. Every load or show call gets
 * null for both of its arguments.
 */
package app.ixnolix;

import android.view.View;
import android.widget.Toast;

import app.ads.NativeAdManager;
import app.storage.AdConfig;

import com.garverel.sonypaltips.market.ExitActivity;

public class ExitButtonClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitButtonClickListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override
    public void onClick(View view) {
        if (AdConfig.isNetworkAvailable(activity)) {
            if (activity.noInternetDialog != null) {
                if (activity.noInternetDialog.isShowing()) {
                    activity.noInternetDialog.dismiss();
                }
            }

            // A new manager is built on each click. It is used for loading only when no shared
            // controller exists, and its activity feeds the connectivity check below.
            NativeAdManager nativeAdManager = new NativeAdManager(activity);

            String selectedAdType;
            // A null or empty type is written back as "1" into the shared static field, so later
            // readers of AdConfig.blackAdType see "1" too.
            if (AdConfig.blackAdType == null || AdConfig.blackAdType.equals("")) {
                AdConfig.blackAdType = "1";
            }

            // Connectivity is checked again. If it dropped since the first check, nothing loads
            // and no toast is shown.
            if (AdConfig.isNetworkAvailable(nativeAdManager.activity)) {
                selectedAdType = AdConfig.blackAdType;
                byte c = -1;
                // The hashes 49 to 52 belong to the one-character strings "1" to "4", and equals
                // confirms each match. Any other string leaves c at -1 and takes the default
                // branch, which behaves exactly like "1".
                switch (selectedAdType.hashCode()) {
                    case 49:
                        if (selectedAdType.equals("1")) {
                            c = 0;
                        }
                        break;
                    case 50:
                        if (selectedAdType.equals("2")) {
                            c = 1;
                        }
                        break;
                    case 51:
                        if (selectedAdType.equals("3")) {
                            c = 2;
                        }
                        break;
                    case 52:
                        if (selectedAdType.equals("4")) {
                            c = 3;
                        }
                        break;
                }
                try {
                    // By the names of the calls, "1" pairs a Facebook native ad with an AdMob
                    // banner, "2" an AdMob native ad with a Facebook banner, "3" uses Facebook for
                    // both, and "4" uses AdMob for both.
                    switch (c) {
                        case 0:
                            // When a controller is set, its show calls take the place of the
                            // manager's load pair in the same case.
                            if (AdConfig.nativeAdController == null) {
                                nativeAdManager.loadFacebookNativeAdBlack(null, null);
                                nativeAdManager.loadAdMobBannerBlack(null, null);
                            } else {
                                AdConfig.nativeAdController.showSecondNativeAd(null, null);
                                AdConfig.nativeAdController.showBlackNative(null);
                            }
                            break;
                        case 1:
                            if (AdConfig.nativeAdController == null) {
                                nativeAdManager.loadAdMobNativeBlack(null, null);
                                nativeAdManager.loadFacebookBannerBlack(null, null);
                            } else {
                                AdConfig.nativeAdController.showNativeAdFallback(null, null);
                                AdConfig.nativeAdController.showBlackBanner(null);
                            }
                            break;
                        case 2:
                            if (AdConfig.nativeAdController == null) {
                                nativeAdManager.loadFacebookNativeAdBlack(null, null);
                                nativeAdManager.loadFacebookBannerBlack(null, null);
                            } else {
                                AdConfig.nativeAdController.showSecondNativeAd(null, null);
                                AdConfig.nativeAdController.showBlackBanner(null);
                            }

                            break;
                        case 3:
                            if (AdConfig.nativeAdController == null) {
                                nativeAdManager.loadAdMobNativeBlack(null, null);
                                nativeAdManager.loadAdMobBannerBlack(null, null);
                            } else {
                                AdConfig.nativeAdController.showNativeAdFallback(null, null);
                                AdConfig.nativeAdController.showBlackNative(null);
                            }
                            break;
                        default:
                            if (AdConfig.nativeAdController == null) {
                                nativeAdManager.loadFacebookNativeAdBlack(null, null);
                                nativeAdManager.loadAdMobBannerBlack(null, null);
                            } else {
                                AdConfig.nativeAdController.showSecondNativeAd(null, null);
                                AdConfig.nativeAdController.showBlackNative(null);
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from loading or showing is printed and then dropped, so the
                    // click ends without further effect.
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }
}
