/*
 * API request that posts a verification code and mobile number as form parameters.
 */
package app.payment;

import biz.qualaro.wink.payment.MakePaymentActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallbacks;

import requests.ApiRequest;

public class MobileVerifyRequest extends ApiRequest {
    public final String code;
    public final String mobile;

    public MobileVerifyRequest(MakePaymentActivity makePaymentActivity, int method, String url, ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener, String code, String mobile) {
        // Method, URL and listeners pass straight to the base request; the activity argument is
        // not stored.
        super(method, url, responseListener, errorListener);
        this.code = code;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on each call, so parameters reflect the final fields.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", this.code);
        hashMap.put("mobile", this.mobile);
        return hashMap;
    }
}
