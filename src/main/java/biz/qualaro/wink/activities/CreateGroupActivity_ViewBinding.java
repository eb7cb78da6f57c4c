/*
 * Fills each widget field of CreateGroupActivity from a root view that already holds its inflated
 * layout. Every view is looked up by id and cast to the field's declared type with the ButterKnife
 * required lookup, which fails when an id is missing. The assignments do not depend on one
 * another, so their order does not matter. unbind is empty, so the fields keep their views
 * afterwards.
 */
package biz.qualaro.wink.activities;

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
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    public CreateGroupActivity_ViewBinding(CreateGroupActivity createGroupActivity, View view) {
        createGroupActivity.main = Utils.findRequiredViewAsType(view, R.id.main, "field 'main'", RelativeLayout.class);
        createGroupActivity.overlay = Utils.findRequiredViewAsType(view, R.id.overlay, "field 'overlay'", ScrollView.class);
        createGroupActivity.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", TextView.class);
        createGroupActivity.groupText = Utils.findRequiredViewAsType(view, R.id.group_text, "field 'groupText'", EditText.class);
        createGroupActivity.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", EditText.class);
        createGroupActivity.create = Utils.findRequiredViewAsType(view, R.id.create, "field 'create'", Button.class);
        // The country picker is found under the id ccp, which does not match the field name.
        createGroupActivity.codePicker = Utils.findRequiredViewAsType(view, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
        createGroupActivity.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", LottieAnimationView.class);
        // The field is literally named RadioGroup, the same as the widget class it holds.
        createGroupActivity.RadioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'RadioGroup'", RadioGroup.class);
        createGroupActivity.privateRadioButton = Utils.findRequiredViewAsType(view, R.id.private_btn, "field 'privateRadioButton'", RadioButton.class);
        createGroupActivity.publicRadioButton = Utils.findRequiredViewAsType(view, R.id.public_btn, "field 'publicRadioButton'", RadioButton.class);
    }


    @Override
    public void unbind() {

    }
}
