/*
 * Connects Ad_Interstitial's gaming field to the Lottie view with id gaming in the given source
 * view. unbind leaves that field set.
 */
package biz.qualaro.wink;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public class Ad_Interstitial_ViewBinding implements Unbinder {
  public Ad_Interstitial_ViewBinding(Ad_Interstitial target, View source) {
    // The quoted field name labels the error if the view is missing or has another type.
    target.gaming = Utils.findRequiredViewAsType(source, R.id.gaming, "field 'gaming'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
  }
}
