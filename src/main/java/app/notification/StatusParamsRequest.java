/*
 * Holds an id together with an account's country code and phone number, and sends them as the form
 * parameters of an API request.
 */
package app.notification;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiRequest;
import app.network.callbacks.ApiCallbacks;

public class StatusParamsRequest extends ApiRequest {

    public final String userId;
    public final String accountCode;
    public final String phoneNumber;

    /**
     * The adapter argument is accepted but not stored.
     */
    public StatusParamsRequest(StatusAdapter2 holder, int method, String url, ApiCallbacks.ResponseListener listener, ApiCallbacks.ErrorListener errorListener, String userId, String accountCode, String phoneNumber) {
        super(method, url, listener, errorListener);
        this.userId = userId;
        this.accountCode = accountCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call, with keys id, code and phone, and null values are put
        // as given.
        Map<String, String> parrams = new HashMap<>();
        parrams.put("id", userId);
        parrams.put("code", accountCode);
        parrams.put("phone", phoneNumber);
        return parrams;
    }
}
