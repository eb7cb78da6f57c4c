/*
 * Carries a country code, mobile number and status for a request built on m3.j_2, and i() returns
 * them under code, mobile and app, so the status value travels under the key app. The constructor
 * hands method, URL and both listeners to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusSubmitRequest extends m3.j_2 {

    public final String alpha2;
    public final String mobile;
    public final String status;

    @Override
    public Map<String,String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("code", alpha2);
        params.put("mobile", mobile);
        params.put("app", status);
        return params;
    }

    public StatusSubmitRequest(StatusUserActivity statusUserActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String alpha2, String mobile, String status) {
        super(method, url, listener, errorListener);
        this.alpha2 = alpha2;
        this.mobile = mobile;
        this.status = status;
    }
}
