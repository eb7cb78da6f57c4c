package requests;

import biz.qualaro.wink.shared.NotificationService;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks new_message.php for the unread messages sent to this account (country code and mobile).
 */
public class NewMessageRequest extends m3.j_2 {

    public final String code;
    public final String mobile;

    public NewMessageRequest(NotificationService service, int method, String url,
                             l3.p_2.b_2 responseListener, l3.p_2.a_2 errorListener,
                             String code, String mobile) {
        super(method, url, responseListener, errorListener);
        this.code = code;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("mobile", mobile);
        return params;
    }
}
