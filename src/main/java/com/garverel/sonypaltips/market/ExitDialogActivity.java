package com.garverel.sonypaltips.market;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import b.b.c.k;

import app.storage.AdConfig;
import app.ixnolix.ExitInterstitialListener;
import app.ixnolix.ExitAdCallbackB;
import app.ixnolix.ExitAdCallbackC;
import app.ixnolix.ExitHelpDismisser;
import app.ixnolix.ExitNativeAdClickListener;
import app.ixnolix.ReviewLauncher;
import app.ixnolix.ReviewFallbackB;
import app.ads.InterstitialAdManager;
import app.ads2.NativeAdManager;
import c.g.b.b.a.f_2;
import c.g.b.b.a.m;
import c.g.b.d.a.i.n;
import c.g.b.d.a.i.r;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.garverel.sonypaltips.Activities.Mainpage;
import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.R;
import com.hsalf.smilerating.SmileRating;

import java.util.concurrent.Executor;

/**
 * Exit screen: "no" shows an exit ad chosen by AdConfig.exitOrder and then moves on to
 * ExitActivity, "yes" starts the in-app review flow, and a no-internet dialog follows connectivity
 * changes.
 */
public class ExitDialogActivity extends k implements c.l.a.c_2 {

    /**
     * Log entries from this class carry Mainpage's simple name as their tag, not this class's.
     */
    public static final String TAG = Mainpage.class.getSimpleName();
    public Dialog noInternetDialog;
    public Button yesButton, noButton, freeCoinButton;

    public c.g.b.b.a.a0.a_2 interstitialAd;

