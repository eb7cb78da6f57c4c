// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdListener (interstitial callbacks).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
