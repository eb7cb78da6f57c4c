/*
 * Manages an interstitial ad and its countdown timer. onCreate initializes the Mobile Ads SDK and
 * calls loadAd. loadAd requests an interstitial while interstitialAd is unset, then restarts an
 * AdCountdownTimer built with 1000 and 50. onResume makes the same request and calls loadAd again,
 * and onPause cancels the timer.
 */
package biz.qualaro.wink.activities;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import app.main.core.callbacks.AdCountdownTimer;
import app.main.core.callbacks.AdInitListener;
import app.main.core.callbacks.AdLoadCallback;
import app.main.core.utils.AppFonts;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class GoogleAdsActivity extends AppCompatActivity {
    public static final String AD_UNIT_ID = AppFonts.INTERSTITIAL_AD_UNIT_ID;
    public InterstitialAd interstitialAd;

    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize AdMob SDK
        MobileAds.initialize(GoogleAdsActivity.this, AdInitListener.INSTANCE);
        // Load the ads
        loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (interstitialAd == null) {
            // Initiate a request to load an ad.
            InterstitialAd.load(GoogleAdsActivity.this, AD_UNIT_ID, new AdRequest.Builder().build(), new AdLoadCallback(GoogleAdsActivity.this));
        }
        loadAd();
    }

    /**
     * Cancels any running timer before replacing it, so at most one timer started here stays live.
     */
    public final void loadAd() {
        // Request a new ad if one isn't already loaded.
        if (interstitialAd == null) {
            // Initiate a request to load an ad.
            InterstitialAd.load(GoogleAdsActivity.this, AD_UNIT_ID, new AdRequest.Builder().build(), new AdLoadCallback(GoogleAdsActivity.this));
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new AdCountdownTimer(GoogleAdsActivity.this, 1000, 50);
        countDownTimer.start();
    }
    @Override
    public void onPause() {
        // countDownTimer is non-null here because onCreate has already run loadAd, which always
        // assigns it.
        countDownTimer.cancel();
        super.onPause();
    }

}
