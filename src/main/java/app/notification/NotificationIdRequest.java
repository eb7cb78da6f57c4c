/*
 * Holds one notification id, set by the constructor. i() builds a fresh map on each call whose
 * single entry maps "id" to that id.
 */
package app.notification;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

public class NotificationIdRequest extends m3.j_2 {
    public final String notificationId;

    public NotificationIdRequest(NotificationAdapter adapter, int method, String url,
                                 p_2.b_2 listener, p_2.a_2 errorListener,
                                 String notificationId) {
        super(method, url, listener, errorListener);
        this.notificationId = notificationId;
    }

    @Override
    public Map<String, String> i() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("id", this.notificationId);
        return parameters;
    }
}
