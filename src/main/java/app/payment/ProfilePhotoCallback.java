/*
 * Image-load callback for the payment screen's profile photo that shows the default user drawable
 * on failure.
 */
package app.payment;

import biz.qualaro.wink.R;
import biz.qualaro.wink.payment.MakePaymentActivity;

import images.ImageLoadCallback;

public class ProfilePhotoCallback implements ImageLoadCallback {
    public final MakePaymentActivity activity;

    public ProfilePhotoCallback(MakePaymentActivity makePaymentActivity) {
        this.activity = makePaymentActivity;
    }

    @Override
    public void onError(Exception exc) {
        // Replaces whatever was loading with the default drawable; success leaves the loaded image
        // in place.
        this.activity.profilePhoto.setImageResource(R.drawable.user);
    }

    @Override
    public void onSuccess() {
    }
}
