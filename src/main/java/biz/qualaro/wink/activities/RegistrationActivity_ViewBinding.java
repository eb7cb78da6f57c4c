/*
 * Connects the ten @BindView fields of RegistrationActivity to views found under a given root, and
 * later releases them. The constructor looks up each id in source and casts the view to the
 * field's type, and unbind drops the stored target before nulling those same ten fields.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  /**
   * Each lookup throws if the id is absent from source or has another type, quoting the field
   * description in the message; a failure leaves the later fields in this list unassigned.
   */
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;
    target.codePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'agree'", CheckBox.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.gender_radio_group, "field 'genderGroup'", RadioGroup.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.male_radio_btn, "field 'maleRadioButton'", RadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.female_radio_btn, "field 'femaleRadioButton'", RadioButton.class);
    target.genderText = Utils.findRequiredViewAsType(source, R.id.gender_textview, "field 'genderText'", TextView.class);
    target.preferredLanguage = Utils.findRequiredViewAsType(source, R.id.signup_input_language, "field 'preferredLanguage'", TextView.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'btnSignUp'", Button.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", LinearLayout.class);
    target.chatting = Utils.findRequiredViewAsType(source, R.id.chatting, "field 'chatting'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the stored one first makes a second call return at the
    // null check without touching the activity again.
    RegistrationActivity target = this.target;
    if (target == null) return;
    this.target = null;
    target.codePicker = null;
    target.agree = null;
    target.genderGroup = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.genderText = null;
    target.preferredLanguage = null;
    target.btnSignUp = null;
    target.chat = null;
    target.chatting = null;
  }
}
