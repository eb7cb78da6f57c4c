/*
 * Handles responses and errors of verification requests for one VerificationActivity, with mode
 * choosing the step. Mode 0 reads a code from the response and either offers to generate a new one
 * or creates a random four-digit code and passes it to updateVerificationCode. Mode 1 reports a
 * code update and clears the four digit inputs on success. Mode 3 moves a verified account on to
 * EditProfileActivity, and for an unverified one sends a VerifiedEmailRequest whose answer returns
 * here in mode 5. Every failure ends in onRequestFailed.
 */
package app.wink.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import biz.qualaro.wink.EditProfileActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.VerificationActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import network.VolleySingleton;

public final class VerificationCallback implements
        l3.p_2.b_2,
        l3.p_2.a_2 {

    public final VerificationActivity activity;
    public final int mode;

    /**
     * Case 0 and default run the same assignments, so any mode is stored as given along with the
     * activity.
     */
    public VerificationCallback(VerificationActivity v, int mode) {
        switch (mode) {
            case 0:
            default:
                this.mode = mode;
                this.activity = v;
        }
    }

    @Override // l3.p_2.b_2
    public void d(Object result) {
        switch (mode) {
            case 0: {
                // Expects an object whose "result" array has at least one object. A missing key or
                // an empty array throws JSONException and ends in onRequestFailed.
                String response = (String) result;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // optString returns "" for a missing key, so an absent code falls through to
                    // generating a new one.
                    activity.pendingCode = jsonArray.getJSONObject(0).optString("verification");
                    if (activity.pendingCode != null && !activity.pendingCode.equalsIgnoreCase("")) {
                        // Duration 0 is Snackbar.LENGTH_LONG, and the OK action hands clicks to
                        // VerificationClickListener in mode 3.
                        Snackbar snackbar = Snackbar.make(activity.main, "Generate new code", 0);
                        VerificationClickListener clickListener = new VerificationClickListener(activity, 3);
                        // Attach an "OK" action to the snackbar.
                        TextView actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                        if (!TextUtils.isEmpty("OK")) {
                            snackbar.setAction("OK", clickListener);
                        } else {
                            actionView.setVisibility(View.GONE);
                            actionView.setOnClickListener(null);
                        }
                        snackbar.show();
                        return;
                    }
                    // nextInt(10000) gives 0 to 9999 and %04d pads to four digits, so 42 becomes
                    // "0042". The code is stored on the activity before it is sent along with the
                    // e-mail and app name.
                    activity.pendingCode = String.format("%04d", new SecureRandom().nextInt(10000));
                    activity.updateVerificationCode(activity.pendingCode, activity.accountEmail, activity.appName);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.onRequestFailed();
                    return;
                }
            }
            case 1: {
                String response = (String) result;
                // On success the four inputs are emptied and the clear button is hidden. In both
                // cases the message is shown as a long toast and the game view is hidden.
                if (response.contains("successfully")) {
                    Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
                    activity.codeOne.setText("");
                    activity.codeTwo.setText("");
                    activity.codeThree.setText("");
                    activity.codeFour.setText("");
                    activity.clearText.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity.getApplicationContext(), response, Toast.LENGTH_LONG).show();
                }
                activity.game.setVisibility(View.GONE);
                return;
            }
            case 3: {
                String response= (String) result;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject jsonObject1= jsonArray.getJSONObject(0);
                    // optString gives "" for missing keys, so a missing "verify" takes neither
                    // branch and a missing "id" reaches the wrong-code path below.
                    activity.codeText = jsonObject1.optString("id");
                    activity.previousCode = jsonObject1.optString("verify");
                    if (activity.previousCode.equalsIgnoreCase("verified")) {
                        // The verified state is saved before EditProfileActivity starts with type
                        // "verified" and this activity finishes.
                        activity.saveVerifiedStatus();
                        activity.verificationType = "verified";
                        Intent intent = new Intent(activity, EditProfileActivity.class);
                        intent.putExtra("type", activity.verificationType);
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (activity.previousCode.equalsIgnoreCase("unverified")) {
                        String accountEmail = activity.accountEmail;
                        VerifiedEmailRequest mVerifyRequest = new VerifiedEmailRequest(activity, 1,
                                "https://www.backend.example/app/verify.php", new VerificationCallback(activity, 5), new VerificationCallback(activity, 6), accountEmail);
                        VolleySingleton.getRequestQueue(activity).add(mVerifyRequest);
                    }
                    // Runs after either branch, even after finish(), so these views are hidden
                    // whatever the verify state.
                    activity.game.setVisibility(View.GONE);
                    activity.chat.setVisibility(View.GONE);
                    activity.timer.setVisibility(View.GONE);
                    if (activity.codeText.isEmpty()) {
                        activity.errorText.setVisibility(View.VISIBLE);
                        activity.resendCode.setVisibility(View.VISIBLE);
                        activity.errorText.setText(activity.getResources().getText(R.string.wrong_code));
                        activity.check.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable JSON shows the same wrong-code message as an empty id, and also
                    // greys the check button.
                    activity.chat.setVisibility(View.GONE);
                    activity.errorText.setVisibility(View.VISIBLE);
                    activity.errorText.setText(activity.getResources().getText(R.string.wrong_code));
                    activity.resendCode.setVisibility(View.VISIBLE);
                    activity.check.setBackgroundColor(activity.getResources().getColor(R.color.dark_grey));
                    activity.check.setVisibility(View.VISIBLE);
                    return;
                }
            }
            default: {
                String response = (String) result;
                // Modes 2, 4, 5, 6 and any other unlisted value land here. A response containing
                // "done" marks the account verified, opens EditProfileActivity and finishes;
                // otherwise the text is shown as a toast.
                if (response.contains("done")) {
                    activity.verificationType = "verified";
                    Intent intent = new Intent(activity, EditProfileActivity.class);
                    intent.putExtra("type", activity.verificationType);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.saveVerifiedStatus();
                    activity.check.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), response, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override // l3.p_2.a_2
    public void e(l3.t_2 error) {
        // All three branches call onRequestFailed, so every mode handles errors alike.
        switch (mode) {
            case 2: {
                activity.onRequestFailed();
                return;
            }
            case 4: {
                activity.onRequestFailed();
                return;
            }
            default: {
                activity.onRequestFailed();
                return;
            }
        }
    }
}
