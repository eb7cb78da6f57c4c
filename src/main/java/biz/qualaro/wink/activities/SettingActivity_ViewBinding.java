/*
 * Fills SettingActivity's bound fields from its inflated layout. ButterKnife.bind in that activity
 * finds this class by name and passes in the decor view. Each of the fourteen lookups throws if
 * its id is missing or the view has another type, so every row, switch, container and the back
 * image must exist in activity_setting.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The main field is bound to the main_body id, not to an id named main.
    target.main = Utils.findRequiredViewAsType(source, R.id.main_body, "field 'main'", LinearLayout.class);
    // below_main must be a ScrollView, because SettingActivity recolours it as the layer over a
    // picked background.
    target.belowMain = Utils.findRequiredViewAsType(source, R.id.below_main, "field 'belowMain'", ScrollView.class);
    target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
    target.theme = Utils.findRequiredViewAsType(source, R.id.theme, "field 'theme'", Switch.class);
    target.emailNotification = Utils.findRequiredViewAsType(source, R.id.email_notification, "field 'emailNotification'", Switch.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", LinearLayout.class);
    target.changeBackground = Utils.findRequiredViewAsType(source, R.id.change_background, "field 'changeBackground'", LinearLayout.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", LinearLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", LinearLayout.class);
    target.advertise = Utils.findRequiredViewAsType(source, R.id.advertise, "field 'advertise'", LinearLayout.class);
    target.idMusic = Utils.findRequiredViewAsType(source, R.id.id_music, "field 'idMusic'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  /**
   * Empty, so the fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
