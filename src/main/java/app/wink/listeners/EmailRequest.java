/*
 * Carries an email address and supplies it as the single "email" parameter of a j_2-based request.
 */
package app.wink.listeners;

import biz.qualaro.wink.VerificationActivity;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;
import m3.j_2;

public class EmailRequest extends j_2 {
    public final String email;

    public EmailRequest(VerificationActivity activity,
                           int method,
                           String url,
                           p_2.b_2 listener,
                           p_2.a_2 errorListener,
                           String email) {

        super(method, url, listener, errorListener);
        this.email = email;
    }

    /**
     * Builds a fresh map on every call, so a caller's changes never reach later calls. A null
     * email is kept as a null value.
     */
    @Override
    public Map<String, String> i() {
        Map<String, String> params = new HashMap<>();

        params.put("email", email);

        return params;
    }
}
