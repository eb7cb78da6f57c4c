/*
 * An ApiRequest carrying id, code and phone, the same first three parameters that
 * UserUpdateRequest sends, without name or image.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import network.ApiCallbacks;
import requests.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UserVerifyRequest extends ApiRequest {
    public final String userId;
    public final String verifyCode;
    public final String phone;

    public UserVerifyRequest(StatusUserActivity activity, int method, String url,
                             ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener,
                             String ids, String code, String phoneNumber) {
        super(method, url, responseListener, errorListener);
        // As in UserUpdateRequest, ids goes to userId, code to verifyCode and phoneNumber to
        // phone.
        this.userId = ids;
        this.verifyCode = code;
        this.phone = phoneNumber;
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a new map on each call, keyed id, code and phone; null fields are stored as null
        // values.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", userId);
        hashMap.put("code", verifyCode);
        hashMap.put("phone", phone);
        return hashMap;
    }
}
