/*
 * Holds an account id, a verification code and a phone number beside the method, URI and listeners
 * handed to the superclass, and returns them from i() as a string map.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that posts an account id, a code and a phone number.
 */
public class MessagingVerifyRequest extends m3.j_2 {

    public final String accountId;
    public final String verificationCode;
    public final String phoneNumber;

    public MessagingVerifyRequest(WinkMessagingActivity activity, int method, String uri,
                                  l3.p_2.b_2 responseListener,
                                  l3.p_2.a_2 errorListener,
                                  String accountId, String verificationCode, String phoneNumber) {
        super(method, uri, responseListener, errorListener);
        this.accountId = accountId;
        this.verificationCode = verificationCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Map<String, String> i() {
        // Built fresh on each call with the keys "id", "code" and "phone"; null fields are kept as
        // null values.
        Map<String, String> params = new HashMap<>();
        params.put("id", accountId);
        params.put("code", verificationCode);
        params.put("phone", phoneNumber);
        return params;
    }
}
