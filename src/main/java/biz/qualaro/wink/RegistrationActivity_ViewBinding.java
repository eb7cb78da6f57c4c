/*
 * Assigns RegistrationActivity's ten annotated view fields from the given root view, each found by
 * id and checked against its field type. ButterKnife.bind finds this class by the activity name
 * plus the _ViewBinding suffix and runs the constructor, so all ten are set before onCreate
 * reaches its styling code.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

import butterknife.internal.Utils;

public class RegistrationActivity_ViewBinding implements Unbinder {
    /**
     * A missing id or a view of another class makes findRequiredViewAsType throw, naming the field
     * from the quoted string; the error surfaces from ButterKnife.bind in onCreate.
     */
    public RegistrationActivity_ViewBinding(RegistrationActivity registrationActivity, View view) {
        registrationActivity.codePicker = Utils.findRequiredViewAsType(view, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
        registrationActivity.agree = Utils.findRequiredViewAsType(view, R.id.checkbox_agree, "field 'agree'", CheckBox.class);
        // genderGroup and the activity's genderRadioGroupView end up pointing at the same
        // gender_radio_group view, one set here and the other by findViewById.
        registrationActivity.genderGroup = Utils.findRequiredViewAsType(view, R.id.gender_radio_group, "field 'genderGroup'", RadioGroup.class);
        registrationActivity.maleRadioButton = Utils.findRequiredViewAsType(view, R.id.male_radio_btn, "field 'maleRadioButton'", RadioButton.class);
        registrationActivity.femaleRadioButton = Utils.findRequiredViewAsType(view, R.id.female_radio_btn, "field 'femaleRadioButton'", RadioButton.class);
        registrationActivity.genderText = Utils.findRequiredViewAsType(view, R.id.gender_textview, "field 'genderText'", TextView.class);
        registrationActivity.preferredLanguage = Utils.findRequiredViewAsType(view, R.id.signup_input_language, "field 'preferredLanguage'", TextView.class);
        registrationActivity.btnSignUp = Utils.findRequiredViewAsType(view, R.id.btn_signup, "field 'btnSignUp'", Button.class);
        registrationActivity.chat = Utils.findRequiredViewAsType(view, R.id.chat, "field 'chat'", LinearLayout.class);
        registrationActivity.chatting = Utils.findRequiredViewAsType(view, R.id.chatting, "field 'chatting'", LottieAnimationView.class);
    }

    /**
     * Empty, so every field keeps pointing at its view after unbinding.
     */
    @Override
    public void unbind() {
    }
}
