/*
 * Handles the clicks of the four-box verification screen, chosen by action. Action 0 clears the
 * boxes, 1 checks the entered code and sends it with the account email for verification, 2 resets
 * the views and asks the screen to update the code, and any other action shows the resend link.
 * All state lives on the activity, which this listener reads and changes directly.
 */
package app.wink.listeners;

import android.view.View;

import biz.qualaro.wink.R;
import biz.qualaro.wink.VerificationActivity;
import network.VolleySingleton;

public final class VerificationClickListener implements View.OnClickListener {
    final public VerificationActivity activity;
    final public int action;

    public VerificationClickListener(VerificationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (action){

            case 0:
                // Empties all four boxes and returns focus and cursor to the first one, then hides
                // clearText.
                activity.codeOne.setText("");
                activity.codeTwo.setText("");
                activity.codeThree.setText("");
                activity.codeFour.setText("");
                activity.codeOne.requestFocus();
                activity.codeOne.setCursorVisible(true);
                activity.clearText.setVisibility(View.GONE);
                break;
            case 1:
                // The button colour, error text and resend link are reset on every press, before
                // any check runs.
                activity.check.setBackgroundColor(activity.getResources().getColor(R.color.message_time));
                activity.errorText.setVisibility(View.GONE);
                activity.resendCode.setVisibility(View.INVISIBLE);
                // lastError receives the four trimmed box values joined in order; for example
                // "1","2","3","4" gives "1234".
                activity.lastError = activity.codeOne.getText().toString().trim()
                        + activity.codeTwo.getText().toString().trim() + activity.codeThree.getText().toString().trim()
                        + activity.codeFour.getText().toString().trim();

                // Boxes are checked in order and only the first empty one gets an error, so
                // several empty boxes are flagged one press at a time.
                if (activity.codeOne.getText().toString().trim().isEmpty()) {
                    activity.codeOne.setError(activity.getString(R.string.enter_verification));
                } else if (activity.codeTwo.getText().toString().trim().isEmpty()) {
                    activity.codeTwo.setError(activity.getString(R.string.enter_verification));
                } else if (activity.codeThree.getText().toString().trim().isEmpty()) {
                    activity.codeThree.setError(activity.getString(R.string.enter_verification));
                } else if (activity.codeFour.getText().toString().trim().isEmpty()) {
                    activity.codeFour.setError(activity.getString(R.string.enter_verification));
                } else if (activity.lastError.length() == 4) {
                    activity.chat.setVisibility(View.VISIBLE);
                    // Execute email verification Api
                    final String code = activity.lastError;
                    final String accountEmail = activity.accountEmail;
                    // Uses method 1, with VerificationCallback action 3 for the reply and action 4
                    // for errors; the check button is hidden right after queueing, without waiting
                    // for the reply.
                    final EmailVerifyRequest request = new EmailVerifyRequest(activity, 1,
                            "https://www.backend.example/app/email_verification.php",
                            new VerificationCallback(activity, 3), new VerificationCallback(activity, 4),
                            code, accountEmail);

                    VolleySingleton.getRequestQueue(activity).add(request);
                    // end of email verification api
                    activity.check.setVisibility(View.GONE);

                } else {
                    activity.check.setBackgroundColor(activity.getResources().getColor(R.color.dark_grey));
                    activity.errorText.setVisibility(View.VISIBLE);
                    activity.errorText.setText(activity.getString(R.string.invalid_code));
                }
                break;
            case 2:
                activity.resendCode.setVisibility(View.INVISIBLE);
                activity.errorText.setVisibility(View.GONE);
                activity.clearText.setVisibility(View.GONE);
                activity.resendCode.setTextColor(activity.getResources().getColor(R.color.mainAccent));
                activity.chat.setVisibility(View.GONE);
                activity.game.setVisibility(View.VISIBLE);
                // The views are switched before this call, so game is already visible whatever
                // updateVerificationCode does.
                activity.updateVerificationCode(activity.pendingCode, activity.accountEmail, activity.appName);
                break;
            default:
                activity.resendCode.setVisibility(View.VISIBLE);
        }



    }
}
