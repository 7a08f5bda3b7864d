// Stand-in for Facebook Audience Network (not served by any registry reached here): no ad ever fills.
package com.facebook.ads;

public abstract class NativeAdBase extends AdBase<NativeAdListener> {
    public void unregisterView() {
    }

    /**
     * All text getters give null here, because no ad ever loads.
     */
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
