/*
 * Assigns CheckUserActivity's twelve annotated view fields by looking up each id in the source
 * view as the declared type. Each lookup is required: a missing id or a view of another type makes
 * binding fail. The quoted text names the field in that failure message. The order of the
 * assignments does not matter, since each one is independent. unbind is empty, so the fields keep
 * their views after it is called.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.hbb20.CountryCodePicker;

import butterknife.internal.Utils;

public class CheckUserActivity_ViewBinding implements Unbinder {
  public CheckUserActivity_ViewBinding(CheckUserActivity target, View source) {
    // The layout id mobile maps to phoneInput, and the name difference matters when changing the
    // layout.
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'phoneInput'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailInput'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.game = Utils.findRequiredViewAsType(source, R.id.game, "field 'game'", LinearLayout.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", LinearLayout.class);
    target.gaming = Utils.findRequiredViewAsType(source, R.id.gaming, "field 'gaming'", LottieAnimationView.class);
    target.chatting = Utils.findRequiredViewAsType(source, R.id.chatting, "field 'chatting'", LottieAnimationView.class);
    // The id ccp maps to codePicker, which onCreate styles right after binding.
    target.codePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
    // The ad container is bound like the other fields even though the activity declares it
    // earlier.
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
  }
}
