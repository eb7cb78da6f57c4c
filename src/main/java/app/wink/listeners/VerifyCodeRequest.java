/*
 * Holds a code and a mobile number and supplies them as the "code" and "mobile" parameters of a
 * j_2-based request.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;
import m3.j_2;

public class VerifyCodeRequest extends j_2 {

    public final String code, mobile;

    public VerifyCodeRequest(WinkMessagingActivity activity, int method, String url,
                             p_2.b_2 listener,
                             p_2.a_2 errorListener,
                             String code, String mobile) {

        super(method, url, listener, errorListener);
        this.code = code;
        this.mobile = mobile;
    }

    /**
     * Builds a new map on each call with exactly two entries: the keys are fixed literals and the
     * values are the stored fields.
     */
    @Override
    public Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("mobile", mobile);

        return params;
    }

}
