/*
 * Runs the exit prompt that leads to ExitActivity. onCreate builds a loading overlay and a
 * no-internet dialog, wires the buttons, fills the native ad slots and, when online, creates the
 * shared interstitial manager. The "no" handler reads the static AdConfig fields to pick an ad
 * path; the ad callbacks, load failures and TestAdActivity results then move on through
 * goToExitActivity. The Facebook interstitial path falls back to retryLoadAd, which loads an AdMob
 * interstitial and shows it at once. A NetworkMonitor listener added in onCreate and removed in
 * onDestroy drives the no-internet dialog.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import app.storage.AdConfig;
import app.ixnolix.ExitInterstitialListener;
import app.ixnolix.ConfiguredUnitExitAdCallback;
import app.ixnolix.BuiltInUnitExitAdCallback;
import app.ixnolix.ExitHelpDismisser;
import app.ixnolix.ExitNativeAdClickListener;
import app.ixnolix.ReviewLauncher;
import app.ixnolix.ReviewRequestFailureListener;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.R;
import com.hsalf.smilerating.SmileRating;


/**
 * Exit screen: "no" shows an exit ad chosen by AdConfig.exitAdType and then moves on to
 * ExitActivity, "yes" starts the in-app review flow, and a no-internet dialog follows connectivity
 * changes.
 */
public class ExitDialogActivity extends AppCompatActivity implements app.network.monitor.NetworkListener {

    /**
     * Log entries from this class carry MainActivity's simple name as their tag, not this class's.
     */
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Shown while both the network monitor and AdConfig.isNetworkAvailable report offline; its
     * cancel and retry buttons are handled by ExitHelpDismisser and ExitNativeAdClickListener.
     */
    public Dialog noInternetDialog;
    public Button yesButton, noButton, freeCoinButton;

