/*
 * Drives the sign-up screen. onCreate inflates the layout, binds and styles the views, and fills
 * the form either from the "user_prefs" store or from the launching intent. It then wires the
 * birthday picker, the sign-up button and a delayed username availability check. Each edit of the
 * username field cancels usernameCheckTask on delayHandler and posts it again, so the server
 * request is sent only once typing pauses. The birthday, sign-up and username-result listeners are
 * all handed this activity and work through its public fields, and goToVerification closes this
 * screen while starting the verification and ads screens with the same "Registration" type extra.
 */
package biz.qualaro.wink.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.core.common.handlers.BirthdayClickListener;
import app.core.common.handlers.DateSetListener;
import app.core.common.handlers.SignUpClickListener;
import app.core.common.handlers.UsernameCheckErrorListener;
import app.core.common.handlers.UsernameCheckRequest;
import app.core.common.handlers.UsernameCheckSuccessListener;

import app.core.common.util.AppFonts;
import app.core.common.util.KeyboardUtils;

import b.b.c.i_2;

import b.v.a_2;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

import e.b.b.o;
import e.b.b.u;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * All state lives in public fields, and every listener built here is handed this activity rather
 * than separate values, so those classes can reach any of it.
 */
public class RegistrationActivity extends i_2 {

    public TextView titleText;
    public RadioGroup genderRadioGroup;
    public DatePickerDialog datePickerDialog;
    public EditText userNameInput, firstNameInput, lastNameInput,
            emailInput, mobileInput, birthdayInput;

    @BindView(R.id.chat)
    public LinearLayout chat;

    @BindView(R.id.chatting)
    public LottieAnimationView chatting;

    public TextView userNameLabel;

    public String timestamp, language, countryCode, verifyFlag;
    @BindView(R.id.btn_signup)
    public Button btnSignUp;
    /**
     * Milliseconds between the last keystroke in the username field and the posted check;
     * usernameCheckTask also subtracts 500 from it in its run-time test.
     */
    public long usernameCheckDelay = 1000;
    /**
     * Wall-clock time of the latest non-empty username edit, written in afterTextChanged and read
     * by usernameCheckTask to judge whether typing has paused.
     */
    public long lastTypeTime = 0;
    /**
     * Created while the activity is constructed, so it is tied to that thread's looper and the
     * posted username check runs on the UI thread, where it may touch views.
     */
    public Handler delayHandler = new Handler();
    public SharedPreferences userPrefs;
    public static final int defaultValue = 0;
    public o requestQueue;
    public String enteredUserName, enteredFirstName, enteredLanguage, enteredLastName, enteredEmail, enteredMobile;
    public String enteredBirthday, enteredGender, enteredCountry;
    @BindView(R.id.ccp)
    public CountryCodePicker codePicker;
    @BindView(R.id.checkbox_agree)
    public CheckBox agree;
    @BindView(R.id.gender_radio_group)
    public RadioGroup genderGroup;
    @BindView(R.id.male_radio_btn)
    public RadioButton maleRadioButton;
    @BindView(R.id.female_radio_btn)
    public RadioButton femaleRadioButton;
    @BindView(R.id.gender_textview)
    public TextView genderText;
    @BindView(R.id.signup_input_language)
    public TextView preferredLanguage;
    public String userName, firstName, lastName, mobile, email, dateOfBirth, gender, deviceLanguage;

