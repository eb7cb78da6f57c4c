/*
 * Handles two buttons on the registration screen: kind 0 opens the birth-date picker, and any
 * other kind validates the form and submits it. Validation stops at the first problem and reports
 * only that one, checking in this order: terms checkbox, gender, mobile number, email format,
 * first name, last name, email, birthday, language. Along the way it copies the inputs into
 * activity fields, which the request and RegistrationResponseHandler then read. Once every check
 * passes, it swaps the sign-up button for a progress view and queues a RegistrationRequest through
 * VolleySingleton.
 */
package app.wink.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.RegistrationActivity;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.VolleySingleton;

public final class RegistrationClickListener implements View.OnClickListener {
    public final RegistrationActivity activity;
    /**
     * A value of 0 shows the date picker; every other value runs the registration branch.
     */
    public final int kind;

    public RegistrationClickListener(RegistrationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.birthDatePicker.show();
                return;
            default:
                // Checked before any input is read, so an unticked box leaves every activity field
                // unchanged.
                if (!activity.agree.isChecked()) {
                    Toast.makeText(activity.getApplicationContext(), R.string.agree_to_terms, Toast.LENGTH_SHORT).show();
                } else if (activity.genderGroup.getCheckedRadioButtonId() == -1) {
                    // Marks a missing gender by colouring its label red. The else branch resets
                    // the label to black once a choice exists.
                    activity.genderText.setTextColor(Color.RED);
                } else {
                    activity.genderText.setTextColor(Color.BLACK);
                    EditText emailField;
                    String errorMessage;
                    // Copies the inputs into the activity before validating, so these fields hold
                    // the last attempted values even when a later check fails.
                    activity.countryCode = activity.codePicker.getSelectedCountryCode();
                    activity.countryName = activity.codePicker.getSelectedCountryName();
                    activity.appName = "wink";
                    activity.verify = "unverified";
                    activity.firstName = activity.firstNameInput.getText().toString();
                    activity.lastName = activity.lastNameInput.getText().toString();
                    activity.email = activity.emailInput.getText().toString();
                    activity.mobile = activity.mobileInput.getText().toString();
                    activity.birthday = activity.birthdayInput.getText().toString();
                    activity.language = activity.preferredLanguage.getText().toString();
                    // Length is checked on the raw text before non-digits are stripped, so
                    // "123-4567" (8 characters) passes here even though only 7 digits remain.
                    if (TextUtils.isEmpty(activity.mobile) || activity.mobile.equalsIgnoreCase("") || (activity.mobile.length() < 8) || activity.mobile.equals(null)) {
                        emailField = activity.mobileInput;
                        errorMessage = activity.getString(R.string.empty_phone_number);
                    } else {
                        activity.mobile = activity.mobile.replaceAll("[^0-9]", "");
                        // Drop a single leading zero, but keep "00" international prefixes
                        if (activity.mobile.startsWith("0") && !activity.mobile.startsWith("00")) {
                            // Example: "0712345678" becomes "712345678".
                            activity.mobile = activity.mobile.substring(1);
                        }
                        // Writes the cleaned number back into the input so the user sees the value
                        // that will be sent.
                        activity.mobileInput.setText(activity.mobile);
                        String verifyInput = activity.emailInput.getText().toString();
                        Pattern mobilePattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                        Matcher mMatch = mobilePattern.matcher(verifyInput);
                        if (!mMatch.matches()) {
                            activity.emailInput.setError(activity.getResources().getString(R.string.invalid_email));
                        }
                        if (!mMatch.matches()) {
                            emailField = activity.emailInput;
                            errorMessage = activity.getString(R.string.invalid_email);
                        } else if (TextUtils.isEmpty(activity.firstName)) {
                            emailField = activity.firstNameInput;
                            errorMessage = activity.getString(R.string.did_not_enter_first);
                        } else if (TextUtils.isEmpty(activity.lastName)) {
                            emailField = activity.lastNameInput;
                            errorMessage = activity.getString(R.string.did_not_enter_last);
                        } else if (TextUtils.isEmpty(activity.email)) {
                            emailField = activity.emailInput;
                            errorMessage = activity.getString(R.string.did_not_enter_email);
                        } else if (TextUtils.isEmpty(activity.birthday)) {
                            emailField = activity.birthdayInput;
                            errorMessage = activity.getString(R.string.did_not_enter_bday);
                        } else if (TextUtils.isEmpty(activity.language)) {
                            activity.preferredLanguage.setError(activity.getString(R.string.did_not_enter_language));
                            return;
                        } else {
                            // Reads genderRadioGroupView, and any choice other than the female
                            // button is sent as Male.
                            String userGender = activity.genderRadioGroupView.getCheckedRadioButtonId() == R.id.female_radio_btn ? "Female" : "Male";
                            SecureRandom rand = new SecureRandom();
                            // nextInt(10000) gives a value from 0 to 9999, and %04d pads it to
                            // four digits, so 42 becomes "0042".
                            String randomInt = String.format("%04d", rand.nextInt(10000));
                            // Shows progress and hides sign-up; RegistrationResponseHandler brings
                            // the button back on an error reply, an unreadable reply or a failed
                            // request.
                            activity.chat.setVisibility(View.VISIBLE);
                            activity.btnSignUp.setVisibility(View.GONE);
                            // Names, email and birthday are re-read from the inputs, mobile is the
                            // cleaned value, and the rest come from activity fields.
                            RegistrationRequest registrationReq = new RegistrationRequest(activity,
                                    1,
                                    "https://www.service.example/app/register.php",
                                    new RegistrationResponseHandler(activity, 0), new RegistrationResponseHandler(activity, 1),
                                    activity.firstNameInput.getText().toString(), activity.lastNameInput.getText().toString(), activity.emailInput.getText().toString(),
                                    activity.mobile,
                                    userGender,
                                    activity.birthdayInput.getText().toString(),
                                    activity.timestamp,
                                    activity.verify,
                                    activity.language,
                                    activity.countryName,
                                    activity.countryCode,
                                    randomInt, activity.appName);
                            VolleySingleton.getRequestQueue(activity).add(registrationReq);
                            return;
                        }
                    }
                    // Reached only after a validation failure, where the failing branch above has
                    // already chosen the field and the message to show.
                    emailField.setError(errorMessage);
                }
                return;
        }
    }
}
