/*
 * Runs the email verification screen. On creation it reads the account email from user_prefs and
 * posts it to the verification-exists endpoint. It also starts two loading animations, masks the
 * email for the prompt and attaches click listeners for clearing, checking, resending and
 * skipping. The four code boxes pass focus on to each other through text watchers added in
 * onResume. updateCode posts a code for the email with status unverified, markVerified records the
 * account as verified in user_prefs, and openMainActivity leaves for MainActivity with
 * UserProfileActivity on top. Every request goes through one lazily created queue that onDestroy
 * stops.
 */
package biz.qualaro.wink.activities;

import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;

import biz.qualaro.wink.R;
import biz.qualaro.wink.helpers.AppFonts;
import biz.qualaro.wink.helpers.KeyboardUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class VerificationActivity extends AppCompatActivity {

    public String appName;
    public String type;
    public String statusValue;
    public String codeValue;
    public String email;
    public String emailHint;
    public String maskedEmail;
    public String code;
    @BindView(R.id.main)
    public LinearLayout main;
    @BindView(R.id.code_one)
    public EditText codeOne;
    @BindView(R.id.code_two)
    public EditText codeTwo;
    @BindView(R.id.code_three)
    public EditText codeThree;
    @BindView(R.id.code_four)
    public EditText codeFour;
    @BindView(R.id.game)
    public LinearLayout game;
    @BindView(R.id.gaming)
    public LottieAnimationView gaming;
    @BindView(R.id.chat)
    public LinearLayout chat;
    @BindView(R.id.chatting)
    public LottieAnimationView chatting;
    @BindView(R.id.timer)
    public TextView timer;
    @BindView(R.id.clear_text)
    public TextView clearText;
    @BindView(R.id.error_text)
    public TextView errorText;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.resend_code)
    public TextView resendCode;
    @BindView(R.id.check)
    public Button check;
    @BindView(R.id.skip)
    public Button skip;
    /**
     * Set only by markVerified, which opens user_prefs here before writing.
     */
    public SharedPreferences prefs;
    /**
     * Created on first use by getRequestQueue and cleared in onDestroy, so requests from this
     * screen share one queue.
     */
    private RequestQueue requestQueue;

    /**
     * Builds the queue from the application context on the first call and reuses it afterwards;
     * once onDestroy has cleared the field, a later call builds a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * MainActivity is started with SINGLE_TOP and this screen finishes. UserProfileActivity is
     * started last, so it opens above MainActivity and receives the type extra this screen was
     * launched with.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(VerificationActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        Intent intent2 = new Intent(VerificationActivity.this, UserProfileActivity.class);
        intent2.putExtra("type", type);
        startActivity(intent2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this, getWindow().getDecorView());

        SharedPreferences sharedPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        email = sharedPreferences.getString("accountEmail", null);
        appName = getString(R.string.app_name);
        // Kept only to be passed on by openMainActivity.
        type = getIntent().getStringExtra("type");

        // Asks the backend whether a verification already exists for the stored email;
        // VerificationResponseListener gets the reply and the shared
        // VerificationErrorListener.INSTANCE gets any error.
        final String val1 = email;
        int method = Request.Method.POST;
        String getUrl = "https://www.app-backend.example/app/verification_exists.php";
        Response.Listener<String> onResponse = new VerificationResponseListener(this);
        Response.ErrorListener onError = VerificationErrorListener.INSTANCE;
        VerificationExistsRequest verificationExistsRequest = new VerificationExistsRequest(this, method, getUrl, onResponse, onError, val1);
        getRequestQueue().add(verificationExistsRequest);

        // Both Lottie animations load from asset files and start at once; showConnectionError
        // later hides their containers.
        gaming.setAnimation("loading.json");
        gaming.playAnimation();

        chatting.setAnimation("chat.json");
        chatting.playAnimation();

        // The regular font goes to body text and the code boxes, the bold font to the title and
        // the buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), AppFonts.FONT_REGULAR);
        errorText.setTypeface(font);
        description.setTypeface(font);
        timer.setTypeface(font);
        resendCode.setTypeface(font);

        Typeface font2 = Typeface.createFromAsset(getAssets(), AppFonts.FONT_BOLD);
        title.setTypeface(font2);
        check.setTypeface(font2);
        skip.setTypeface(font2);

        codeOne.setTypeface(font);
        codeTwo.setTypeface(font);
        codeThree.setTypeface(font);
        codeFour.setTypeface(font);

        if (!TextUtils.isEmpty(email)) {
            // keep the first three characters before '@' and mask the rest of that part
            maskedEmail = email.replaceAll("(^[^@]{3}|(?!^)\\G)[^@]", "$1*");
        }

        String description = getString(R.string.please_get_verification_code, maskedEmail);
        this.description.setText(description);

        clearText.setOnClickListener(new ClearTextClickListener(this));

        check.setOnClickListener(new CheckClickListener2(this));

        resendCode.setOnClickListener(new ResendClickListener(this));

        skip.setOnClickListener(new SkipClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        codeOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including a deletion, moves focus on to the second box; focus is
                // cleared from this box only when it still holds text.
                if (s.length() != 0) {
                    codeOne.clearFocus();
                }
                codeTwo.requestFocus();
                codeTwo.setCursorVisible(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The first box hides the error before its text changes; the other boxes do so
                // after the change.
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        codeTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() != 0) {
                    codeTwo.clearFocus();
                }
                codeThree.requestFocus();
                codeThree.setCursorVisible(true);
                // Any change in the second box also reveals the clear control.
                clearText.setVisibility(View.VISIBLE);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorText.setVisibility(View.GONE);
            }

        });

        codeThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    codeThree.clearFocus();
                }
                codeFour.requestFocus();
                codeFour.setCursorVisible(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorText.setVisibility(View.GONE);
            }

        });

        codeFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any change in the last box hides the keyboard, both during the edit and again
                // after it.
                KeyboardUtils.hideKeyboard(VerificationActivity.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorText.setVisibility(View.GONE);
                codeFour.clearFocus();
                KeyboardUtils.hideKeyboard(VerificationActivity.this);
            }

        });
    }

    /**
     * Posts the code, the email, the fixed status unverified and the app name as form fields.
     * Volley calls getParams when it builds the body, and the values come from this call's final
     * arguments. UpdateCodeResponseListener and UpdateCodeErrorListener handle the outcome.
     */
    public final void updateCode(final String code, final String email, final String appName) {
        int method = Request.Method.POST;
        String getUrl = "https://www.app-backend.example/app/update_code.php";
        Response.Listener<String> onResponse = new UpdateCodeResponseListener(this);
        Response.ErrorListener onError = new UpdateCodeErrorListener(this);
        StringRequest stringRequest = new StringRequest(method, getUrl, onResponse, onError) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("code", code);
                map.put("email", email);
                map.put("status", "unverified");
                map.put("app", appName);
                return map;
            }
        };

        // The request goes through the activity's shared request queue.
        getRequestQueue().add(stringRequest);
    }

    /**
     * Swaps the loading view for the entry view. It hides both animation containers and the timer,
     * shows the check button, the first code box and the connection error text, and recolors the
     * check button.
     */
    public final void showConnectionError () {
        game.setVisibility(View.GONE);
        chat.setVisibility(View.GONE);
        check.setVisibility(View.VISIBLE);
        codeOne.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.connection_error_encounter);
        timer.setVisibility(View.GONE);
        check.setBackgroundColor(getResources().getColor(R.color.mainPrimary));
    }

    /**
     * Writes verified under accountVerify in user_prefs, the value EditProfileActivity compares to
     * choose its verified label. apply changes the in-memory value at once and saves to disk
     * asynchronously.
     */
    public final void markVerified() {
        prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("accountVerify", "verified");
        editor.apply();
    }

    /**
     * Stops the queue's dispatchers so no further queued requests are processed, and clears the
     * field so getRequestQueue would build a new queue.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

}
