/*
 * Carries the user's country code and mobile plus a second pair, fCode and fMobile, for a request
 * built on m3.j_2. i() returns all four in a new map under code, mobile, f_code and f_mobile. The
 * constructor hands method, URL and both listeners to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusUserRequest extends m3.j_2 {

    public final String alpha2;
    public final String mobileNumber;
    public final String fCode;
    public final String fMobile;

    @Override
    public Map<String,String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("code", alpha2);
        params.put("mobile", mobileNumber);
        params.put("f_code", fCode);
        params.put("f_mobile", fMobile);
        return params;
    }

    public StatusUserRequest(StatusUserActivity statusUserActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String alpha2, String mobileNumber, String fCode, String fMobile) {
        super(method, url, listener, errorListener);
        this.alpha2 = alpha2;
        this.mobileNumber = mobileNumber;
        this.fCode = fCode;
        this.fMobile = fMobile;
    }
}
