/*
 * Retry handler for the list screen. When the network is available, it closes the no-internet
 * dialog, shows a native ad, loads further ads and repeats the screen's view setup on the
 * activity's public fields, then reloads the category list. It assigns the toolbar, back button,
 * recycler view, layout manager and theme fields directly, replacing whatever they held before.
 * When offline, it shows only a short toast.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdManager;
import app.storage.AdConfig;
import app.storage.BrowserPrefs;
import app.storage.ConnectionChecker;

import com.garverel.sonypaltips.Activities.ListDetilasActivity;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.R;

public class RetryClickListener implements View.OnClickListener {
    public final ListDetilasActivity activity;

    public RetryClickListener(ListDetilasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdConfig.isNetworkAvailable(activity)) {
            if (activity.noInternetDialog != null && activity.noInternetDialog.isShowing()) {
                activity.noInternetDialog.dismiss();
            }
            NativeAdManager nativeAdManager = new NativeAdManager(activity);
            // The network is checked again after the dialog closes; if it dropped in between, the
            // top layout is hidden instead of showing the native ad.
            if (AdConfig.isNetworkAvailable(activity)) {
                nativeAdManager.showAlternateNative(activity.nativeAdContainer, activity.gadContainer);
            } else {
                activity.topLayout.setVisibility(View.GONE);
            }
            // AdConfig.nativeAdController is static and may be null, so every ad call is skipped in that
            // case.
            if (AdConfig.nativeAdController != null && AdConfig.isNetworkAvailable(activity)) {
                AdConfig.nativeAdController.loadFullscreenAd();
                AdConfig.nativeAdController.loadInterstitialAd();
                AdConfig.nativeAdController.loadRewardedAd();
                AdConfig.nativeAdController.loadRewardedAdWithContext(activity);
            }
            // Re-read from the launching intent on each retry; a missing id extra leaves
            // categoryId null.
            activity.categoryId = activity.getIntent().getStringExtra("id");
            activity.themePrefs = new BrowserPrefs(activity);
            activity.toolbar = (RelativeLayout) activity.findViewById(R.id.toolbar);
            activity.toolbarTitle = (TextView) activity.findViewById(R.id.toolbartitle);
            activity.toolbarTitle.setTypeface(SplashActivity.ralewayFont);
            activity.backButton = (ImageView) activity.findViewById(R.id.img_back);
            activity.recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerview);
            activity.emptyText = (TextView) activity.findViewById(R.id.txt_no);
            activity.layoutManager = new LinearLayoutManager(activity);
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            activity.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            BrowserPrefs themePrefs = activity.themePrefs;
            // The night-mode flag is read under the key NIGHTMODE and decides which theme method
            // runs on this retry.
            activity.nightMode = BrowserPrefs.getFlag("NIGHTMODE");
            if (activity.nightMode) {
                activity.applyNightTheme();
            } else {
                activity.applyLightTheme();
            }
            // Each retry sets a fresh back listener, replacing any earlier one, since a view keeps
            // a single click listener.
            activity.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListDetilasActivity.hideKeyboard(activity);
                    activity.toolbarTitle.setVisibility(View.VISIBLE);
                    activity.onBackPressed();
                }
            });
            // A third connectivity check, through a new ConnectionChecker stored on the activity;
            // the list is loaded only when it passes.
            activity.connectionChecker = new ConnectionChecker(activity);
            if (activity.connectionChecker.isConnected()) {
                try {
                    // The id is joined into the path with a .json suffix: id 12 gives a path
                    // ending in category/12.json, and a null id gives null.json. Any exception
                    // from the load is printed and the screen stays as it is.
                    activity.loadCategories("https://content.example/api/category/" + activity.categoryId + ".json");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Offline: only a toast appears; the no-internet dialog is left as it is, so the user
            // can tap retry again.
            Toast.makeText(activity.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }
}
