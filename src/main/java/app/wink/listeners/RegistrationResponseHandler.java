/*
 * Processes the reply to the registration request: d parses the JSON body, and e logs and reports
 * an error object. On success it saves the returned user fields to the user_prefs preferences and
 * moves to the advertisement screen. On an error reply or an unreadable body it hides the progress
 * view, restores the sign-up button and shows a message. An error message containing "exists"
 * still moves on to the advertisement screen, and both methods act on the RegistrationActivity
 * given at construction.
 */
package app.wink.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.RegistrationActivity;
import biz.qualaro.wink.WinkAdvertisementActivity;

import l3.p_2;
import l3.t_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegistrationResponseHandler implements p_2.b_2, p_2.a_2 {
    public final RegistrationActivity activity;

    public RegistrationResponseHandler(RegistrationActivity activity, int kind) {
        super();
        this.activity = activity;
    }

    @Override
    public void d(Object response) {
        final RegistrationActivity activity = this.activity;
        // The cast expects a String reply. A body that is not valid JSON throws JSONException and
        // lands in the catch below.
        String responseReg = (String) response;

        try {
            JSONObject reg = new JSONObject(responseReg);

            // A missing "error" key or a missing user key below also throws JSONException, so a
            // partial reply is handled like an unreadable one.
            if (!reg.getBoolean("error")) {
                String firstName = reg.getJSONObject("user").getString("fname");
                String lastName = reg.getJSONObject("user").getString("lname");
                String accountMobileCode = reg.getJSONObject("user").getString("mobile");
                String accountDob = reg.getJSONObject("user").getString("bday");
                String accountEmail = reg.getJSONObject("user").getString("email");
                String accountLanguage = reg.getJSONObject("user").getString("language");
                String accountCountry = reg.getJSONObject("user").getString("country");
                String accountVerify = reg.getJSONObject("user").getString("verify");

                // Mode 0 is the private mode. apply updates the values in memory at once and
                // writes them to disk in the background.
                SharedPreferences.Editor editor = activity.getSharedPreferences("user_prefs", 0).edit();
                editor.putString("firstName", firstName);
                editor.putString("lastName", lastName);
                editor.putString("accountMobile", accountMobileCode);
                // The country code comes from the activity, where RegistrationClickListener set
                // it, not from the reply.
                editor.putString("accountCCode", activity.countryCode);
                editor.putString("accountDob", accountDob);
                editor.putString("accountEmail", accountEmail);
                editor.putString("accountLanguage", accountLanguage);
                editor.putString("accountCountry", accountCountry);
                editor.putString("accountVerify", accountVerify);
                editor.apply();

                activity.chat.setVisibility(View.GONE);

                Intent advert = new Intent(activity, WinkAdvertisementActivity.class);
                advert.putExtra("type", "Registration");
                activity.startActivity(advert);
                // Finishing removes the registration screen from the back stack, so pressing back
                // does not return to the form.
                activity.finish();
            } else {
                activity.chat.setVisibility(View.GONE);
                activity.btnSignUp.setVisibility(View.VISIBLE);

                String errorMsg = reg.getString("error_msg");

                // An existing account is treated as registered: the user moves on, and the toast
                // still shows the server message.
                if (errorMsg.contains("exists")) {
                    Intent advert = new Intent(activity, WinkAdvertisementActivity.class);
                    advert.putExtra("type", "Registration");
                    activity.startActivity(advert);
                    activity.finish();
                }

                Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Applies the same UI reset as an error reply, but shows a generic message because the
            // reply text is unusable.
            activity.chat.setVisibility(View.GONE);
            activity.btnSignUp.setVisibility(View.VISIBLE);
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.some_error), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void e(t_2 error) {
        final RegistrationActivity activity = this.activity;
        // getMessage may return null, in which case the concatenation logs the text "null".
        Log.e("RegisterActivity", "Registration Error: " + error.getMessage());
        Toast.makeText(activity.getApplicationContext(), R.string.error_registering,
                Toast.LENGTH_LONG).show();
        activity.btnSignUp.setVisibility(View.VISIBLE);
        activity.chat.setVisibility(View.GONE);
    }
}
