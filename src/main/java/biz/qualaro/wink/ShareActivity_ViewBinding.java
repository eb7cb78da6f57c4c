/*
 * Copies the views of ShareActivity's inflated layout into that activity's bound fields.
 * ButterKnife.bind in ShareActivity finds this class by name and calls the constructor with the
 * decor view. Each lookup throws if its id is missing or the view has another type, so all eight
 * views must exist in the layout. ShareActivity obtains the toolbar and the vibrator itself.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.scanTitle = Utils.findRequiredViewAsType(source, R.id.scan_title, "field 'scanTitle'", TextView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  /**
   * Empty, so the fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
