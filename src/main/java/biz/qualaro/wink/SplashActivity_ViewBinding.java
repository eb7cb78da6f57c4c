package biz.qualaro.wink;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

/**
 * Binds the update message, update button, internet notice and native ad container. A missing or
 * differently typed view makes binding throw.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.updateMessage = Utils.findRequiredViewAsType(source, R.id.update_message, "field 'updateMessage'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
    target.internet = Utils.findRequiredViewAsType(source, R.id.internet, "field 'internet'", TextView.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
  }
}
