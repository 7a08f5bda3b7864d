// Stand-in for Facebook Audience Network (not served by any registry reached here): no ad ever fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's ads share: a load reports NO_FILL to the listener a second later, on the main looper. */
public abstract class AdBase<L extends AdListener> implements Ad {
    L listener;

    public void loadAd() {
        final L target = listener;
        if (target != null) {
            // Each load here ends this way, whereas the real SDK requests an ad and can answer
            // with onAdLoaded.
            new Handler(Looper.getMainLooper()).postDelayed(() -> target.onError(this, AdError.NO_FILL), 1000L);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public class LoadConfigBuilder {
        private L adListener;

        public LoadConfigBuilder withAdListener(L adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }

    public class LoadAdConfig {
        final L adListener;

        LoadAdConfig(L adListener) {
            this.adListener = adListener;
        }
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.adListener;
        loadAd();
    }
}
