/*
 * Wraps one MoPub interstitial. start sets sdkStarted and initializes the SDK with AdConfig's ad
 * unit, or a built-in one when that value is null or empty. MoPubInitListener then creates the
 * interstitial, registers this manager as its listener, and loads it. showAd displays the ad only
 * once it is ready and remembers the activity it covered. That activity is backed out of when the
 * ad fails or is dismissed. Calling showAd before initialization finishes returns false.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import app.storage.AdConfig;

public class InterstitialAdManager implements MoPubInterstitial.InterstitialAdListener {


    public MoPubInterstitial interstitial;
    public Activity shownActivity;
    public Activity ownerActivity;
    /**
     * MoPubInitListener creates the interstitial only when this flag is true, so start must set it
     * before initSdk runs.
     */
    public Boolean sdkStarted = false;

    public InterstitialAdManager(Activity activity) {
        this.ownerActivity = activity;
    }

    public void start() {
        this.sdkStarted = true;
        // The null check comes first, so equals is never called on a null id.
        if (AdConfig.moPubInterstitialId == null || AdConfig.moPubInterstitialId.equals("")) {
            // Fall back to the built-in ad unit when the API gave none
            initSdk("YOUR_MOPUB_AD_UNIT_ID");
            Log.d(">>> Local","YOUR_MOPUB_AD_UNIT_ID");
        } else {
            initSdk(AdConfig.moPubInterstitialId);
            Log.d(">>> API",AdConfig.moPubInterstitialId);
        }
    }

    /**
     * Returns false, showing nothing, when the interstitial has not been created yet or has not
     * finished loading. The caller can then carry on itself.
     */
    public boolean showAd(Activity activity) {
        Log.d("lashInterstitit89: ", String.valueOf(interstitial != null));
        if (interstitial != null) {
            Log.d("lashInterstitit90: ", String.valueOf(interstitial.isReady()));
            if (interstitial.isReady()) {
                interstitial.show();
                shownActivity = activity;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // Only backs out if showAd recorded an activity. A failed load with no ad shown leaves the
        // screen alone.
        if (shownActivity != null)
            shownActivity.onBackPressed();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Leaves the activity the ad covered, then loads the next interstitial so a later showAd
        // can succeed. The activity is forgotten, so a failed reload does not back out of it again.
        shownActivity.onBackPressed();
        shownActivity = null;
        this.interstitial.load();
    }

    /**
     * The SDK is started with legitimate-interest processing turned off. The ad unit id is passed
     * on to the init listener, which uses it to build the interstitial.
     */
    public final void initSdk(String adUnitId){
        SdkConfiguration configuration = new SdkConfiguration.Builder(adUnitId)
                .withLegitimateInterestAllowed(false)
                .build();

        MoPub.initializeSdk(ownerActivity, configuration, new MoPubInitListener(this, adUnitId));
    }
}
