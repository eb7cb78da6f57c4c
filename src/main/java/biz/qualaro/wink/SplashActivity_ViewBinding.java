package biz.qualaro.wink;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the update message, update button and internet notice. A missing or differently typed view
 * makes binding throw.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.updateMessage = Utils.findRequiredViewAsType(source, R.id.update_message, "field 'updateMessage'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
    target.internet = Utils.findRequiredViewAsType(source, R.id.internet, "field 'internet'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
