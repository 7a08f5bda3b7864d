// Stand-in for Facebook Audience Network (not served by any registry reached here): no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends AdBase<InterstitialAdListener> {
    /**
     * The context and the placement id are ignored here.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** An ad that has not loaded is not shown. */
    public boolean show() {
        return false;
    }
}
