/*
 * Shows a loaded native ad inside the settings activity's nativeAdLayout and makes that container
 * visible. onAdLoaded runs only for the NativeAd the activity holds. It inflates the ad layout,
 * places the AdChoices view, and fills the texts with AdTextBinder. AdButtonBinder then fills the
 * CTA button and sponsored label, and the SDK registers the view and its clickable parts. The
 * other callbacks do nothing.
 */
package app.wink.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;
import biz.qualaro.wink.SettingActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class SettingNativeAdListener implements NativeAdListener {

    public final SettingActivity activity;

    public SettingNativeAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        SettingActivity a = activity;
        NativeAd nativeAd = a.nativeAd;
        // A null field means no ad is pending. The comparison is by reference, so any other
        // NativeAd object is ignored.
        if (nativeAd == null || nativeAd != ad) {
            // Only the ad this activity is waiting for gets shown
            return;
        }
        // Clears any earlier registration on this ad before the new view is registered at the end.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(a);

        // attachToRoot is false, so the returned view is the ad view itself, and it is added on
        // the next line. Each accepted load adds another child.
        View model = inflater.inflate(R.layout.item_native_ad,
                a.nativeAdLayout, false);
        a.nativeAdLayout.addView(model);
        // The container is made visible only on this path, so errors leave it in whatever state
        // the activity set.
        a.nativeAdLayout.setVisibility(View.VISIBLE);

        // The AdChoices container is found across the whole activity, not inside the inflated
        // view.
        LinearLayout adChoicesContainer = a.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(a, nativeAd, a.nativeAdLayout);
        // The result is cast to MediaView and used both as the icon passed to
        // registerViewForInteraction and as a clickable view.
        MediaView adIconView = (MediaView) AdViewUtils.addAdView(adChoicesContainer, adOptionsView, 0, model, R.id.native_ad_icon);

        // Wire up the Native Ad
        TextView nativeAdTitle = model.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = model.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = model.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = model.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = model.findViewById(R.id.native_ad_sponsored_label);
        MaterialButton nativeAdCallToAction = model.findViewById(R.id.native_ad_call_to_action);

        // Text views
        boolean hasCallToAction = AdTextBinder.bindAdTexts(
                nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext);
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action,
        // where GONE would collapse it.
        int nativeAdViewStatus = hasCallToAction ? View.VISIBLE : View.INVISIBLE;

        // Buttons and labels
        ArrayList<View> clickableViews = AdButtonBinder.bindAdControls(
                nativeAdCallToAction, nativeAdViewStatus, nativeAd, sponsoredLabel, nativeAdTitle);

        // Register the Title, CTA button, and Icon as clickable
        clickableViews.add(nativeAdCallToAction);
        // Clickable views are the title, the CTA button and the icon, in that order. The media
        // view is passed to the SDK on its own.
        clickableViews.add(adIconView);

        // Register the ad view and clickable views
        nativeAd.registerViewForInteraction(
                model, nativeAdMedia, adIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
