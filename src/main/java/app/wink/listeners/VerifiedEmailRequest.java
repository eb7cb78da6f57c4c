/*
 * Builds request parameters from one email address plus a fixed "status" of "verified", so the map
 * always has two entries.
 */
package app.wink.listeners;

import biz.qualaro.wink.VerificationActivity;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;
import m3.j_2;

public class VerifiedEmailRequest extends j_2 {
    public final String email;

    public VerifiedEmailRequest(VerificationActivity activity,
                           int method,
                           String url,
                           p_2.b_2 listener,
                           p_2.a_2 errorListener,
                           String email) {

        super(method, url, listener, errorListener);
        this.email = email;
    }

    /**
     * Only the email varies between calls, since status is the same literal every time. A null
     * email is kept as a null value.
     */
    @Override
    public Map<String, String> i() {
        Map<String, String> params = new HashMap<>();

        params.put("email", email);
        params.put("status", "verified");

        return params;
    }
}
