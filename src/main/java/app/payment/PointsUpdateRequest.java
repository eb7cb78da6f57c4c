/*
 * API request that posts a user email and a points value as form parameters.
 */
package app.payment;

import biz.qualaro.wink.payment.MakePaymentActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallbacks;

import requests.ApiRequest;

public class PointsUpdateRequest extends ApiRequest {
    public final String userEmail;
    public final String points;

    public PointsUpdateRequest(MakePaymentActivity makePaymentActivity, int method, String url, ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener, String userEmail, String points) {
        super(method, url, responseListener, errorListener);
        this.userEmail = userEmail;
        this.points = points;
    }

    @Override
    public Map<String, String> getParams() {
        // Key casing here is userEmail, unlike the lowercase keys in PaymentRequest.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userEmail", this.userEmail);
        hashMap.put("points", this.points);
        return hashMap;
    }
}
