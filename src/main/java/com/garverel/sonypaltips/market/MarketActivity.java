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

import b.b.c.k;

import app.storage.AdConfig;
import app.ixnolix.MarketDismisser;
import app.ixnolix.MarketLoadClickListener;
import app.ads2.NativeAdManager;
import app.net.AppDataLoader;
import app.net.AppListCallback;

import com.garverel.sonypaltips.Models.InterAdsModel;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

/**
 * Shows the app list loaded from the network with banner ads and a no-internet dialog tied to
 * connectivity changes.
 */
public class MarketActivity extends k implements AppListCallback, c.l.a.c_2 {

    public AutoScrollViewPager viewPager;
    public Dialog noInternetDialog;


    public RecyclerView recyclerView;
    public AppDataLoader marketPresenter;
    public ArrayList<InterAdsModel> interAdsModels = new ArrayList<>();
    public ViewGroup adViewFads;
    public LinearLayout adViewGads;
    public c.l.a.b_2 adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must come before super.onCreate() for the theme to apply.
        AdConfig.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        marketPresenter = new AppDataLoader(this);
        new c.g.e.k();
        viewPager =  findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.recycler_view);

        adManager = c.l.a.b_2.c();
        adManager.b(this);

        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        // Not cancelable, so only its own buttons or a regained connection close it.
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
                finish();
            }
        });

        // The shared static list is replaced with an empty one on every creation, before the load
        // below starts.
        AdConfig.appList = new ArrayList<>();

        marketPresenter.loadAppList("https://appdata.example/api/app_list_api/get_app_list.json",this,3);

    }



    /**
     * Connection regained closes the dialog; on loss it is shown only if AdConfig.isOnline() also
     * reports offline.
     */
    @Override
    public void i(boolean isConnected) {
        if (isConnected){
            if (noInternetDialog != null){
                if (noInternetDialog.isShowing()){
                    noInternetDialog.dismiss();
                }
            }
        } else {
            if (!AdConfig.isOnline(this)){
                if (noInternetDialog != null){
                    noInternetDialog.show();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Dismissed before destruction so the dialog window is not leaked.
        if (noInternetDialog != null){
            if (noInternetDialog.isShowing()){
                noInternetDialog.dismiss();
            }
        }
        adManager.e(this);
        super.onDestroy();
    }
}
