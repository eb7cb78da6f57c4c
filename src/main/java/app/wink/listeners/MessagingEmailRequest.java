/*
 * Carries one e-mail address for a request built on m3.j_2 from the messaging screen; i() returns
 * it in a new single-entry map under the key email, and the constructor forwards method, URL and
 * both listeners to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import java.util.HashMap;
import java.util.Map;

public class MessagingEmailRequest extends m3.j_2 {

    public final String email;

    @Override
    public Map<String,String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("email", email);
        return params;
    }

    public MessagingEmailRequest(WinkMessagingActivity winkMessagingActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String email) {
        super(method, url, listener, errorListener);
        this.email = email;
    }
}
