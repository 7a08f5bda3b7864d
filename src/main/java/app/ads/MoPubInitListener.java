/*
 * Finishes InterstitialAdManager setup once MoPub's SDK initialization completes. If the owner's
 * sdkStarted flag is set, it builds an interstitial for the stored ad unit on the owner's
 * activity, makes the owner its listener, and starts the first load.
 */
package app.ads;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Objects;

public class MoPubInitListener implements SdkInitializationListener {

    public final InterstitialAdManager owner;
    public final String adUnitId;

    public MoPubInitListener(InterstitialAdManager owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onInitializationFinished() {

        if (this.owner.sdkStarted) {
            // Replaces any interstitial the owner already had with a new one for this ad unit.
            this.owner.interstitial = new MoPubInterstitial(this.owner.ownerActivity, this.adUnitId);
            this.owner.interstitial.setInterstitialAdListener(this.owner);
            this.owner.interstitial.load();
        }
        Objects.requireNonNull(this.owner);

    }
}
