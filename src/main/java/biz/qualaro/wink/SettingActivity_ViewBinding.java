/*
 * Fills SettingActivity's fifteen annotated view fields from the given root view in its
 * constructor, each by id with a type check. ButterKnife.bind in onCreate finds this class by name
 * and invokes the constructor, so the listeners attached right after binding get non-null views.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.Unbinder;

import com.facebook.ads.NativeAdLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * A missing id, or a view of another class, makes findRequiredViewAsType throw with the quoted
     * field name; main is typed LinearLayout, so main_body has to be one in the layout.
     */
    public SettingActivity_ViewBinding(SettingActivity settingActivity, View view) {
        settingActivity.main = Utils.findRequiredViewAsType(view, R.id.main_body, "field 'main'", LinearLayout.class);
        // belowMain has to be a ScrollView; SettingActivity colors it apart from main, giving it a
        // translucent color over a custom background.
        settingActivity.belowMain = Utils.findRequiredViewAsType(view, R.id.below_main, "field 'belowMain'", ScrollView.class);
        settingActivity.profilePhoto = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        settingActivity.theme = Utils.findRequiredViewAsType(view, R.id.theme, "field 'theme'", Switch.class);
        settingActivity.emailNotification = Utils.findRequiredViewAsType(view, R.id.email_notification, "field 'emailNotification'", Switch.class);
        settingActivity.profile = Utils.findRequiredViewAsType(view, R.id.profile, "field 'profile'", LinearLayout.class);
        settingActivity.changeBackground = Utils.findRequiredViewAsType(view, R.id.change_background, "field 'changeBackground'", LinearLayout.class);
        // Here clear is a LinearLayout row, unlike the TextView with the same id in
        // NotificationActivity's binding; each binding checks only against its own activity's
        // layout.
        settingActivity.clear = Utils.findRequiredViewAsType(view, R.id.clear, "field 'clear'", LinearLayout.class);
        settingActivity.share = Utils.findRequiredViewAsType(view, R.id.share, "field 'share'", LinearLayout.class);
        settingActivity.rate = Utils.findRequiredViewAsType(view, R.id.rate, "field 'rate'", LinearLayout.class);
        settingActivity.help = Utils.findRequiredViewAsType(view, R.id.help, "field 'help'", LinearLayout.class);
        settingActivity.soma = Utils.findRequiredViewAsType(view, R.id.soma, "field 'soma'", LinearLayout.class);
        settingActivity.idMusic = Utils.findRequiredViewAsType(view, R.id.id_music, "field 'idMusic'", LinearLayout.class);
        // Bound like any other view; the ad itself is requested later, in onResume.
        settingActivity.nativeAdLayout = Utils.findRequiredViewAsType(view, R.id.native_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
        settingActivity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
    }

    /**
     * Does nothing, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
