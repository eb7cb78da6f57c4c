// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd. There is no ad server here: every load serves one
// plain placeholder ad, reported to the listener on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NativeAdListener listener;
    private boolean loaded;
    private final List<View> registeredViews = new ArrayList<>();

    /**
     * The context and placement ID are ignored here; the real SDK requests its ad from its server
     * for that placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    public LoadConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    public void loadAd(LoadConfig<NativeAdListener> config) {
        listener = config.listener;
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * The real SDK draws the ad's media and icon into these views; this stub ignores adView,
     * mediaView and iconView.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        for (View view : clickableViews) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            registeredViews.add(view);
        }
        mainHandler.post(() -> {
            if (listener != null && !registeredViews.isEmpty()) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        registeredViews.clear();
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placeholder ad" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sample" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Drops the ad and its listener; callbacks still posted for it are not delivered. */
    public void destroy() {
        unregisterView();
        listener = null;
        loaded = false;
    }
}
