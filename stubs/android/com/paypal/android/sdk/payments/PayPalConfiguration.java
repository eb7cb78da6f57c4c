// Stand-in for the PayPal Android SDK's com.paypal.android.sdk.payments.PayPalConfiguration (builder-style settings of
// the payment screen). No PayPal server is reachable here; the values are only carried to the stand-in screen.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayPalConfiguration implements Parcelable {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";

    private String environment;
    private String clientId;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        dest.writeString(clientId);
    }
}
