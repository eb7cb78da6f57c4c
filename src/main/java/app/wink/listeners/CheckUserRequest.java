/*
 * Carries a phone number and a country code for a request built on m3.j_2, and i() returns them in
 * a new map under the keys mobile and countryCode. The constructor hands method, URL and both
 * listeners to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.CheckUserActivity;

import java.util.HashMap;
import java.util.Map;

public class CheckUserRequest extends m3.j_2 {

    public final String mobileNumber;
    public final String countryCode;

    @Override
    public Map<String,String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("mobile", mobileNumber);
        params.put("countryCode", countryCode);
        return params;
    }

    public CheckUserRequest(CheckUserActivity checkUserActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String mobileNumber, String countryCode) {
        super(method, url, listener, errorListener);
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
    }
}
