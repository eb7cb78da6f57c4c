/*
 * Carries the same four values and keys as BlockContactRequest for a request built on m3.j_2. i()
 * returns them in a new map under code, phone, blocked_code and blocked_phone. The constructor
 * forwards method, URL and both listeners to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import java.util.HashMap;
import java.util.Map;

public class BlockUserRequest extends m3.j_2 {

    public final String alpha2;
    public final String mobileNumber;
    public final String alpha2Blocked;
    public final String mobileNumberBlocked;

    /**
     * Parameter names differ from the fields: countryCode fills alpha2 and blockedUserCode fills
     * alpha2Blocked, so they travel under code and blocked_code; the assignment order has no
     * effect.
     */
    public BlockUserRequest(WinkMessagingActivity winkMessagingActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String countryCode, String mobileNumber, String blockedUserCode, String blockedMobileNumber) {
        super(method, url, listener, errorListener);
        this.alpha2 = countryCode;
        this.mobileNumber = mobileNumber;
        this.mobileNumberBlocked = blockedMobileNumber;
        this.alpha2Blocked = blockedUserCode;
    }

    @Override
    public Map<String,String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("code", alpha2);
        params.put("phone", mobileNumber);
        params.put("blocked_code", alpha2Blocked);
        params.put("blocked_phone", mobileNumberBlocked);
        return params;
    }
}
