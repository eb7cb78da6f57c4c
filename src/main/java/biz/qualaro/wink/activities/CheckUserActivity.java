/*
 * Shows the entry check screen with phone and email inputs and a country code picker, and hands
 * the check button's clicks to CheckClickListener. saveAndCheckPayment stores the public account
 * fields in the "user_prefs" preferences as they stand when it is called. It then routes the user
 * by those fields. With no user name it goes to registration. With a session token it goes to
 * verification, or otherwise posts a payment check request. With neither, it marks the type
 * "Unverified" and goes to registration. goToRegistration and startVerification both finish this
 * activity after starting the next one.
 */
package biz.qualaro.wink.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.main.core.handlers.CheckClickListener;
import app.main.core.handlers.PaymentCheckRequest;
import app.main.core.handlers.PaymentErrorListener;
import app.main.core.handlers.PaymentResponseListener;

import app.main.core.helpers.AppFonts;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

public class CheckUserActivity extends AppCompatActivity{

    @BindView(R.id.mobile)
    public EditText phoneInput;
    @BindView(R.id.email)
    public EditText emailInput;
    @BindView(R.id.check)
    public Button check;
    @BindView(R.id.error_text)
    public TextView errorText;
    @BindView(R.id.timer)
    public TextView timer;
    @BindView(R.id.game)
    public LinearLayout game;
    @BindView(R.id.chat)
    public LinearLayout chat;
    @BindView(R.id.gaming)
    public LottieAnimationView gaming;
    @BindView(R.id.chatting)
    public LottieAnimationView chatting;
    @BindView(R.id.ccp)
    public CountryCodePicker codePicker;

    /**
     * Of these fields, this class assigns only accountVerified and verificationType.
     * saveAndCheckPayment reads the rest as they stand when it is called.
     */
    public String phoneNumber;
    public String userName, sessionToken, verificationCode;
    public String firstName, lastName;
    public String verificationType;
    public String accountCountryCode, accountDob, accountGender, accountEmail, accountLanguage, accountVerified;
    public String accountMobile;

    public SharedPreferences preferences;

    /**
     * finish() does not end the method, so GoogleAdsActivity is still started after
     * VerificationActivity. Both receive the same "type" extra.
     */
    public void startVerification(){

        Intent verify = new Intent(CheckUserActivity.this, VerificationActivity.class);
        verify.putExtra("type", verificationType);
        startActivity(verify);

        finish();

        Intent googleAd = new Intent(CheckUserActivity.this, GoogleAdsActivity.class);
        googleAd.putExtra("type", verificationType);
        startActivity(googleAd);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_user);

        ButterKnife.bind(this, getWindow().getDecorView());

        getSupportActionBar().f();

        gaming.setAnimation("loading.json");
        gaming.h();
        chatting.setAnimation("chat.json");
        chatting.h();

        // The same font asset is loaded twice, once for the text fields and once for the button,
        // giving separate Typeface objects.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppFonts.defaultFont);
        emailInput.setTypeface(typeface);
        errorText.setTypeface(typeface);
        timer.setTypeface(typeface);
        phoneInput.setTypeface(typeface);
        Typeface buttonTypeface = Typeface.createFromAsset(getAssets(), AppFonts.defaultFont);
        check.setTypeface(buttonTypeface);

        codePicker.setTypeFace(typeface);
        codePicker.setDialogBackgroundColor(getResources().getColor(R.color.white));

        check.setOnClickListener(new CheckClickListener(this));
    }

    /**
     * Takes a View parameter so it fits the signature of a layout onClick handler. It enables the
     * email field and sets its hint.
     */
    public void enableEmail(View view) {

        emailInput.setEnabled(true);
        emailInput.setHint(getResources().getText(R.string.enter_email));
    }

    /**
     * putString with a null value removes that key, so any unset field clears its earlier stored
     * value. apply() writes in the background and returns at once.
     */
    public void saveAndCheckPayment(){

        preferences = getSharedPreferences("user_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("firstName", firstName);
        editor.putString("lastName", lastName);
        editor.putString("userName", userName);
        editor.putString("accountMobile", accountMobile);
        editor.putString("accountCCode", accountCountryCode);
        editor.putString("accountDob", accountDob);
        editor.putString("accountGender", accountGender);
        editor.putString("accountLanguage", accountLanguage);
        editor.putString("accountEmail", accountEmail);
        editor.putString("accountVerified", accountVerified);
        editor.apply();

        check.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        // Reset only after the editor has captured the earlier value, so the preferences keep the
        // prior status while the test below sees "unverified". That test ignores case, so it
        // matches "Unverified".
        accountVerified = "unverified";

        // A null or empty user name sends the user to registration regardless of any session
        // token.
        if(userName == null || userName.isEmpty()){

            verificationType = "Revisit";

            goToRegistration();

        }else if(sessionToken != null){

            if(sessionToken != null && accountVerified.equalsIgnoreCase("Unverified")){

                verificationType = "Revisit";

                startVerification();

            }else{

                timer.setVisibility(View.VISIBLE);

                String email = accountEmail;
                String product = getString(R.string.app_name);
                String productId = "Messaging";
                String url = "https://payments.example/app/payment_check.php";

                // Request method 1 is POST
                PaymentCheckRequest request = new PaymentCheckRequest(CheckUserActivity.this, 1,
                        url, new PaymentResponseListener(CheckUserActivity.this), new PaymentErrorListener(CheckUserActivity.this), email, product, productId);

                b.v.a_2.E(this).a(request);
            }

        }else{

            // Reached when a user name exists but no session token does.
            verificationType = "Unverified";
            goToRegistration();
        }
    }

    /**
     * Passes the country code and phone number on, then finishes so back navigation does not
     * return to this check screen.
     */
    public void goToRegistration(){

        check.setBackgroundColor(getResources().getColor(R.color.dark_grey));

        Intent intent = new Intent(CheckUserActivity.this, RegistrationActivity.class);
        intent.putExtra("countryCode", accountCountryCode);
        intent.putExtra("phone", phoneNumber);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed(){

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        finish();
    }
}
