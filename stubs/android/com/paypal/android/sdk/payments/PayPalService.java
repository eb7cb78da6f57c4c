// Stand-in for the PayPal Android SDK's com.paypal.android.sdk.payments.PayPalService: only the extra name under which
// the payment screen is handed its configuration. There is no PayPal server here, so there is no service to run.
package com.paypal.android.sdk.payments;

public final class PayPalService {
    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";

    private PayPalService() {
    }
}
