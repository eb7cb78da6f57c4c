/*
 * Routes clicks on EditProfileActivity by the action code fixed at construction. Codes 0, 1 and 4
 * open the ad interstitial, and codes 2 and 3 show the image picker dialog. Every other code opens
 * MakePaymentActivity and finishes the edit screen.
 */
package app.wink.listeners;

import android.content.Intent;
import android.view.View;

import biz.qualaro.wink.EditProfileActivity;
import biz.qualaro.wink.payment.MakePaymentActivity;

public final class EditProfileClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final int action;

    public EditProfileClickListener(EditProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                this.activity.openAdInterstitial();
                break;
            case 1:
                this.activity.openAdInterstitial();
                break;
            case 2:
                this.activity.showImagePickerDialog();
                break;
            case 3:
                this.activity.showImagePickerDialog();
                break;
            case 4:
                this.activity.openAdInterstitial();
                break;
            default:
                // Any value outside 0 to 4, negatives included, lands here.
                // FLAG_ACTIVITY_SINGLE_TOP reuses a payment screen already at the top instead of
                // stacking a second one, and finish() removes the edit screen from the back stack.
                Intent makePayment = new Intent(this.activity, MakePaymentActivity.class);
                makePayment.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(makePayment);
                this.activity.finish();
        }

    }
}
