/*
 * Shows the market screen: it clears AdConfig.adsList, then asks AppDataLoader for an app list
 * with this activity as the AppListCallback, and has NativeAdManager fill the two banner slots
 * through showAlternateBanner. Like the exit screen, it registers with the shared NetworkMonitor
 * in onCreate, shows or hides a no-internet dialog from onNetworkChanged, and unregisters in
 * onDestroy.
 */
package com.garverel.sonypaltips.market;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import app.storage.AdConfig;
import app.ixnolix.MarketDismisser;
import app.ixnolix.MarketLoadClickListener;
import app.ads.NativeAdManager;
import app.net.AppDataLoader;
import app.net.AppListCallback;

import com.garverel.sonypaltips.Models.InterAdsModel;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

public class MarketActivity extends AppCompatActivity implements AppListCallback, app.network.monitor.NetworkListener {

    public AutoScrollViewPager viewPager;
    public Dialog noInternetDialog;


    public RecyclerView recyclerView;
    public AppDataLoader marketPresenter;
    public ArrayList<InterAdsModel> appList = new ArrayList<>();
    public ViewGroup adViewFads;
    public LinearLayout adViewGads;
    public app.network.monitor.NetworkMonitor adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        marketPresenter = new AppDataLoader(this);
        viewPager =  findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.recycler_view);

        adManager = app.network.monitor.NetworkMonitor.getInstance();
        adManager.addListener(this);

        // Not cancelable, dimmed to 70% over a transparent window background; its cancel and retry
        // buttons go to MarketDismisser and MarketLoadClickListener.
        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        noInternetDialog.setCancelable(false);

        WindowManager.LayoutParams lp = noInternetDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        noInternetDialog.getWindow().setAttributes(lp);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Button btnCancel = noInternetDialog.findViewById(R.id.btn_cancel);
        Button btnRetry = noInternetDialog.findViewById(R.id.btn_retry);

        btnCancel.setOnClickListener(new MarketDismisser(this));
        btnRetry.setOnClickListener(new MarketLoadClickListener(this));

        adViewFads = findViewById(R.id.adView_fads);
        adViewGads = findViewById(R.id.adView_gads);

        NativeAdManager nad = new NativeAdManager(this);
        nad.showAlternateBanner(adViewFads,adViewGads);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image simply finishes this screen, returning to whatever activity
                // started it.
                finish();
            }
        });

        // Replaced with a new empty list before each load, so entries from an earlier visit are
        // not kept.
        AdConfig.adsList = new ArrayList<>();

        // The request starts in onCreate; results come back through the AppListCallback this
        // activity implements.
        marketPresenter.loadAppList("https://appdata.example/api/app_list_api/get_app_list.json",this,3);

    }



    /**
     * Connection regained closes the dialog; on loss it is shown only if AdConfig.isNetworkAvailable() also
     * reports offline.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
        if (isConnected){
            if (noInternetDialog != null){
                if (noInternetDialog.isShowing()){
                    noInternetDialog.dismiss();
                }
            }
        } else {
            if (!AdConfig.isNetworkAvailable(this)){
                if (noInternetDialog != null){
                    noInternetDialog.show();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        if (noInternetDialog != null){
            if (noInternetDialog.isShowing()){
                noInternetDialog.dismiss();
            }
        }
        // The dialog is closed first and the listener removed after, so later network changes
        // cannot show the dialog on this destroyed activity.
        adManager.removeListener(this);
        super.onDestroy();
    }
}