    /**
     * finish() only schedules this activity's end, so both launches still happen: the verification
     * screen is started first and the ads screen second, each with type "Registration".
     */
    public final void goToVerification() {
        Intent toVerification = new Intent(RegistrationActivity.this, VerificationActivity.class);
        toVerification.putExtra("type", "Registration");
        startActivity(toVerification);
        finish();

        Intent toAds = new Intent(RegistrationActivity.this, GoogleAdsActivity.class);
        toAds.putExtra("type", "Registration");
        startActivity(toAds);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Must follow setContentView: it fills the @BindView fields from the inflated window
        // through RegistrationActivity_ViewBinding, and the styling below dereferences those
        // fields.
        ButterKnife.bind(this, getWindow().getDecorView());

        chatting.setAnimation("chat.json");
        chatting.h();

        requestQueue = a_2.E(this);

        // The regular face goes on the title, inputs, radio buttons and checkbox; the bold face is
        // kept for the sign-up button and the language label.
        Typeface face = Typeface.createFromAsset(getAssets(), AppFonts.regularFont);
        Typeface buttonFace = Typeface.createFromAsset(getAssets(), AppFonts.boldFont);

        String dateString = DateFormat.getDateTimeInstance().format(new Date());

        // These views carry no @BindView annotation, so they are looked up by hand here.
        titleText = findViewById(R.id.title);

        userNameLabel = findViewById(R.id.label_user_name);
        userNameInput = findViewById(R.id.signup_user_name);

        firstNameInput = findViewById(R.id.signup_first_name);
        lastNameInput = findViewById(R.id.signup_last_name);

        emailInput = findViewById(R.id.signup_input_email);
        mobileInput = findViewById(R.id.signup_input_mobile);

        birthdayInput = findViewById(R.id.signup_input_bday);
        titleText.setTypeface(face);
        maleRadioButton.setTypeface(face);
        femaleRadioButton.setTypeface(face);
        agree.setTypeface(face);
        codePicker.setTypeFace(face);
        codePicker.setDialogBackgroundColor(getResources().getColor(R.color.white));
        firstNameInput.setTypeface(face);
        lastNameInput.setTypeface(face);
        emailInput.setTypeface(face);
        mobileInput.setTypeface(face);
        birthdayInput.setTypeface(face);
        birthdayInput.setTypeface(face);
        maleRadioButton.setTypeface(face);
        femaleRadioButton.setTypeface(face);

        btnSignUp.setTypeface(buttonFace);
        preferredLanguage.setTypeface(buttonFace);

        // get default device language
        deviceLanguage = Locale.getDefault().getDisplayLanguage();

        // Shows the device's display language in lower case, e.g. a display name of "English"
        // becomes "english"; the prefill branch below may replace it with the saved language.
        preferredLanguage.setText(deviceLanguage.toLowerCase());

        // get shared preferences

        SharedPreferences userPrefs = getSharedPreferences("user_prefs", MODE_PRIVATE);

        // Every key defaults to null, so an empty store leaves these fields null and the branch
        // below decides what to fill in.
        firstName = userPrefs.getString("firstName", null);
        lastName = userPrefs.getString("lastName", null);
        userName = userPrefs.getString("userName", null);
        mobile = userPrefs.getString("accountMobile", null);
        countryCode = userPrefs.getString("accountCCode", null);
        dateOfBirth = userPrefs.getString("accountDob", null);
        email = userPrefs.getString("accountEmail", null);
        language = userPrefs.getString("accountLanguage", null);
        gender = userPrefs.getString("accountGender", null);
        String country = userPrefs.getString("accountCountry", null);
        verifyFlag = userPrefs.getString("accountVerify", null);

        // Three cases: a saved non-empty userName skips both branches; no saved firstName takes
        // mobile, country code and verify flag from the intent; a saved firstName prefills and
        // locks the form, leaving only the username editable.
        if (userName == null || userName.isEmpty()) {
            if (firstName == null) {
                // get data from intent
                mobile = getIntent().getStringExtra("phone");
                countryCode = getIntent().getStringExtra("countryCode");
                verifyFlag = getIntent().getStringExtra("verify");
            }
            else {
                firstNameInput.setEnabled(false);
                lastNameInput.setEnabled(false);
                firstNameInput.setText(firstName);
                lastNameInput.setText(lastName);
                userNameInput.setEnabled(true);
                userNameInput.setFocusable(true);
                emailInput.setText(email);
                emailInput.setEnabled(false);
                preferredLanguage.setText(language);
                preferredLanguage.setEnabled(false);
                mobileInput.setText(mobile);
                mobileInput.setEnabled(false);
                birthdayInput.setText(dateOfBirth);
                birthdayInput.setEnabled(false);

                // Any stored value other than "female", compared without case, selects the male
                // button.
                if (gender.equalsIgnoreCase("female")) {
                    femaleRadioButton.setChecked(true);
                } else {
                    maleRadioButton.setChecked(true);
                }

                codePicker.setEnabled(false);
                femaleRadioButton.setEnabled(false);
                maleRadioButton.setEnabled(false);
            }
        }

        // set mobile and country from shared prefs/Intents
        codePicker.setCountryForPhoneCode(Integer.parseInt(countryCode));
        // The line above turns the stored or intent country code into an int, so "44" sets the
        // picker to phone code 44; the mobile number is then shown whichever source supplied it.
        mobileInput.setText(mobile);

        genderRadioGroup = findViewById(R.id.gender_radio_group);

        Calendar calendar = Calendar.getInstance();

        // The dialog opens on today's date and reports the chosen date to DateSetListener, which
        // receives this activity.
        datePickerDialog = new DatePickerDialog(RegistrationActivity.this, new DateSetListener(RegistrationActivity.this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Changing the calendar after the dialog is built leaves its initial date alone but caps
        // selectable dates at eight years before now; for a current year Y the latest pickable
        // year is Y minus 8.
        calendar.add(Calendar.YEAR, -8);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // add click listener
        birthdayInput.setOnClickListener(new BirthdayClickListener(RegistrationActivity.this));
        // Sign-up handling lives in SignUpClickListener, which is given this activity.
        btnSignUp.setOnClickListener(new SignUpClickListener(RegistrationActivity.this));

        // on change listener
        userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit cancels a pending check; removeCallbacks matches by identity, which
                // works because usernameCheckTask is one final instance.
                delayHandler.removeCallbacks(usernameCheckTask);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty field schedules a new check, so clearing the field cancels the
                // pending one and posts nothing.
                if (s.length() > 0) {
                    // typing
                    lastTypeTime = System.currentTimeMillis();
                    // Example: a keystroke at 10,000 ms posts the check for 11,000 ms; another at
                    // 10,400 ms removes it and posts one for 11,400 ms.
                    delayHandler.postDelayed(usernameCheckTask, usernameCheckDelay);
                }
            }
        });

