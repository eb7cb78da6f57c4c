package biz.qualaro.wink;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.hbb20.CountryCodePicker;

import androidx.appcompat.app.AppCompatActivity;

import app.wink.AppConfig;

import app.wink.listeners.ActionClickListener;
import app.wink.listeners.CheckUserNativeAdListener;

/**
 * Activity that checks the entered user details and routes the user to the registration
 * or the advertisement screen
 */
public class CheckUserActivity extends AppCompatActivity {

    // member variables
    public NativeAd nativeAd;

    // use ButterKnife library to map views to the UI
    @BindView(R.id.mobile)
    public EditText phoneInput;

    @BindView(R.id.email)
    public EditText emailInput;

    @BindView(R.id.check)
    public Button check;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.error_text)
    public TextView errorText;

    @BindView(R.id.timer)
    public TextView timer;

    @BindView(R.id.native_ad_container)
    public NativeAdLayout nativeAdLayout;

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

    // user information variables
    public String phone, firstName, lastName, accountGender, accountDob, accountMobile,
            accountCountryCode, accountEmail, accountId, accountVerified;
    public String nextScreen, symbol;
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // connect your activity with your xml layout
        setContentView(R.layout.activity_check_user);

        // Bind sources to target
        ButterKnife.bind(this, getWindow().getDecorView());

        getSupportActionBar().hide();

        this.gaming.setAnimation("loading.json");
        this.gaming.playAnimation();

        this.chatting.setAnimation("chat.json");
        this.chatting.playAnimation();


        // change typeface
        Typeface regular = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        emailInput.setTypeface(regular);
        errorText.setTypeface(regular);
        timer.setTypeface(regular);

        Typeface bold = Typeface.createFromAsset(getAssets(), AppConfig.tertiaryFontPath);
        title.setTypeface(bold);
        check.setTypeface(bold);

        // change the selected country code picker typeface
        codePicker.setTypeFace(regular);
        phoneInput.setTypeface(regular);

        // set the country picker dialog background to white
        codePicker.setDialogBackgroundColor(getResources().getColor(R.color.white));

        // Implementation of check user button
        check.setOnClickListener(new ActionClickListener(this));


        // Instantiate a NativeAd object.
        this.nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");


        // The listener gets this activity so it can reach the ad layout and the routing methods.
        CheckUserNativeAdListener checkUserNativeAdListener = new CheckUserNativeAdListener(this);

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(checkUserNativeAdListener)
                        .build());
    }

    /**
     * Function to open the WinkAdvertisementActivity class
     */
    public final void openAdvertisement() {
        // nextScreen must be set before this call. It is passed on as the "type" extra.
        Intent AdverstisementIntent = new Intent(CheckUserActivity.this, WinkAdvertisementActivity.class);
        AdverstisementIntent.putExtra("type", nextScreen);
        startActivity(AdverstisementIntent);
        finish();
    }

    /**
     * Function to open the RegistrationActivity class
     */
    public final void openRegistration() {
        // change button color to dark grey
        check.setBackgroundColor(getResources().getColor(R.color.dark_grey));

        // Open create account screen and pass the verified number
        Intent registrationIntent = new Intent(CheckUserActivity.this, RegistrationActivity.class);
        // These extra keys are read by name on the receiving side, so renaming one means changing
        // the reader too.
        registrationIntent.putExtra("countryCode", accountCountryCode);
        registrationIntent.putExtra("phone", phone);
        startActivity(registrationIntent);
        finish();
    }

    /**
     * Function that save the user information in the SharedPreferences
     */
    public final void saveUserPrefs() {
        // get handle to preference file
        SharedPreferences preferences = getSharedPreferences("user_prefs", MODE_PRIVATE);
        // apply() writes in the background. The stored values are the fields as they are at this
        // moment, so accountVerified is saved before it is changed to "unverified" below.
        SharedPreferences.Editor editor = preferences.edit();

        // put values into preference object using keys
        editor.putString("firstName", firstName);
        editor.putString("lastName", lastName);
        editor.putString("accountMobile", accountMobile);
        // The country code is stored under "accountCCode", not under the field's name.
        editor.putString("accountCCode", accountCountryCode);
        editor.putString("accountDob", accountDob);
        editor.putString("accountGender", accountGender);
        editor.putString("accountEmail", accountEmail);
        editor.putString("accountVerified", accountVerified);

        // save
        editor.apply();

        // change button color to dark grey
        check.setBackgroundColor(getResources().getColor(R.color.dark_grey));

        // update the user verification status to unverified
        this.accountVerified = "unverified";

        // A null accountId means no existing account, so the user goes to registration. Otherwise
        // the user goes through the advertisement screen with type "Revisit". openRegistration
        // does not pass nextScreen.
        if (accountId == null) {
            // set the next screen information to redirect the user
            this.nextScreen = "Unverified";
            // Open create account screen and pass the verified number
            this.openRegistration();
        } else {
            // set the next screen information to redirect the user
            this.nextScreen = "Revisit";
            // data available open check activity
            this.openAdvertisement();
        }
    }

	/**
     * function that enables the emailInput field
     * This function gets called onClick on the view
     * @param view the android view
     */
    public void enableEmail(View view) {
        // enable the field and change the placeholder text
        this.emailInput.setEnabled(true);
        this.emailInput.setHint(this.getResources().getText(R.string.enter_email));
    }

    /**
     * Callback back button pressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * callback method called when destroying the activity
     */
    @Override
    public void onDestroy() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
        this.finish();
    }

    /**
     * callback method called when resuming the activity
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
