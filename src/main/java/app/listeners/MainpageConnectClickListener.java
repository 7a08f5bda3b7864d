package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.garverel.sonypaltips.Activities.Mainpage;

import app.ads2.NativeAdManager;
import app.storage.AdConfig;

/**
 * Connect button of Mainpage's offline dialog. When online it dismisses the dialog and fills the
 * four ad containers.
 */
public class MainpageConnectClickListener implements android.view.View.OnClickListener {
    public final Mainpage mainpage;

    public MainpageConnectClickListener(Mainpage mainpage) {
        this.mainpage = mainpage;
    }

    @Override
    public void onClick(View v) {
        if (AdConfig.isConnected(mainpage)) {
            if (mainpage.noInternetDialog != null && mainpage.noInternetDialog.isShowing()) {
                mainpage.noInternetDialog.dismiss();
            }
            NativeAdManager adsManager = new NativeAdManager(mainpage);
            adsManager.showAdByPlacement(mainpage.nativeFadContainer, mainpage.nativeGadContainer,
                    mainpage.adViewFadsContainer, mainpage.adViewGadsContainer);
            // The AdConfig.instance calls run in this fixed sequence, and only when the instance
            // exists. Otherwise only the placement ads are shown.
            if (AdConfig.instance != null && AdConfig.isConnected(mainpage)) {
                AdConfig.instance.initialize();
                AdConfig.instance.reset();
                AdConfig.instance.load();
                AdConfig.instance.release();
                AdConfig.instance.refresh();
                AdConfig.instance.attach(mainpage);
                AdConfig.instance.resume();
                AdConfig.instance.pause();
            }
        } else {
            // When offline, the dialog stays open and only a toast appears.
            Toast.makeText(mainpage.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }
}
