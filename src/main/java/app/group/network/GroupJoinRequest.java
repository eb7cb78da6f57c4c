/*
 * Builds a request that sends a country code and a mobile number as the form parameters code and
 * mobile. The base request gets the method, URL and both listeners.
 */
package app.group.network;

import api.ApiCallbacks;
import biz.qualaro.wink.group.WinkMyGroupActivity;
import request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class GroupJoinRequest extends ApiRequest {
    /**
     * Both values are fixed at construction and sent exactly as given, with no trimming or format
     * check.
     */
    public final String code;
    public final String mobile;

    public GroupJoinRequest(WinkMyGroupActivity activity, int method, String url, ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener, String code, String mobile) {
        super(method, url, responseListener, errorListener);
        this.code = code;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("mobile", mobile);
        return params;
    }
}
