// Stand-in for the MoPub SDK (not served by any registry reached here): the SDK initialises, no interstitial ever becomes ready.
package com.mopub.common;

public class SdkConfiguration {
    SdkConfiguration() {
    }

    public static class Builder {
        /**
         * The ad unit ID and flag are discarded.
         */
        public Builder(String adUnitId) {
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
