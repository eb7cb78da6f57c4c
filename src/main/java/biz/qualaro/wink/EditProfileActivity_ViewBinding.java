/*
 * Fills EditProfileActivity's view fields from an already inflated layout by looking up each id
 * under source and casting the found view to the field's declared type. The constructor has to run
 * after the activity's content view exists and before any code reads these fields, since until
 * then every one of them is still null.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing Unbinder lets the binding step hand this object back as a handle; it keeps no
 * reference to target or source after construction.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if its id is missing under source or the view is not of the requested
   * class, so a layout lacking any one of these ids fails here rather than later.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    // The assignments are independent of each other, so their order can change freely.
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
    // editPhoto gets the same view class as profilePhoto, so both accept the same image-loading
    // calls.
    target.editPhoto = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'editPhoto'", CircleImageView.class);
    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", ImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
    target.mainBody = Utils.findRequiredViewAsType(source, R.id.main_body, "field 'mainBody'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.verificationStatus = Utils.findRequiredViewAsType(source, R.id.verification_status, "field 'verificationStatus'", TextView.class);
    target.phoneTitle = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phoneTitle'", TextView.class);
    target.walletTitle = Utils.findRequiredViewAsType(source, R.id.wallet_title, "field 'walletTitle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // checkboxAgree is typed as TextView, so any TextView subclass in the layout passes the cast,
    // but only TextView methods are reachable through the field.
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", TextView.class);
    target.nextMove = Utils.findRequiredViewAsType(source, R.id.next_move, "field 'nextMove'", Button.class);
    // The ad view is only located here; loading an ad into it is left to the activity.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.removeAds = Utils.findRequiredViewAsType(source, R.id.remove_ads, "field 'removeAds'", TextView.class);
    // back is bound even though onCreate hides it at once. The layout must still contain R.id.back
    // or binding fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  /**
   * The body is empty, so the activity's fields still point at their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
