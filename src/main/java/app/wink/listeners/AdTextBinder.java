package app.wink.listeners;

import android.widget.TextView;

import com.facebook.ads.NativeAd;

/**
 * Static helper for binding native-ad text fields onto an inflated
 * native ad view. Returns the hasCallToAction flag so the caller
 * can decide whether to make the CTA button visible.
 */
public final class AdTextBinder {

    /**
     * Binds advertiser name, body text, and social context onto the visible
     * text views. Returns hasCallToAction so the caller can control CTA button
     * visibility.
     */
    public static boolean bindAdTexts(NativeAd nativeAd,
                                      TextView model,
                                      TextView promotedTranslation,
                                      TextView adSocialContext) {
        // promotedTranslation receives the ad body text, and both shown callers pass their body
        // view there. The title view receives the advertiser name.
        model.setText(nativeAd.getAdvertiserName());
        promotedTranslation.setText(nativeAd.getAdBodyText());
        adSocialContext.setText(nativeAd.getAdSocialContext());
        // The flag is returned rather than applied here, so each caller sets CTA visibility
        // itself. Both callers map false to INVISIBLE.
        return nativeAd.hasCallToAction();
    }
}
