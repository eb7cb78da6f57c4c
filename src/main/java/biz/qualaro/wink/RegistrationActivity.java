/*
 * Sets up the sign-up form. It binds and styles the views, then pre-fills the country picker and
 * the mobile field from the phone number and country code in the launching intent. It also
 * prepares a birthday date picker limited to dates at least eight years back. Clicks on the
 * birthday field and the sign-up button go to RegistrationClickListener, told apart by 0 and 1,
 * and the picked date goes to BirthdatePickerListener; both are handed the activity and can reach
 * its public fields. Of the public String fields, onCreate itself assigns only phone, countryCode,
 * verify and timestamp.
 */
package biz.qualaro.wink;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

import androidx.appcompat.app.AppCompatActivity;
import app.wink.listeners.BirthdatePickerListener;
import app.wink.listeners.RegistrationClickListener;
import app.wink.AppConfig;
import app.wink.KeyboardUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegistrationActivity extends AppCompatActivity {

    public String firstName, lastName, timestamp, email, birthday, gender, language, mobile, fullName, phone,
            countryCode, verify, countryName, appName;

    /**
     * Built once in onCreate with its maximum date already set, and kept as a field so it can be
     * shown later.
     */
    public DatePickerDialog birthDatePicker;

    public static final int DEFAULT_VALUE = 0;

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

    @BindView(R.id.btn_signup)
    public Button btnSignUp;

    @BindView(R.id.chat)
    public LinearLayout chat;

    @BindView(R.id.chatting)
    public LottieAnimationView chatting;

    /**
     * Assigned with findViewById in onCreate after setContentView; until then they are null.
     */
    public TextView titleText, appTitleText;
    public EditText firstNameInput, lastNameInput, emailInput, mobileInput, birthdayInput;
    public RadioGroup genderRadioGroupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        // Has to follow setContentView, since binding looks views up in the inflated decor view.
        ButterKnife.bind(this, getWindow().getDecorView());

        chatting.setAnimation("chat.json");
        chatting.playAnimation();

        // Loaded once from the asset paths in AppConfig: primary goes on the title, radio buttons,
        // checkbox, picker and inputs; tertiary goes on the app title, the sign-up button and the
        // language label.
        Typeface fontPrimary = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        Typeface fontTertiary = Typeface.createFromAsset(getAssets(), AppConfig.tertiaryFontPath);

        // Current date-time in the device's default format, assigned to timestamp at the end of
        // onCreate.
        String date = DateFormat.getDateTimeInstance().format(new Date());

        titleText = (TextView) findViewById(R.id.title);
        appTitleText = (TextView) findViewById(R.id.app_title);


        firstNameInput = (EditText) findViewById(R.id.signup_first_name);
        lastNameInput = (EditText) findViewById(R.id.signup_last_name);
        emailInput = (EditText) findViewById(R.id.signup_input_email);
        mobileInput = (EditText) findViewById(R.id.signup_input_mobile);
        birthdayInput = (EditText) findViewById(R.id.signup_input_bday);

        titleText.setTypeface(fontPrimary);
        appTitleText.setTypeface(fontTertiary);

        maleRadioButton.setTypeface(fontPrimary);
        femaleRadioButton.setTypeface(fontPrimary);

        agree.setTypeface(fontPrimary);

        codePicker.setTypeFace(fontPrimary);
        codePicker.setDialogBackgroundColor(getResources().getColor(R.color.white));

        firstNameInput.setTypeface(fontPrimary);
        lastNameInput.setTypeface(fontPrimary);
        emailInput.setTypeface(fontPrimary);
        mobileInput.setTypeface(fontPrimary);
        birthdayInput.setTypeface(fontPrimary);

        birthdayInput.setTypeface(fontPrimary);
        btnSignUp.setTypeface(fontTertiary);

        preferredLanguage.setTypeface(fontTertiary);
        // The display name of the device locale's language, lowercased before it is shown; an
        // English locale gives "english".
        String language = Locale.getDefault().getDisplayLanguage();

        preferredLanguage.setText(language.toLowerCase());

        // All three come from the launching intent; countryCode has to be a numeric string,
        // because Integer.parseInt below throws on null or non-digits, while "44", for example,
        // parses to 44 and selects the country for that calling code.
        phone = getIntent().getStringExtra("phone");
        countryCode = getIntent().getStringExtra("countryCode");
        verify = getIntent().getStringExtra("verify");

        codePicker.setCountryForPhoneCode(Integer.parseInt(countryCode));

        mobileInput.setText(phone);

        genderRadioGroupView  = (RadioGroup) findViewById(R.id.gender_radio_group);


        // The dialog is built from c before c is shifted, so it opens on today while only the
        // maximum moves back; a day in year Y gives a limit of the same day in year Y minus 8.
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        final Calendar c = Calendar.getInstance();
        birthDatePicker = new DatePickerDialog(this, new BirthdatePickerListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Birth dates must be at least 8 years in the past
        c.add(Calendar.YEAR, -8);
        birthDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());

        birthDatePicker.getDatePicker().setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // The integer tells the shared listener which view was clicked: 0 for the birthday field,
        // 1 for the sign-up button.
        birthdayInput.setOnClickListener(new RegistrationClickListener(this, 0));
        btnSignUp.setOnClickListener(new RegistrationClickListener(this, 1));

        timestamp = date;

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        Date today = Calendar.getInstance().getTime();

        String modelInfo = AppConfig.deviceModel;
    }

    /**
     * Hides the keyboard for the whole activity through KeyboardUtil, whichever view is passed.
     */
    public void hideKeyboard(View view){

        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
