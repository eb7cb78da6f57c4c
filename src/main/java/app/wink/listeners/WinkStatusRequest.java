/*
 * Builds a request by handing the method, URL and both listeners to its superclass; i returns a
 * new, empty parameter map on every call.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkStatusActivity;

import java.util.HashMap;
import java.util.Map;

public class WinkStatusRequest extends m3.j_2 {

    public WinkStatusRequest(WinkStatusActivity activity, int method, String url, l3.p_2.b_2 responseListener, l3.p_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
