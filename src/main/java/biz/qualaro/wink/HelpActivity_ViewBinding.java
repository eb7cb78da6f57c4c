package biz.qualaro.wink;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the four annotated HelpActivity views by id. The toolbar and the WebView are looked up
 * separately in onCreate.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
