/*
 * Holds the requesting user's country code and phone number and those of the contact to block, for
 * a request built on m3.j_2. i() returns them as a four-entry map under code, phone, blocked_code
 * and blocked_phone. The constructor hands method, URL and both listeners to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import java.util.HashMap;
import java.util.Map;

public class BlockContactRequest extends m3.j_2 {

    public final String alpha2;
    public final String mobileNumber;
    public final String alpha2Blocked;
    public final String mobileNumberBlocked;

    public BlockContactRequest(WinkMessagingActivity winkMessagingActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String alpha2, String mobileNumber, String alpha2Blocked, String mobileNumberBlocked) {
        super(method, url, listener, errorListener);
        this.alpha2 = alpha2;
        this.mobileNumber = mobileNumber;
        this.alpha2Blocked = alpha2Blocked;
        this.mobileNumberBlocked = mobileNumberBlocked;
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