        // timestamp holds the creation moment in the default locale's date-time format, taken from
        // dateString computed earlier.
        timestamp = dateString;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");

        Calendar.getInstance().getTime();

        String defaultFontPath = AppFonts.defaultFont;

    }

    /**
     * One final instance, so the text watcher can cancel it with removeCallbacks before posting it
     * again.
     */
    public final Runnable usernameCheckTask = new Runnable() {
        @Override
        public void run() {
            // Goes ahead only if at least 500 ms have passed since the last keystroke; a keystroke
            // at 10,000 ms runs the check at 11,000 ms, which exceeds 10,500.
            if (System.currentTimeMillis() > (lastTypeTime + usernameCheckDelay - 500)) {

                // The checking text and keyboard hiding come before the length test, so the
                // short-name branch below has to hide the label again.
                userNameLabel.setVisibility(View.VISIBLE);
                userNameLabel.setText(R.string.checking_username);
                KeyboardUtils.hideKeyboard(RegistrationActivity.this);

                // Fewer than three characters after trimming, e.g. "ab " (length 2), hides the
                // sign-up button and label and sets an error instead of contacting the server;
                // "abc" is long enough.
                if (userNameInput.getText().toString().trim().length() < 3) {
                    btnSignUp.setVisibility(View.INVISIBLE);
                    userNameLabel.setVisibility(View.INVISIBLE);
                    userNameInput.setError(getString(R.string.username_must_have_more_than_5));
                } else {

                    // set before the username request is sent
                    u.a = true;

                    // go to check the server for availability
                    String USERNAME_CHECK_URL = "https://api.example/app/username_check.php";

                    // The request carries the trimmed username and hands this activity to both the
                    // success and the error listener.
                    UsernameCheckRequest usernameCheckRequest = new UsernameCheckRequest(
                            RegistrationActivity.this,
                            1, // request method
                            USERNAME_CHECK_URL,
                            new UsernameCheckSuccessListener(
                                    RegistrationActivity.this
                            ),
                            new UsernameCheckErrorListener(
                                    RegistrationActivity.this
                            ),
                            userNameInput.getText().toString().trim()
                    );

                    requestQueue.a(usernameCheckRequest);

                    // Clears any earlier short-name error once a request has been submitted; the
                    // outcome is left to the listeners.
                    userNameInput.setError(null);
                }
            }
        }
    };



    /**
     * The view argument does not affect the call; the keyboard is hidden for this activity as a
     * whole.
     */
    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(RegistrationActivity.this);
    }

    /**
     * Adds nothing beyond the framework's resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
