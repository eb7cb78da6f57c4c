// Stand-in for Facebook Audience Network's com.facebook.ads.AbstractAdListener (empty listener base to override).
package com.facebook.ads;

/**
 * Empty interstitial callbacks; subclasses override only the events they handle.
 */
public abstract class AbstractAdListener implements InterstitialAdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
