// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd. There is no ad server here: every load serves
// one placeholder ad; show() reports it displayed and then dismissed, each posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Returns false when no ad is loaded; a loaded ad is shown once. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
            }
        });
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public final class LoadConfigBuilder {
        private InterstitialAdListener adListener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(adListener);
        }
    }

    public static final class LoadConfig {
        private final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
