// Stand-in for Facebook Audience Network (not served by any registry reached here): no ad ever fills.
package com.facebook.ads;

public class NativeAdViewAttributes {
    /**
     * Each setter ignores its color and only returns this for chaining.
     */
    public NativeAdViewAttributes setBackgroundColor(int color) { return this; }
    public NativeAdViewAttributes setTitleTextColor(int color) { return this; }
    public NativeAdViewAttributes setDescriptionTextColor(int color) { return this; }
    public NativeAdViewAttributes setButtonBorderColor(int color) { return this; }
    public NativeAdViewAttributes setButtonTextColor(int color) { return this; }
    public NativeAdViewAttributes setButtonColor(int color) { return this; }
}
