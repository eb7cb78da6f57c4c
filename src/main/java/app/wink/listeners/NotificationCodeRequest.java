/*
 * Holds a verification code and a phone number beside the method, URI and listeners handed to the
 * superclass, and returns the pair from i() as a string map.
 */
package app.wink.listeners;

import biz.qualaro.wink.NotificationActivity;

import java.util.HashMap;
import java.util.Map;

public class NotificationCodeRequest extends m3.j_2 {

    public final String verificationCode;
    public final String phoneNumber;

    public NotificationCodeRequest(NotificationActivity activity, int method, String uri,
                                   l3.p_2.b_2 responseListener,
                                   l3.p_2.a_2 errorListener,
                                   String verificationCode, String phoneNumber) {
        super(method, uri, responseListener, errorListener);
        this.verificationCode = verificationCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Map<String, String> i() {
        // A fresh map on each call, keyed "code" and "phone".
        Map<String, String> params = new HashMap<>();
        params.put("code", verificationCode);
        params.put("phone", phoneNumber);
        return params;
    }
}
