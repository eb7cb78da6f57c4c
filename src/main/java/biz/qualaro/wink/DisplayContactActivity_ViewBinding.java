/*
 * Assigns only the five annotated fields of DisplayContactActivity from the source view. The
 * activity's inputs, labels and buttons are found with findViewById in its onCreate instead. Each
 * of these lookups fails if the id is missing or the view has another type, and unbind leaves the
 * fields set.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class DisplayContactActivity_ViewBinding implements Unbinder {
  public DisplayContactActivity_ViewBinding(DisplayContactActivity target, View source) {
    target.codePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
    target.shareWrapper = Utils.findRequiredViewAsType(source, R.id.share_wrapper, "field 'shareWrapper'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    // profilePhoto must be bound here before onCreate loads the stored image into it.
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
  }

  @Override
  public void unbind() {
  }
}
