package app.payment;

import biz.qualaro.wink.payment.MakePaymentActivity;

import config.PaymentConfig;

import results.ResultCallback;
import results.ResultData;

public final class PaymentResultHandler implements ResultCallback {
    public static final PaymentResultHandler INSTANCE = new PaymentResultHandler();

    @Override
    public final void onResult(ResultData result) {
        // The result is ignored; only the activity's static configuration is read.
        PaymentConfig config = MakePaymentActivity.paypalConfig;
    }
}
