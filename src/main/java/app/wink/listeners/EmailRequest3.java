/*
 * An ApiRequest that sends a single email parameter. The constructor passes force, url and both
 * listeners to ApiRequest and keeps the email for getParams.
 */
package app.wink.listeners;

import biz.qualaro.wink.SplashActivity;

import network.ApiCallbacks;
import requests.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class EmailRequest3 extends ApiRequest {
    public final String email;

    public EmailRequest3(SplashActivity activity, int force, String url,
                         ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener, String email) {
        super(force, url, responseListener, errorListener);
        this.email = email;
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a new map on each call, so a null email is stored as a null value under the
        // "email" key.
        HashMap<String, String> hashMap = new HashMap<>();hashMap.put("email", email);
        return hashMap;
    }

}
