// Stand-in for the MoPub SDK (not served by any registry reached here): the SDK initialises, no interstitial ever becomes ready.
package com.mopub.mobileads;

/**
 * Only NO_FILL; the real enum has many more codes.
 */
public enum MoPubErrorCode { NO_FILL }
