// Stand-in for Facebook Audience Network (not served by any registry reached here): no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        // The ad and layout are ignored, so no AdChoices icon shows, unlike the SDK.
        super(context);
    }
}
