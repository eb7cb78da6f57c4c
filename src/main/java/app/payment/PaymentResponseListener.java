/*
 * Handles responses and errors for the profile photo lookup and the payment submission, chosen by
 * the mode given at construction. The photo path parses the photo name, builds an image URL and
 * loads it with Picasso, falling back to a default drawable. The payment path dismisses the
 * progress dialog and shows any server error message. When the response fails to parse as
 * expected, it toasts success, posts a points update and returns to the previous screen.
 */
package app.payment;

import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.payment.MakePaymentActivity;

import com.squareup.picasso.Picasso;

import com.paypal.android.sdk.payments.PayPalConfiguration;

import fallbacks.ErrorListeners;

import listeners.ResponseListeners;

import network.ApiCallbacks;
import network.ApiError;

import requests.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentResponseListener implements ApiCallbacks.ResponseListener, ApiCallbacks.ErrorListener {
    // 0 handles the profile photo response, 1 the profile photo error; other values handle the payment request.
    public final int mode;
    public final MakePaymentActivity activity;

    public PaymentResponseListener(MakePaymentActivity makePaymentActivity, int i) {
        this.mode = i;
        this.activity = makePaymentActivity;
    }

    @Override
    public final void onErrorResponse(ApiError apiError) {
        // Only mode 1 is handled as a photo error; an error while in mode 0 falls into the default
        // branch and is shown as a toast.
        switch (this.mode) {
            case 1:
                this.activity.profilePhoto.setImageResource(R.drawable.user);
                return;
            default:
                MakePaymentActivity makePaymentActivity = this.activity;
                PayPalConfiguration config = MakePaymentActivity.paypalConfig;
                // Toast length 1 is LENGTH_LONG.
                Toast.makeText(makePaymentActivity.getApplicationContext(), apiError.getMessage(), 1).show();
                // The dialog is dismissed only if showing, so a second error does not touch an
                // already closed dialog.
                if (makePaymentActivity.progressDialog.isShowing()) {
                    makePaymentActivity.progressDialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.mode) {
            case 0:
                MakePaymentActivity makePaymentActivity = this.activity;
                String photoResponse = (String) obj;
                PayPalConfiguration config = MakePaymentActivity.paypalConfig;
                makePaymentActivity.getClass();
                try {
                    // Takes the first object of the result array; optString returns an empty
                    // string when photo is absent, which still builds a URL.
                    makePaymentActivity.legalUrl = new JSONObject(photoResponse).getJSONArray("result").getJSONObject(0).optString("photo");
                    makePaymentActivity.accountId = "https://www.school.example/app/images/profile_pictures/" + makePaymentActivity.legalUrl;
                    // Errors from the image load are handled by ProfilePhotoCallback, which swaps
                    // in the default drawable.
                    Picasso.get().load(makePaymentActivity.accountId).into(makePaymentActivity.profilePhoto, new ProfilePhotoCallback(makePaymentActivity));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    makePaymentActivity.profilePhoto.setImageResource(R.drawable.user);
                    return;
                }
            default:
                MakePaymentActivity paymentActivity = this.activity;
                String paymentResponse = (String) obj;
                // The dialog is closed before parsing so it disappears whatever the response
                // holds.
                if (paymentActivity.progressDialog.isShowing()) {
                    paymentActivity.progressDialog.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(paymentResponse);
                    // With error true, error_msg is shown; with error false the method returns
                    // without any message or navigation.
                    if (json.getBoolean("error")) {
                        String string = json.getString("error_msg");
                        // The result of this check is not used.
                        string.contains("exists");
                        Toast.makeText(paymentActivity.getApplicationContext(), string, 1).show();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    Toast.makeText(paymentActivity.getApplicationContext(), paymentActivity.getString(R.string.hi) + " " + paymentActivity.userName + "," + paymentActivity.getString(R.string.successfully_paid), 0).show();
                    e.printStackTrace();
                    String email = paymentActivity.accountEmail;
                    // Method 1 is a POST in Volley's numbering; the user's email is sent with five
                    // points.
                    PointsUpdateRequest pointsUpdateRequest = new PointsUpdateRequest(paymentActivity, 1, "https://www.school.example/app/update_points.php", ResponseListeners.POINTS_RESPONSE, ErrorListeners.POINTS_ERROR, email, "5");
                    // Queued on the shared request queue tied to the activity's context.
                    VolleySingleton.getInstance(paymentActivity).add(pointsUpdateRequest);
                    paymentActivity.goBack();
                    return;
                }
        }
    }
}
