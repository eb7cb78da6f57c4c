package listeners;

import java.util.HashMap;
import java.util.Map;

import biz.qualaro.wink.WinkMessagingActivity;

/**
 * block_check.php: is there a block between this account (code, phone) and the chat partner
 * (blocked_code, blocked_phone), in either direction. Same keys as BlockUserRequest.
 */
public class WinkBlockedCheck extends m3.j_2 {
    public final String code;
    public final String phone;
    public final String blockedCode;
    public final String blockedPhone;

    public WinkBlockedCheck(WinkMessagingActivity activity, int method, String url, l3.p_2.b_2 listener,
                            l3.p_2.a_2 errorListener, String code, String phone, String blockedCode,
                            String blockedPhone) {
        super(method, url, listener, errorListener);
        this.code = code;
        this.phone = phone;
        this.blockedCode = blockedCode;
        this.blockedPhone = blockedPhone;
    }

    @Override
    public Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("phone", phone);
        params.put("blocked_code", blockedCode);
        params.put("blocked_phone", blockedPhone);
        return params;
    }
}
