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

import binding.ViewFinder;

public class CheckUserActivity_ViewBinding implements Unbinder {
  public CheckUserActivity_ViewBinding(CheckUserActivity target, View source) {
    target.phoneInput = ViewFinder.findView(source, R.id.mobile, "field 'phoneInput'", EditText.class);
    target.emailInput = ViewFinder.findView(source, R.id.email, "field 'emailInput'", EditText.class);
    target.check = ViewFinder.findView(source, R.id.check, "field 'check'", Button.class);
    target.title = ViewFinder.findView(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = ViewFinder.findView(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.timer = ViewFinder.findView(source, R.id.timer, "field 'timer'", TextView.class);
    target.game = ViewFinder.findView(source, R.id.game, "field 'game'", LinearLayout.class);
    target.chat = ViewFinder.findView(source, R.id.chat, "field 'chat'", LinearLayout.class);
    target.gaming = ViewFinder.findView(source, R.id.gaming, "field 'gaming'", LottieAnimationView.class);
    target.chatting = ViewFinder.findView(source, R.id.chatting, "field 'chatting'", LottieAnimationView.class);
    target.codePicker = ViewFinder.findView(source, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
    target.nativeAdLayout = ViewFinder.findView(source, R.id.native_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
  }
}
