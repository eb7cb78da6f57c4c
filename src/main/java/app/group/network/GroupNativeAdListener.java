/*
 * Shows a native ad in CreateGroupActivity once the ad it holds has loaded. onAdLoaded inflates
 * the ad layout into nativeAdLayout, binds the title, body, social context, sponsored label and
 * call-to-action, and registers the clickable views with the ad. Every other callback does
 * nothing.
 */
package app.group.network;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;
import biz.qualaro.wink.group.CreateGroupActivity;

import app.wink.listeners.AdButtonBinder;
import app.wink.listeners.AdTextBinder;
import app.wink.listeners.AdViewUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class GroupNativeAdListener implements NativeAdListener {

  public final CreateGroupActivity activity;

  public GroupNativeAdListener(CreateGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMediaDownloaded(Ad ad) {

  }

  /**
   * Nothing is shown on a load error; the ad container keeps its current state.
   */
  @Override
  public void onError(Ad ad, AdError error) {

  }

  @Override
  public void onAdLoaded(Ad ad) {
    NativeAd nativeAd = activity.nativeAd;
    // Ads other than the one in activity.nativeAd are ignored, and so is every ad while that field
    // is null.
    if (nativeAd != null && nativeAd == ad) {
      // Inflate Native Ad into Container
      nativeAd.unregisterView();
      // attachToRoot is false so the layout's parameters come from nativeAdLayout while addView
      // attaches it.
      View adView = LayoutInflater.from(activity).inflate(R.layout.item_native_ad, activity.nativeAdLayout, false);
      activity.nativeAdLayout.addView(adView);
      activity.nativeAdLayout.setVisibility(View.VISIBLE);
      // The MediaView returned here serves as the ad icon below.
      MediaView adIcon = (MediaView) AdViewUtils.addAdView((LinearLayout) activity.findViewById(R.id.ad_choices_container),
          new AdOptionsView(activity, nativeAd, activity.nativeAdLayout), 0, adView, R.id.native_ad_icon);
      TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
      MediaView adMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
      TextView adSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
      TextView adBody = (TextView) adView.findViewById(R.id.native_ad_body);
      TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
      MaterialButton callToAction = (MaterialButton) adView.findViewById(R.id.native_ad_call_to_action);
      // INVISIBLE is passed when bindAdTexts returns false and VISIBLE otherwise.
      ArrayList clickableViews = AdButtonBinder.bindAdControls(callToAction,
          !AdTextBinder.bindAdTexts(nativeAd, adTitle, adBody, adSocialContext) ? View.INVISIBLE : View.VISIBLE,
          nativeAd, sponsoredLabel, adTitle);
      // The call-to-action button and icon are added to the list bindAdControls returns, so they
      // respond to clicks as well.
      clickableViews.add(callToAction);
      clickableViews.add(adIcon);
      nativeAd.registerViewForInteraction(adView, adMedia, adIcon, clickableViews);
    }
  }

  @Override
  public void onAdClicked(Ad ad) {

  }

  @Override
  public void onLoggingImpression(Ad ad) {

  }



}
