package requests;

import app.wink.listeners.CodeMobileRequest;

import biz.qualaro.wink.shared.NotificationService;

/**
 * Asks new_message.php for the unread messages sent to this account: the same "code" and "mobile"
 * form as CodeMobileRequest, which keeps no screen either.
 */
public class NewMessageRequest extends CodeMobileRequest {

    public NewMessageRequest(NotificationService service, int method, String url,
                             l3.p_2.b_2 responseListener, l3.p_2.a_2 errorListener,
                             String code, String mobile) {
        super(null, method, url, responseListener, errorListener, code, mobile);
    }
}
