/*
 * Handles the server's version reply for SplashActivity. Method d reads the version of the first
 * object in the "result" array. If it differs from the expected value, a native ad loads with a
 * NativeAdLoadListener on the activity. If it matches, the app is initialized and the ad layout,
 * update message and update control are hidden. Malformed replies and calls to e both fall back to
 * initializing the app.
 */
package app.wink.listeners;

import android.view.View;

import biz.qualaro.wink.SplashActivity;

import com.facebook.ads.NativeAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SplashCallback implements l3.p_2.b_2, l3.p_2.a_2 {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void d(Object obj) {
        String result = (String) obj;

        try {
            JSONObject response = new JSONObject(result);
            // A missing or empty "result" array throws JSONException here or on the next line,
            // which sends control to initializeApp in the catch.
            JSONArray results = response.getJSONArray("result");
            JSONObject resultObj = results.getJSONObject(0);
            // optString returns an empty string when version is absent, which does not match the
            // expected value, so that case loads the ad.
            String version = resultObj.optString("version");
            // 123 is the version this client expects from the server.
            if (!version.equalsIgnoreCase(String.valueOf(123))) {
                this.activity.nativeAd = new NativeAd(this.activity, "YOUR_PLACEMENT_ID");
                NativeAdLoadListener listener = new NativeAdLoadListener(this.activity);
                // The listener is attached through a load config built from the same ad object, so
                // the load outcome reaches NativeAdLoadListener together with the activity.
                this.activity.nativeAd.loadAd(this.activity.nativeAd.buildLoadAdConfig().withAdListener(listener).build());
            } else {
                this.activity.initializeApp();
                this.activity.nativeAdLayout.setVisibility(View.GONE);
                this.activity.updateMessage.setVisibility(View.GONE);
                this.activity.update.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            this.activity.initializeApp();
            e.printStackTrace();
        }

    }

    @Override
    public void e(l3.t_2 err) {
        // An error reply still lets the app start, so the splash screen does not stall on a failed
        // version check.
        this.activity.initializeApp();
    }
}
