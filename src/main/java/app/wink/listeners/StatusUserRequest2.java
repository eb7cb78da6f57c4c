/*
 * Holds a user id, a country code and a phone number for a request built from the given method,
 * URL and listener objects, and returns them from i() as a three-entry map.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

import m3.j_2;

public class StatusUserRequest2 extends j_2 {

    public final String userId, countryCode, phone;

    public StatusUserRequest2(StatusUserActivity context, int method, String url, p_2.b_2 resultListener,
                              p_2.a_2 errorListener, String userId, String code, String phone) {
        super(method, url, resultListener, errorListener);
        this.userId = userId;
        // The constructor's code argument is stored as countryCode and sent under the key code.
        this.countryCode = code;
        this.phone = phone;
    }

    @Override
    public Map<String, String> i() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", userId);
        params.put("code", countryCode);
        params.put("phone", phone);
        return params;
    }
}