    /**
     * Set in loadAd's onAdLoaded right before the ad is shown.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    /**
     * Loading overlay shown while an exit ad is fetched; the load-failure paths and the Facebook
     * dismissal path dismiss it.
     */
    public Dialog adLoadDialog;

    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeGadContainer;
    public ViewGroup adViewFads;
    public LinearLayout adViewGads;
    /**
     * Shared NetworkMonitor singleton; onCreate registers this activity and onDestroy unregisters
     * it through this field, so it must be set before onDestroy runs.
     */
    public app.network.monitor.NetworkMonitor adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_dialog);



        adLoadDialog = new Dialog(this);
        adLoadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps cannot close the overlay; the user
        // waits for an ad or load callback to move on.
        adLoadDialog.setCancelable(false);
        adLoadDialog.setContentView(R.layout.ad_load_dialog);



        adManager = app.network.monitor.NetworkMonitor.getInstance();
        adManager.addListener(this);

        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        noInternetDialog.setCancelable(false);

        WindowManager.LayoutParams lp = noInternetDialog.getWindow().getAttributes();
        // Dims the screen behind the dialog to 70%; a ColorDrawable of 0 is fully transparent, so
        // only the layout's own background shows.
        lp.dimAmount = 0.7f;
        noInternetDialog.getWindow().setAttributes(lp);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Button btnCancel = noInternetDialog.findViewById(R.id.btn_cancel);
        Button btnRetry = noInternetDialog.findViewById(R.id.btn_retry);

        btnCancel.setOnClickListener(new ExitHelpDismisser(this));
        btnRetry.setOnClickListener(new ExitNativeAdClickListener(this));

        SmileRating smileRating = findViewById(R.id.smile_rating);
        // The selection listener is empty, so picking a face has no effect here;
        // setSelectedSmile(4) sets the face shown at start.
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
            }
        });

        smileRating.setSelectedSmile(4);

        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
        freeCoinButton = findViewById(R.id.btn_freecoin);



        freeCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens AdConfig's banner link from this activity.
                AdConfig.openBannerLink(ExitDialogActivity.this);

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Missing or empty config falls back to exitAdType "1" and both native flags "0",
                // so the switch and the equals calls below never see null.
                if (AdConfig.exitAdType == null || AdConfig.exitAdType.equals("")) {
                    AdConfig.exitAdType = "1";
                }
                if (AdConfig.exitFbNative == null || AdConfig.exitFbNative.equals("")) {
                    AdConfig.exitFbNative = "0";
                }
                if (AdConfig.exitAdmobNative == null || AdConfig.exitAdmobNative.equals("")) {
                    AdConfig.exitAdmobNative = "0";
                }


                // Offline, no ad is tried: onBackPressed runs the default back handling and then
                // goes straight to ExitActivity.
                if (AdConfig.isNetworkAvailable(ExitDialogActivity.this)) {
                    // "1" and unknown values try the Facebook interstitial, "2" loads AdMob, "3"
                    // alternates between them and "4" uses the interstitial manager; in cases 1 to
                    // 3 a native flag of "1" opens TestAdActivity instead.
                    switch (AdConfig.exitAdType) {
                        // Test ad when exitAdType is "1"; otherwise the Facebook interstitial,
                        // which falls back to loading an AdMob interstitial.
                        case "1":
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            if (AdConfig.exitFbNative.equals("1")) {
                                openTestAd("yes");

                            } else {
                                showInterstitial("yes");
                            }


                            break;

                        case "2":
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            // Like "1" but skips the Facebook attempt and loads an AdMob
                            // interstitial directly.
                            if (AdConfig.exitAdmobNative.equals("1")) {
                                openTestAd("yes");
                            } else {
                                retryLoadAd("yes");
                            }
                            break;

                        case "3":
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            // Alternates through the shared AdConfig.nextAdNetwork, which must be
                            // non-null here: with "fb" this press uses Facebook and stores
                            // "google"; any other value uses AdMob and stores "fb". For example,
                            // starting at "fb", this press tries Facebook and the next press, from
                            // any screen reading the field, tries AdMob.
                            if (AdConfig.nextAdNetwork.equals("fb")) {
                                if (adLoadDialog != null) {
                                    adLoadDialog.show();
                                }
                                // Flipped before the ad is attempted, so a skipped or failed ad
                                // still advances the rotation.
                                AdConfig.nextAdNetwork = "google";
                                if (AdConfig.exitFbNative.equals("1")) {
                                    openTestAd("yes");
                                } else {
                                    // This path attaches ExitInterstitialListener instead of
                                    // showInterstitial's listener; an ad that is missing or not
                                    // loaded is cleared from AdConfig and AdMob is loaded instead.
                                    if (AdConfig.fbInterstitialAd != null && AdConfig.fbInterstitialAd.isAdLoaded()) {
                                        AdConfig.fbInterstitialAd.buildLoadAdConfig().withAdListener(new ExitInterstitialListener(ExitDialogActivity.this));
                                        AdConfig.fbInterstitialAd.show();
                                    } else {
                                        AdConfig.fbInterstitialAd = null;
                                        retryLoadAd("yes");
                                    }
                                }


                            } else {
                                if (adLoadDialog != null) {
                                    adLoadDialog.show();
                                }
                                AdConfig.nextAdNetwork = "fb";
                                if (AdConfig.exitAdmobNative.equals("1")) {
                                    openTestAd("yes");
                                } else {
                                    retryLoadAd("yes");
                                }

                            }
                            break;

                        // Shows only if the manager and its interstitial exist and it is ready;
                        // without one the user goes on to ExitActivity.
                        case "4":
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            if (AdConfig.interstitialManager == null || !AdConfig.interstitialManager.showAd(ExitDialogActivity.this)) {
                                goToExitActivity();
                            }
                            break;

                        // Any unknown exitAdType value behaves like "1".
                        default:
                            if (adLoadDialog != null) {
                                adLoadDialog.show();
                            }
                            if (AdConfig.exitFbNative.equals("1")) {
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
                // Enables the Play Core dialog wrapper component before the review request;
                // DONT_KILL_APP keeps the running process alive through the component change.
                getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                Context context = ExitDialogActivity.this;
                // The ReviewManager is built on the application context when one is returned,
                // otherwise on this activity.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                // Request the in-app review flow from the Play Store service
                ReviewManager reviewManager = ReviewManagerFactory.create(context);
                Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                ReviewLauncher reviewLauncher = new ReviewLauncher(ExitDialogActivity.this, reviewManager);
                // A Play Task's completion listener runs on both success and failure, so on a
                // failed request ReviewLauncher and ReviewRequestFailureListener both run.
                task.addOnCompleteListener(reviewLauncher);
                task.addOnFailureListener(new ReviewRequestFailureListener(ExitDialogActivity.this));
            }
        });



        nativeAdLayout = findViewById(R.id.native_fad_container);
        nativeGadContainer = findViewById(R.id.native_gad_container);
        adViewFads = findViewById(R.id.adView_fads);
        adViewGads = findViewById(R.id.adView_gads);

        // Hands both native containers and both banner containers to NativeAdManager, which
        // decides what to place in them.
        NativeAdManager nad = new NativeAdManager(this);
        nad.showAdByPlacement(nativeAdLayout, nativeGadContainer, adViewFads,adViewGads);

        // The interstitial manager is only set up when AdConfig.nativeAdController exists and the
        // device is online; each creation replaces any earlier shared manager.
        if (AdConfig.nativeAdController != null) {
            if (AdConfig.isNetworkAvailable(this)) {
                AdConfig.interstitialManager = new InterstitialAdManager(this);
                // sdkStarted is set before initSdk runs; when AdConfig.interstitialPlacementId is
                // null or empty, the fixed key below is used.
                AdConfig.interstitialManager.sdkStarted = true;
                String sdkKey = AdConfig.interstitialPlacementId;
                if (sdkKey == null || sdkKey.equals("")) {
                    sdkKey = "24534e1901884e398f1253216226017e";
                }
                AdConfig.interstitialManager.initSdk(sdkKey);
            }



        }




    }

    @SuppressLint("MissingPermission")
    public void loadAd() {

        // Loads an AdMob interstitial with a default request and shows it as soon as it loads; the
        // configured googleSecondInterstitialId is used with the Configured callbacks when set,
        // otherwise the fixed unit below with the BuiltIn callbacks.
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = builder.build();
        String gInterId = AdConfig.googleSecondInterstitialId;
        if (gInterId == null || gInterId.equals("")) {
            gInterId = "ca-app-pub-3940256099942544/1033173712";
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, gInterId, adRequest, new BuiltInUnitLoadCallback() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.i(TAG, loadAdError.getMessage());
                    Log.e("onError: ", "fffffggg");

                    // On failure the overlay is dismissed and the user moves to ExitActivity, so a
                    // failed load does not leave them stuck behind the dialog.
                    if (adLoadDialog != null) {
                        adLoadDialog.dismiss();
                    }

                    goToExitActivity();


                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    ExitDialogActivity.this.interstitialAd = interstitialAd;
                    // Here "this" is the anonymous load callback, a BuiltInUnitLoadCallback, whose
                    // activity field gives the full-screen callback its path back to this
                    // activity.
                    ExitDialogActivity.this.interstitialAd.setFullScreenContentCallback(
                            new BuiltInUnitExitAdCallback(this));
                    // Shown on this activity immediately; what happens after it closes is left to
                    // the full-screen callback set above.
                    ExitDialogActivity.this.interstitialAd.show(ExitDialogActivity.this);
                    Log.i(TAG, "onAdLoaded");

                }
            });

        } else {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, gInterId, adRequest, new ConfiguredUnitLoadCallback() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.i(TAG, loadAdError.getMessage());
                    Log.e("onError: ", "fffffggg");

                    if (adLoadDialog != null) {
                        adLoadDialog.dismiss();
                    }

                    goToExitActivity();


                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    ExitDialogActivity.this.interstitialAd = interstitialAd;

                    ExitDialogActivity.this.interstitialAd.setFullScreenContentCallback(
                            new ConfiguredUnitExitAdCallback(this));
                    ExitDialogActivity.this.interstitialAd.show(ExitDialogActivity.this);
                    Log.i(TAG, "onAdLoaded");

                }
            });
        }

    }



    /** The load callbacks of loadAd, which the full-screen callbacks reach the activity through. */
    public abstract class ConfiguredUnitLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
        public final ExitDialogActivity activity = ExitDialogActivity.this;
    }

    /**
     * Counterpart for the fixed fallback unit; its activity field is captured from the enclosing
     * instance when the anonymous subclass is created.
     */
    public abstract class BuiltInUnitLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
        public final ExitDialogActivity activity = ExitDialogActivity.this;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the user always continues to ExitActivity; this is also
        // the offline path of the "no" button.
        super.onBackPressed();
        goToExitActivity();
    }

    public void goToExitActivity() {
        // NEW_TASK with CLEAR_TASK clears the current task so ExitActivity becomes its only
        // activity, EXCLUDE_FROM_RECENTS keeps that task out of the recents list, and finish()
        // closes this screen.
        Intent intent = new Intent(ExitDialogActivity.this, ExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
        finish();
    }

    /**
     * Connection regained closes the dialog; on loss it is shown only if AdConfig.isNetworkAvailable() also
     * reports offline.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
        if (isConnected) {
            if (noInternetDialog != null) {
                if (noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();
                }
            }
        } else {
            if (!AdConfig.isNetworkAvailable(this)) {
                if (noInternetDialog != null) {
                    noInternetDialog.show();
                }
            }
        }
    }

    public void retryLoadAd(String where) {
        // Every fallback from the Facebook interstitial ends in a single AdMob load attempt
        // through loadAd.
        loadAd();
    }


    /**
     * Shows the shared Facebook interstitial only if it exists and is loaded; in every other case,
     * and on an error callback, the shared ad is set to null and AdMob is loaded instead.
     */
    public void showInterstitial(String where) {

        if (AdConfig.fbInterstitialAd != null && AdConfig.fbInterstitialAd.isAdLoaded()) {
            AdConfig.fbInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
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
                    // The used ad is dropped and AdConfig.nativeAdController, which must be set
                    // here, is asked to load the next one before leaving for ExitActivity.
                    AdConfig.fbInterstitialAd = null;
                    AdConfig.nativeAdController.loadInterstitialAd();
                    goToExitActivity();

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("onError: ", "fffff");

                    adError.getErrorMessage();

                    AdConfig.fbInterstitialAd = null;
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
            AdConfig.fbInterstitialAd.show();
        } else {
            // An ad that exists but has not loaded is discarded too, so the next call starts from
            // null.
            AdConfig.fbInterstitialAd = null;
            retryLoadAd(where);
        }
    }

    public final void openTestAd(String where) {
        // Applies the same config defaults as the "no" button, since this method can be reached
        // without passing through that handler.
        if (AdConfig.exitAdType == null || AdConfig.exitAdType.equals("")) {
            AdConfig.exitAdType = "1";
        }
        if (AdConfig.exitFbNative == null || AdConfig.exitFbNative.equals("")) {
            AdConfig.exitFbNative = "0";
        }
        if (AdConfig.exitAdmobNative == null || AdConfig.exitAdmobNative.equals("")) {
            AdConfig.exitAdmobNative = "0";
        }


        // Online, TestAdActivity starts for request code 1000 with where, issplash false and
        // isexit true; offline, the user goes straight to ExitActivity.
        if (AdConfig.isNetworkAvailable(this)) {
            Intent i = new Intent(this, TestAdActivity.class);
            i.putExtra("where", where);
            i.putExtra("issplash", false);
            i.putExtra("isexit", true);
            startActivityForResult(i, 1000);
        } else {
            goToExitActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1000 moves on to ExitActivity, whatever its resultCode or data.
        if (requestCode == 1000) {
            if (data != null) {
                String where = data.getStringExtra("where");
            }

            goToExitActivity();
        }
    }

    @Override
    public void onDestroy() {

        // adLoadDialog is dismissed and cleared only if it is showing, and noInternetDialog is
        // closed if showing, so neither dialog window outlives the activity.
        if (adLoadDialog != null && adLoadDialog.isShowing()) {
            adLoadDialog.dismiss();
            adLoadDialog = null;
        }

        if (noInternetDialog != null) {
            if (noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        }
        // Unregisters from the shared monitor so it stops calling onNetworkChanged on a destroyed
        // activity.
        adManager.removeListener(this);
        super.onDestroy();
    }
}
