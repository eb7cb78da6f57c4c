/*
 * Connects CreateGroupActivity's public view fields to the views of its layout, in the form
 * ButterKnife generates. The constructor looks up each view by id under the given root and assigns
 * it, and unbind has nothing to undo.
 */
package biz.qualaro.wink.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.hbb20.CountryCodePicker;

import butterknife.internal.Utils;

/**
 * Class "CreateGroupActivity" View Binding
 *
 */

public class CreateGroupActivity_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind creates this with the activity and its decor view. findRequiredViewAsType
     * throws IllegalStateException naming the quoted field when an id is missing or has another
     * view type, so a layout lacking any of these twelve ids fails at bind time.
     */
    public CreateGroupActivity_ViewBinding(CreateGroupActivity activity_, View view) {
        activity_.main = Utils.findRequiredViewAsType(view, R.id.main, "field 'main'", RelativeLayout.class);
        activity_.overlay = Utils.findRequiredViewAsType(view, R.id.overlay, "field 'overlay'", ScrollView.class);
        activity_.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", TextView.class);
        activity_.groupText = Utils.findRequiredViewAsType(view, R.id.group_text, "field 'groupText'", EditText.class);
        activity_.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", EditText.class);
        activity_.create = Utils.findRequiredViewAsType(view, R.id.create, "field 'create'", Button.class);
        activity_.codePicker = Utils.findRequiredViewAsType(view, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
        activity_.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", LottieAnimationView.class);
        activity_.RadioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'RadioGroup'", RadioGroup.class);
        activity_.privateRadioButton = Utils.findRequiredViewAsType(view, R.id.private_btn, "field 'privateRadioButton'", RadioButton.class);
        activity_.publicRadioButton = Utils.findRequiredViewAsType(view, R.id.public_btn, "field 'publicRadioButton'", RadioButton.class);
        activity_.nativeAdLayout = Utils.findRequiredViewAsType(view, R.id.native_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
    }

    /**
     * The activity's view fields stay assigned after this call; nothing here sets them back to
     * null.
     */
    @Override
    public void unbind() {
        // this binding keeps no reference to release
    }
}
