/*
 * Holds a code, a mobile number and an app value for a request built from the given method, URL
 * and callbacks, and returns them from i() as a map keyed "code", "mobile" and "app".
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class RegistrationRequest2 extends m3.j_2 {
    public final String code;
    public final String mobile;
    public final String app;

    public RegistrationRequest2(StatusUserActivity statusUserActivity, int method, String url,
                                l3.p_2.b_2 apiCallbacks, l3.p_2.a_2 errorListener,
                                String code, String mobile, String app) {
        super(method, url, apiCallbacks, errorListener);
        this.code=code;
        this.mobile=mobile;
        this.app=app;
    }

    @Override
    public Map<String, String> i() {
        // Each call returns a new map.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        map.put("app", app);
        return map;
    }

}
