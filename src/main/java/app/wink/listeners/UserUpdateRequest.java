/*
 * An ApiRequest carrying five user fields. The constructor passes method, url and both listeners
 * to ApiRequest and keeps the fields. getParams then turns those fields into the request
 * parameters.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import network.ApiCallbacks;
import requests.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UserUpdateRequest extends ApiRequest {

    public final String userId;
    public final String verifyCode;
    public final String phone;
    public final String userName;
    public final String userImage;

    public UserUpdateRequest(StatusUserActivity activity, int method, String url,
                             ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener,
                             String ids, String code, String phoneNumber, String name, String image) {
        super(method, url, responseListener, errorListener);
        // The argument names differ from the fields: ids goes to userId, code to verifyCode and
        // phoneNumber to phone.
        this.userId = ids;
        this.verifyCode = code;
        this.phone = phoneNumber;
        this.userName = name;
        this.userImage = image;
    }


    @Override
    public Map<String, String> getParams() {
        // Builds a new map on each call, keyed id, code, phone, name and image; a null field is
        // stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("id", userId);
        params.put("code", verifyCode);
        params.put("phone", phone);
        params.put("name", userName);
        params.put("image", userImage);

        return params;
    }
}
