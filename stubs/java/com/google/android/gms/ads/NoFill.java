// Stand-in for Google Mobile Ads (not served by any registry reached here): no ad ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports the SDK's no-fill error on the main looper, a second after the load call. */
public final class NoFill {
    public static final long DELAY_MS = 1000L;

    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    public static void report(Runnable failure) {
        new Handler(Looper.getMainLooper()).postDelayed(failure, DELAY_MS);
    }
}
