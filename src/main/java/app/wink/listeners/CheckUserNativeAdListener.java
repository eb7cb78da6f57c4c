/*
 * Shows a loaded native ad inside the check-user activity's nativeAdLayout. onAdLoaded runs only
 * for the NativeAd the activity currently holds. It inflates the ad layout into the container and
 * puts the AdChoices view in place. AdTextBinder and AdButtonBinder then bind the texts, the CTA
 * button and the sponsored label. Last, the SDK gets the view and its clickable parts. The other
 * callbacks do nothing, so a failed or clicked ad leaves the screen unchanged.
 */
package app.wink.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.qualaro.wink.CheckUserActivity;
import biz.qualaro.wink.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class CheckUserNativeAdListener implements NativeAdListener {

    public final CheckUserActivity activity;

    public CheckUserNativeAdListener(CheckUserActivity activity) {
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
        CheckUserActivity a = activity;
        NativeAd nativeAd = a.nativeAd;
        // A null field means no ad is pending. The comparison is by reference, so a different
        // NativeAd object is ignored even if it shows the same ad.
        if (nativeAd == null || nativeAd != ad) {
            // Only the ad this activity is waiting for gets shown
            return;
        }
        // Drops any earlier view registration on this ad, because registerViewForInteraction at
        // the end registers the new view.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(a);

        // attachToRoot is false, so the inflated view itself is returned and added on the next
        // line. Each accepted load adds one more child to nativeAdLayout.
        View adView = inflater.inflate(R.layout.item_native_ad,
                a.nativeAdLayout, false);
        a.nativeAdLayout.addView(adView);

        // The AdChoices container is looked up across the whole activity, not inside adView.
        LinearLayout adChoicesContainer = a.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(a, nativeAd, a.nativeAdLayout);
        // The returned view is cast to MediaView and used twice below: as the icon argument of
        // registerViewForInteraction and as one of the clickable views.
        MediaView adIconView = (MediaView) AdViewUtils.addAdView(adChoicesContainer, adOptionsView, 0, adView, R.id.native_ad_icon);

        // Wire up the Native Ad
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MaterialButton nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Text views
        boolean hasCallToAction = AdTextBinder.bindAdTexts(
                nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        int nativeAdViewStatus = hasCallToAction ? View.VISIBLE : View.INVISIBLE;

        // Buttons and labels
        ArrayList<View> clickableViews = AdButtonBinder.bindAdControls(
                nativeAdCallToAction, nativeAdViewStatus, nativeAd, sponsoredLabel, nativeAdTitle);

        // Register the Title, CTA button, and Icon as clickable
        clickableViews.add(nativeAdCallToAction);
        // The list ends up holding the title, the CTA button and the icon, in that order. The
        // media view is passed to the SDK separately and is not in the list.
        clickableViews.add(adIconView);

        // Register the ad view and clickable views
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, adIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
