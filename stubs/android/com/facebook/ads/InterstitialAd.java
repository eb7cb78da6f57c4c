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

    public LoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Drops the ad and its listener; callbacks still posted for it are not delivered. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** Shows a loaded ad once; without one it does nothing. */
    public void show() {
        if (!loaded) {
            return;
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
    }
}
