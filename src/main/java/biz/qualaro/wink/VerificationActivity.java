/*
 * Drives a four-box verification code screen. onCreate reads the stored account email from the
 * "user_prefs" file, queues a request carrying it to the verification-exists endpoint, plays two
 * loading animations, sets fonts, shows a masked email in the description and attaches click
 * listeners to the clear, check and resend views. onResume attaches text watchers, only once, that
 * walk focus from box to box and hide the error text. The three public final methods send a new
 * code, show the failure state and record verification, and every listener and callback built here
 * gets a reference to this activity.
 */
package biz.qualaro.wink;

import app.message.ResponseCallbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import app.wink.AppConfig;
import app.wink.KeyboardUtil;
import app.wink.listeners.EmailRequest;
import app.wink.listeners.VerificationClickListener;
import app.wink.listeners.VerificationCallback;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import m3.j_2;
import network.VolleySingleton;

public class VerificationActivity extends AppCompatActivity {
    /**
     * Read from "user_prefs" in onCreate. It is null when that key was never written, and it is
     * sent as-is in the verification-exists request.
     */
    public String accountEmail;
    /**
     * Set only when accountEmail is non-empty. Otherwise it stays null and is still passed as the
     * format argument of the description string.
     */
    public String maskedEmail;
    /**
     * Copied from the launching Intent's "type" extra, so it is null if the caller put none.
     */
    public String verificationType;
    public String previousCode;
    public String pendingCode;
    public String codeText;
    public String appName;
    public String lastError;
    /**
     * Guards onResume so the four TextWatchers are attached only on the first resume. Without it,
     * each later resume would stack another set, and the focus moves and error hiding would run
     * several times per keystroke.
     */
    private boolean textWatchersAdded;
    /**
     * Mode 0, passed to the first VerificationCallback and to the clear-text
     * VerificationClickListener. The other listeners and callbacks built here get 1 and 2.
     */
    static public final int defaultValue = 0;
    @BindView(R.id.main)            public LinearLayout main;
    @BindView(R.id.code1)           public EditText codeOne;
    @BindView(R.id.code2)           public EditText codeTwo;
    @BindView(R.id.code3)           public EditText codeThree;
    @BindView(R.id.code4)           public EditText codeFour;
    @BindView(R.id.clear_text)      public TextView clearText;
    @BindView(R.id.app_title)       public TextView appTitle;
    @BindView(R.id.check)           public Button check;
    @BindView(R.id.title)           public TextView title;
    @BindView(R.id.description)     public TextView description;
    @BindView(R.id.error_text)      public TextView errorText;
    @BindView(R.id.resend_code)     public TextView resendCode;
    @BindView(R.id.timer)           public TextView timer;

    /**
     * Containers of the two Lottie views below. onRequestFailed hides them to end the loading
     * state.
     */
    @BindView(R.id.game)            public LinearLayout game;
    @BindView(R.id.chat)            public LinearLayout chat;
    @BindView(R.id.gaming)          public LottieAnimationView gaming;
    @BindView(R.id.chatting)        public LottieAnimationView chatting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // Must follow setContentView, because the binder looks views up under the decor view and
        // the required ids exist only after inflation.
        ButterKnife.bind(this, getWindow().getDecorView());

        // saveVerifiedStatus writes to this same file and mode, so the email and the
        // "accountVerify" flag sit side by side.
        SharedPreferences sharedPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountEmail = sharedPreferences.getString("accountEmail", null);
        appName = getString(R.string.app_name);
        verificationType = getIntent().getStringExtra("type");

        // Queued before the fonts and text are set up. The request carries accountEmail even when
        // it is null, and it reports back through a VerificationCallback in mode 0 and
        // ResponseCallbacks.zero.
        EmailRequest emailRequest = new EmailRequest(this, 1, "https://www.backend.example/app/verification_exists.php", new VerificationCallback(this, defaultValue), ResponseCallbacks.zero, accountEmail);
        VolleySingleton.getRequestQueue(this).add(emailRequest);

        // Both loaders start playing at once. onRequestFailed hides their containers, game and
        // chat.
        gaming.setAnimation("loading.json");
        gaming.playAnimation();
        chatting.setAnimation("chat.json");
        chatting.playAnimation();

