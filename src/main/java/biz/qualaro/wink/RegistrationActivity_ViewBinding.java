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

import binding.ViewBinder;

public class RegistrationActivity_ViewBinding implements Unbinder {
    public RegistrationActivity_ViewBinding(RegistrationActivity registrationActivity, View view) {
        registrationActivity.codePicker = ViewBinder.findRequiredView(view, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
        registrationActivity.agree = ViewBinder.findRequiredView(view, R.id.checkbox_agree, "field 'agree'", CheckBox.class);
        registrationActivity.genderGroup = ViewBinder.findRequiredView(view, R.id.gender_radio_group, "field 'genderGroup'", RadioGroup.class);
        registrationActivity.maleRadioButton = ViewBinder.findRequiredView(view, R.id.male_radio_btn, "field 'maleRadioButton'", RadioButton.class);
        registrationActivity.femaleRadioButton = ViewBinder.findRequiredView(view, R.id.female_radio_btn, "field 'femaleRadioButton'", RadioButton.class);
        registrationActivity.genderText = ViewBinder.findRequiredView(view, R.id.gender_textview, "field 'genderText'", TextView.class);
        registrationActivity.preferredLanguage = ViewBinder.findRequiredView(view, R.id.signup_input_language, "field 'preferredLanguage'", TextView.class);
        registrationActivity.btnSignUp = ViewBinder.findRequiredView(view, R.id.btn_signup, "field 'btnSignUp'", Button.class);
        registrationActivity.chat = ViewBinder.findRequiredView(view, R.id.chat, "field 'chat'", LinearLayout.class);
        registrationActivity.chatting = ViewBinder.findRequiredView(view, R.id.chatting, "field 'chatting'", LottieAnimationView.class);
    }

    /**
     * Nothing is cleared, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
