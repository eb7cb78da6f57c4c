package app.payment;

import biz.qualaro.wink.payment.MakePaymentActivity;

import com.paypal.android.sdk.payments.PayPalConfiguration;

import results.ResultCallback;
import results.ResultData;

public final class PaymentResultHandler implements ResultCallback {
    public static final PaymentResultHandler INSTANCE = new PaymentResultHandler();

    @Override
    public final void onResult(ResultData result) {
        // The result is ignored; only the activity's static configuration is read.
        PayPalConfiguration config = MakePaymentActivity.paypalConfig;
    }
}
