package requests;

import biz.qualaro.wink.shared.NotificationService;

/**
 * Asks status_new.php for the newest status; the request has no parameters.
 */
public class NewStatusRequest extends m3.j_2 {

    public NewStatusRequest(NotificationService service, int method, String url,
                            l3.p_2.b_2 responseListener, l3.p_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
    }
}
