// Stand-in for Google Mobile Ads (not served by any registry reached here): no ad ever fills.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
