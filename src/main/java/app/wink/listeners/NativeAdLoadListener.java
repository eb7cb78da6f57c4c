/*
 * Fills the splash screen's native ad slot once the ad network reports a load. onAdLoaded inflates
 * the ad item layout into the activity's nativeAdLayout and shows that layout along with the
 * update message and update views. It fills the texts and controls through AdTextBinder and
 * AdButtonBinder, then registers the ad's views for interaction. The other callbacks do nothing.
 */
package app.wink.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;
import biz.qualaro.wink.SplashActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class NativeAdLoadListener implements NativeAdListener {

    public final SplashActivity activity;

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
    @Override
    public void onAdLoaded(Ad ad) {
        SplashActivity activity = this.activity;
        NativeAd nativeAd = activity.nativeAd;
        // Ignores callbacks for any ad other than the activity's current nativeAd, including when
        // that field is null.
        if (nativeAd != null && nativeAd == ad) {
            // Clears any earlier view registration before the ad is bound to the newly inflated
            // view.
            nativeAd.unregisterView();

            LayoutInflater inflater = LayoutInflater.from(activity);
            NativeAdLayout nativeAdLayout = activity.nativeAdLayout;

            // Inflated with the ad layout as parent so it gets that parent's layout params, but
            // not attached, so the addView below adds it exactly once.
            View adView = inflater.inflate(R.layout.item_native_ad, nativeAdLayout, false);
            activity.nativeAdLayout.addView(adView);

            activity.nativeAdLayout.setVisibility(View.VISIBLE);
            activity.updateMessage.setVisibility(View.VISIBLE);
            activity.update.setVisibility(View.VISIBLE);

            // The view returned by addAdView is cast and used as the ad's icon. It is given the ad
            // choices container, a new AdOptionsView, index 0, adView and the icon id.
            MediaView iconView = (MediaView) AdViewUtils.addAdView(
                    (LinearLayout) activity.findViewById(R.id.ad_choices_container),
                    new AdOptionsView(activity, nativeAd, activity.nativeAdLayout), 0, adView, R.id.native_ad_icon);

            TextView titleView = (TextView) adView.findViewById(R.id.native_ad_title);
            MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView socialContextView = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView bodyView = (TextView) adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabelView = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
            MaterialButton callToActionView = (MaterialButton) adView.findViewById(R.id.native_ad_call_to_action);

            // 4 is View.INVISIBLE, used when bindAdTexts returns false, and 0 is View.VISIBLE.
            int visibility = !AdTextBinder.bindAdTexts(nativeAd, titleView, bodyView, socialContextView) ? 4 : 0;

            // The call-to-action button and the icon are appended to the returned list. All of
            // these become clickable areas of the ad once registered together with adView and
            // mediaView.
            ArrayList clickableViews = AdButtonBinder.bindAdControls(callToActionView, visibility, nativeAd, sponsoredLabelView, titleView);

            clickableViews.add(callToActionView);
            clickableViews.add(iconView);
            nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public NativeAdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }
}
