// Stand-in for the MoPub SDK (not served by any registry reached here): the SDK initialises, no interstitial ever becomes ready.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private InterstitialAdListener listener;

    /**
     * Activity and ad unit ID are ignored.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports NO_FILL a second later on the main looper. */
    public void load() {
        final InterstitialAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> target.onInterstitialFailed(this, MoPubErrorCode.NO_FILL), 1000L);
        }
    }

    /**
     * Always false here, unlike MoPub, where it turns true after a successful load.
     */
    public boolean isReady() {
        return false;
    }

    /** An interstitial that is not ready is not shown. */
    public boolean show() {
        return false;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
