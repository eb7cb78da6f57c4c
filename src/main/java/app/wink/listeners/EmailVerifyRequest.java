/*
 * Holds a verification code and an e-mail address beside the method, URI and listeners handed to
 * the superclass, and returns the two values from i() as a string map.
 */
package app.wink.listeners;

import biz.qualaro.wink.VerificationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that posts a code and an e-mail address.
 */
public class EmailVerifyRequest extends m3.j_2 {

    public final String verificationCode;
    public final String email;

    public EmailVerifyRequest(VerificationActivity activity, int method, String uri,
                              l3.p_2.b_2 responseListener,
                              l3.p_2.a_2 errorListener,
                              String verificationCode, String email) {
        super(method, uri, responseListener, errorListener);
        this.verificationCode = verificationCode;
        this.email = email;
    }

    @Override
    public Map<String, String> i() {
        // A new map is built on each call, keyed "code" and "email"; a null field goes in as a
        // null value.
        final Map<String, String> params = new HashMap<>();
        params.put("code", verificationCode);
        params.put("email", email);
        return params;
    }
}
