/*
 * Carries a country code, mobile number and app id for a request built on m3.j_2, and i() returns
 * them in a new map under code, mobile and app. The constructor hands method, URL and both
 * listeners to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusAppRequest extends m3.j_2 {

    public final String alpha2;
    public final String mobileNumber;
    public final String appId;

    @Override
    public Map<String,String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("code", alpha2);
        params.put("mobile", mobileNumber);
        params.put("app", appId);
        return params;
    }

    public StatusAppRequest(StatusUserActivity statusUserActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String alpha2, String mobileNumber, String appId) {
        super(method, url, listener, errorListener);
        this.alpha2 = alpha2;
        this.mobileNumber = mobileNumber;
        this.appId = appId;
    }
}
