package app.ixnolix;

import android.view.View;
import android.widget.Toast;

import app.ads.NativeAdManager;
import app.storage.AdConfig;

import com.garverel.sonypaltips.market.MarketActivity;

import java.util.ArrayList;

public class MarketLoadClickListener implements View.OnClickListener {
    public final MarketActivity activity;

    public MarketLoadClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdConfig.isNetworkAvailable(activity)) {
            if (activity.noInternetDialog != null) {
                if (activity.noInternetDialog.isShowing()) {
                    activity.noInternetDialog.dismiss();
                }
            }
            NativeAdManager nativeAdManager = new NativeAdManager(activity);
            nativeAdManager.showAlternateBanner(activity.adViewFads, activity.adViewGads);
            // The list is replaced with an empty one before reloading. Readers of
            // AdConfig.adsList, such as TopAppFragment, see an empty list until it is filled
            // again.
            AdConfig.adsList = new ArrayList<>();
            // The activity and the value 3 are passed through unchanged to loadAppList.
            activity.marketPresenter.loadAppList("https://data.example/api/main/app_list_api/get_app_list.json", activity, 3);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }
}