    public Dialog adLoadDialog;

    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeGadContainer;
    public ViewGroup adViewFads;
    public LinearLayout adViewGads;
    public c.l.a.b_2 adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate() and setContentView() because a theme set after the
        // window is inflated does not take effect.
        AdConfig.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_dialog);



        adLoadDialog = new Dialog(this);
        adLoadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back cannot close it while an ad loads; only the ad callbacks or the
        // move to ExitActivity end it.
        adLoadDialog.setCancelable(false);
        adLoadDialog.setContentView(R.layout.ad_load_dialog);



        adManager = c.l.a.b_2.c();
        adManager.b(this);

        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        noInternetDialog.setCancelable(false);

        WindowManager.LayoutParams lp = noInternetDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        noInternetDialog.getWindow().setAttributes(lp);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows; 0.7
        // dims what lies behind the dialog.
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Button btnCancel = noInternetDialog.findViewById(R.id.btn_cancel);
        Button btnRetry = noInternetDialog.findViewById(R.id.btn_retry);

        btnCancel.setOnClickListener(new ExitHelpDismisser(this));
        btnRetry.setOnClickListener(new ExitNativeAdClickListener(this));

        SmileRating smileRating = findViewById(R.id.smile_rating);
        smileRating.setOnSmileySelectionListener(new SmileRating.f_2() {});

        smileRating.setSelectedSmile(4);

        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
        freeCoinButton = findViewById(R.id.btn_freecoin);



        freeCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdConfig.openFreeCoin(ExitDialogActivity.this);

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Blank or null config values get defaults so the switch and the equals() calls
                // below never run on null.
                if (AdConfig.exitOrder == null || AdConfig.exitOrder.equals("")) {
                    AdConfig.exitOrder = "1";
                }
                if (AdConfig.showExitAd == null || AdConfig.showExitAd.equals("")) {
                    AdConfig.showExitAd = "0";
                }
                if (AdConfig.fallbackEnabled == null || AdConfig.fallbackEnabled.equals("")) {
                    AdConfig.fallbackEnabled = "0";
                }


                // When offline no ad is tried and the user goes straight on through
                // onBackPressed().
                if (AdConfig.isOnline(ExitDialogActivity.this)) {
                    switch (AdConfig.exitOrder) {
                        // Test ad when showExitAd is "1"; otherwise the Facebook interstitial,
                        // which falls back to loading an AdMob interstitial.
                        case "1":
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            if (AdConfig.showExitAd.equals("1")) {
                                openTestAd("yes");

                            } else {
                                showInterstitial("yes");
                            }


                            break;

                        // fallbackEnabled "1" picks the test ad; otherwise an AdMob interstitial
                        // is loaded directly.
                        case "2":
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            if (AdConfig.fallbackEnabled.equals("1")) {
                                openTestAd("yes");
                            } else {
                                retryLoadAd("yes");
                            }
                            break;

                        // Alternates providers on each press: the stored provider is flipped
                        // before this press's ad is tried, so the next press uses the other one.
                        case "3":
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            if (AdConfig.interstitialProvider.equals("fb")) {
                                if (adLoadDialog != null) {
                                    adLoadDialog.show();
                                }
                                AdConfig.interstitialProvider = "google";
                                if (AdConfig.showExitAd.equals("1")) {
                                    openTestAd("yes");
                                } else {
                                    if (AdConfig.facebookInterstitial != null && AdConfig.facebookInterstitial.isAdLoaded()) {
                                        AdConfig.facebookInterstitial.buildLoadAdConfig().withAdListener(new ExitInterstitialListener(ExitDialogActivity.this));
                                        AdConfig.facebookInterstitial.show();
                                    } else {
                                        AdConfig.facebookInterstitial = null;
                                        retryLoadAd("yes");
                                    }
                                }


                            } else {
                                if (adLoadDialog != null) {
                                    adLoadDialog.show();
                                }
                                AdConfig.interstitialProvider = "fb";
                                if (AdConfig.fallbackEnabled.equals("1")) {
                                    openTestAd("yes");
                                } else {
                                    retryLoadAd("yes");
                                }

                            }
                            break;

                        // Shows only if the interstitial exists and is ready; shownActivity
                        // records which screen showed it.
                        case "4":
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            if (AdConfig.interstitialManager.interstitial != null) {
                                if (AdConfig.interstitialManager.interstitial.isReady()) {
                                    AdConfig.interstitialManager.interstitial.show();
                                    AdConfig.interstitialManager.shownActivity = ExitDialogActivity.this;
                                }
                            }
                            break;

                        // Any unknown exitOrder value behaves like "1".
                        default:
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            if (AdConfig.showExitAd.equals("1")) {
                                openTestAd("yes");
                            } else {
                                showInterstitial("yes");
                            }
                    }
                } else {
                    onBackPressed();
                }
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The component is named by its full class name string, which must match exactly
                // to resolve.
                c.g.b.c.a_2.G(getPackageManager(), new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.DONT_KILL_APP);
                Context context = ExitDialogActivity.this;
                // Prefers the application context, which outlives this activity, and keeps the
                // activity if getApplicationContext() returns null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                c.g.b.d.a.g.a_2 reviewManager = new c.g.b.d.a.g.a_2(new c.g.b.d.a.g.f_2(context));
                // Request the in-app review flow from the Play Store service
                c.g.b.d.a.g.f_2 reviewService = reviewManager.a;
                c.g.b.d.a.e.f_2 logger = c.g.b.d.a.g.f_2.a;
                logger.b(4, "requestInAppReview (%s)", new Object[]{reviewService.c_4});
                r task;
                // With no Play Store binding the task is built without contacting the service.
                if (reviewService.b == null) {
                    logger.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
                    task = c.g.b.c.a_2.e(new c.g.b.d.a.g.c_2());
                } else {
                    n taskSource = new n<>();
                    reviewService.b.a(new c.g.b.d.a.g.d_2(reviewService, taskSource, taskSource));
                    task = taskSource.a;
                }
                // ReviewLauncher gets the same review manager that issued the request.
                ReviewLauncher reviewLauncher = new ReviewLauncher(ExitDialogActivity.this, reviewManager);
                Executor executor = c.g.b.d.a.i.e_2.a;
                task.b.a(new c.g.b.d.a.i.g<>(executor, reviewLauncher));
                task.e();
                task.b(executor, new ReviewFallbackB(ExitDialogActivity.this));
            }
        });



        nativeAdLayout = findViewById(R.id.native_fad_container);
        nativeGadContainer = findViewById(R.id.native_gad_container);
        adViewFads = findViewById(R.id.adView_fads);
        adViewGads = findViewById(R.id.adView_gads);

        NativeAdManager nad = new NativeAdManager(this);
        nad.showAdByPlacement(nativeAdLayout, nativeGadContainer, adViewFads,adViewGads);

        // The interstitial manager is only set up when adHelper exists and the device is online;
        // each creation replaces any earlier shared manager.
        if (AdConfig.adHelper != null) {
            if (AdConfig.isOnline(this)) {
                AdConfig.interstitialManager = new InterstitialAdManager(this);
                AdConfig.interstitialManager.sdkStarted = true;
                String sdkKey = AdConfig.interstitialPlacementId;
                // An empty or null placement id falls back to the built-in key.
                if (sdkKey == null || sdkKey.equals("")) {
                    sdkKey = "24534e1901884e398f1253216226017e";
                }
                AdConfig.interstitialManager.initSdk(sdkKey);
            }



        }




    }

    /**
     * Loads an AdMob interstitial: on failure the loading dialog is closed and the user goes on to
     * ExitActivity; on success the ad is kept and given its callback.
     */
    @SuppressLint("MissingPermission")
    public void loadAd() {

        f_2.a_2 builder = new f_2.a_2();
        f_2 adRequest = new f_2(builder);
        String gInterId = AdConfig.interstitialAdUnitId;
        // Null or empty unit id uses the built-in id; the two branches differ only in the callback
        // class they attach.
        if (gInterId == null || gInterId.equals("")) {
            gInterId = "ca-app-pub-3940256099942544/1033173712";
            c.g.b.b.a.a0.a_2.a(this, gInterId, adRequest, new c.g.b.b.a.a0.b_2() {
                @Override
                public void a(m loadAdError) {
                    Log.i(TAG, loadAdError.b);
                    loadAdError.c().toString();
                    Log.e("onError: ", "fffffggg");

                    if (adLoadDialog != null) {
                        adLoadDialog.dismiss();
                    }

                    goToExitActivity();


                }

                @Override
                public void b(Object interstitialAd) {
                    ExitDialogActivity.this.interstitialAd = (c.g.b.b.a.a0.a_2) interstitialAd;
                    // Here this is the anonymous load callback, not the activity.
                    ExitDialogActivity.this.interstitialAd.b(
                            new ExitAdCallbackC(this));
                    ExitDialogActivity.this.interstitialAd.d(ExitDialogActivity.this);
                    Log.i(TAG, "onAdLoaded");

                }
            });

        } else {
            c.g.b.b.a.a0.a_2.a(this, gInterId, adRequest, new c.g.b.b.a.a0.b_2() {
                @Override
                public void a(m loadAdError) {
                    Log.i(TAG, loadAdError.b);
                    loadAdError.c().toString();
                    Log.e("onError: ", "fffffggg");

                    if (adLoadDialog != null) {
                        adLoadDialog.dismiss();
                    }

                    goToExitActivity();


                }

                @Override
                public void b(Object interstitialAd) {
                    ExitDialogActivity.this.interstitialAd = (c.g.b.b.a.a0.a_2) interstitialAd;

                    // As above, this refers to the anonymous load callback.
                    ExitDialogActivity.this.interstitialAd.b(
                            new ExitAdCallbackB(this));
                    ExitDialogActivity.this.interstitialAd.d(ExitDialogActivity.this);
                    Log.i(TAG, "onAdLoaded");

                }
            });
        }

    }



    @Override
    public void onBackPressed() {
        p.a();
        goToExitActivity();
    }

    /**
     * CLEAR_TASK with NEW_TASK drops every activity in the task, so ExitActivity is left alone and
     * back cannot return here; it is also kept out of recents.
     */
    public void goToExitActivity() {
        Intent intent = new Intent(ExitDialogActivity.this, ExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        finish();
    }

    /**
     * Connection regained closes the dialog; on loss it is shown only if AdConfig.isOnline() also
     * reports offline.
     */
    @Override
    public void i(boolean isConnected) {
        if (isConnected) {
            if (noInternetDialog != null) {
                if (noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();
                }
            }
        } else {
            if (!AdConfig.isOnline(this)) {
                if (noInternetDialog != null) {
                    noInternetDialog.show();
                }
            }
        }
    }

    /**
     * Always loads an AdMob interstitial whatever where holds.
     */
    public void retryLoadAd(String where) {
        loadAd();
    }


    /**
     * Shows the shared Facebook interstitial only if it is loaded; otherwise the reference is
     * cleared and an AdMob interstitial is loaded instead.
     */
    public void showInterstitial(String where) {

        if (AdConfig.facebookInterstitial != null && AdConfig.facebookInterstitial.isAdLoaded()) {
            AdConfig.facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                    Log.e("onError: ", "ooo");
                    // Interstitial displayed callback

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    if (adLoadDialog != null) {
                        adLoadDialog.dismiss();
                    }
                    // Cleared so an ad that was already shown is not shown again.
                    AdConfig.facebookInterstitial = null;
                    AdConfig.adHelper.v();
                    goToExitActivity();

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("onError: ", "fffff");

                    adError.getErrorMessage();

                    // On error the shared reference is dropped and the AdMob path takes over with
                    // the same where.
                    AdConfig.facebookInterstitial = null;
                    retryLoadAd(where);


                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("onError: ", "ggg");
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("onError: ", "hhh");
                    // Ad impression logged callback
                }
            });
            AdConfig.facebookInterstitial.show();
        } else {
            AdConfig.facebookInterstitial = null;
            retryLoadAd(where);
        }
    }

    /**
     * Repeats the config defaults because it can be reached without the click handler that sets
     * them.
     */
    public final void openTestAd(String where) {
        if (AdConfig.exitOrder == null || AdConfig.exitOrder.equals("")) {
            AdConfig.exitOrder = "1";
        }
        if (AdConfig.showExitAd == null || AdConfig.showExitAd.equals("")) {
            AdConfig.showExitAd = "0";
        }
        if (AdConfig.fallbackEnabled == null || AdConfig.fallbackEnabled.equals("")) {
            AdConfig.fallbackEnabled = "0";
        }


        if (AdConfig.isOnline(this)) {
            Intent i = new Intent(this, TestAdActivity.class);
            i.putExtra("where", where);
            i.putExtra("issplash", false);
            i.putExtra("isexit", true);
            // Request code 1000 must match the check in onActivityResult.
            startActivityForResult(i, 1000);
        } else {
            goToExitActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 1000 leads to ExitActivity, whatever the result code and even with no
        // data.
        if (requestCode == 1000) {
            if (data != null) {
                String where = data.getStringExtra("where");
            }

            goToExitActivity();
        }
    }

    @Override
    public void onDestroy() {

        // Dialogs still showing are dismissed before the activity is destroyed so their windows
        // are not leaked.
        if (adLoadDialog != null && adLoadDialog.isShowing()) {
            adLoadDialog.dismiss();
            adLoadDialog = null;
        }

        if (noInternetDialog != null) {
            if (noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        }
        adManager.e(this);
        super.onDestroy();
    }
}
