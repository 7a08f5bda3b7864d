// Stand-in for the MoPub SDK (not served by any registry reached here): the SDK initialises, no interstitial ever becomes ready.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    /** Finishes on the main looper, after the call returns. */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // Context and configuration are ignored, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
