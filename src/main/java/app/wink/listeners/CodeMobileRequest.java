/*
 * Holds a code and a mobile number for a request built from the given method, URL and two
 * callbacks, and returns them from i() as a map keyed "code" and "mobile".
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkStatusActivity;

import java.util.HashMap;
import java.util.Map;

public class CodeMobileRequest extends m3.j_2 {
    public final String code;
    public final String mobile;

    public CodeMobileRequest(WinkStatusActivity winkStatusActivity, int method, String url,
                             l3.p_2.b_2 apiCallbacks, l3.p_2.a_2 errorListener,
                             String code, String mobile) {
        super(method, url, apiCallbacks, errorListener);
        this.code=code;
        this.mobile=mobile;
    }

    @Override
    public Map<String, String> i() {
        // Each call returns a new map, and a null field goes in as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        return map;
    }

}