        // The primary font covers the body text and the four code boxes, and the tertiary font
        // covers the headings and the check button. Each createFromAsset call reads the font file
        // from assets again.
        Typeface primary = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        errorText.setTypeface(primary);
        description.setTypeface(primary);
        timer.setTypeface(primary);
        resendCode.setTypeface(primary);
        Typeface tertiary = Typeface.createFromAsset(getAssets(), AppConfig.tertiaryFontPath);
        title.setTypeface(tertiary);
        appTitle.setTypeface(tertiary);
        check.setTypeface(tertiary);
        codeOne.setTypeface(primary);
        codeTwo.setTypeface(primary);
        codeThree.setTypeface(primary);
        codeFour.setTypeface(primary);

        /* Email Hidden */
        if (!TextUtils.isEmpty(accountEmail)) maskedEmail = accountEmail.replaceAll("(^[^@]{3}|(?!^)\\G)[^@]", "$1*");
        String emailDescriptionText = getString(R.string.please_get_verification_code, maskedEmail);
        description.setText(emailDescriptionText);

        // All three views share VerificationClickListener and differ only in the int passed with
        // this activity: 0, 1 or 2.
        clearText.setOnClickListener(new VerificationClickListener(this, defaultValue));
        check.setOnClickListener(new VerificationClickListener(this, 1));
        resendCode.setOnClickListener(new VerificationClickListener(this, 2));
    }

    /**
     * Queues a request whose form fields come from the i() override below: the given code, email
     * and app, with status fixed to "unverified". The parameters are final so the anonymous
     * subclass can capture them, and two VerificationCallback objects in modes 1 and 2 receive the
     * outcome.
     */
    public final void updateVerificationCode(final String code, final String email, final String app) {
        j_2 updateCodeRequest = new j_2(1, "https://www.backend.example/app/update_code.php", new VerificationCallback(this, 1), new VerificationCallback(this, 2)) {

            @Override
            public Map<String, String> i() {
                HashMap<String, String> updateCodeDetails = new HashMap<>();
                updateCodeDetails.put("code", code);
                updateCodeDetails.put("email", email);
                updateCodeDetails.put("status", "unverified");
                updateCodeDetails.put("app", app);
                return updateCodeDetails;
            }
        };
        VolleySingleton.getRequestQueue(this).add(updateCodeRequest);
    }

    /**
     * Switches from the loading state to an error state. Both loader containers and the timer are
     * hidden, while the check button and the first code box become visible and the error text
     * shows connection_error_encounter. The check button is then greyed with dark_grey.
     */
    public final void onRequestFailed() {
        game.setVisibility(View.GONE);
        chat.setVisibility(View.GONE);

        check.setVisibility(View.VISIBLE);
        codeOne.setVisibility(View.VISIBLE);

        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.connection_error_encounter);

        timer.setVisibility(View.GONE);

        check.setBackgroundColor(getResources().getColor(R.color.dark_grey));
    }

    /**
     * Writes "accountVerify" = "verified" into "user_prefs". apply() updates the in-memory copy at
     * once and writes to disk in the background, so a read made right after already sees the new
     * value.
     */
    public final void saveVerifiedStatus() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putString("accountVerify", "verified");
        sharedPreferencesEditor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textWatchersAdded) return;
        textWatchersAdded = true;

        // Box one hides the error text before each change, then hands focus to box two.
        codeOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clearFocus depends on the length check. Focus and cursor move to codeTwo on
                // every change, deletions included, because the next two lines sit outside the if.
                if (s.length() != 0)
                    codeOne.clearFocus();
                codeTwo.requestFocus();
                codeTwo.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        codeTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    codeTwo.clearFocus();
                codeThree.requestFocus();
                codeThree.setCursorVisible(true);
                // Shows the clear control whenever the second box changes, whether text was added
                // or removed.
                clearText.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorText.setVisibility(View.GONE);
            }
        });

        codeThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    codeThree.clearFocus();
                codeFour.requestFocus();
                codeFour.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorText.setVisibility(View.GONE);
            }
        });

        codeFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Box four is the last box, so instead of moving focus it hides the keyboard here,
                // and again with clearFocus after the text has changed.
                KeyboardUtil.hideKeyboard(VerificationActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorText.setVisibility(View.GONE);
                codeFour.clearFocus();
                KeyboardUtil.hideKeyboard(VerificationActivity.this);
            }
        });
    }
}
