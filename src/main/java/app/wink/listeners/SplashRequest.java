/*
 * Request issued from the splash screen: it passes the method, URL and both listeners to the
 * superclass, and i() supplies an empty parameter map.
 */
package app.wink.listeners;

import biz.qualaro.wink.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashRequest extends m3.j_2 {
    public SplashRequest(SplashActivity splashActivity, int method, String url, l3.p_2.b_2 responseListener, l3.p_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> i() {
        return new HashMap();
    }
}
