/*
 * Holds twelve values fixed at construction and returns them from i() under the server's
 * snake_case keys. The constructor first hands the method, url and both listeners to the
 * superclass. The fields are final, so the parameters cannot change once the request is built. The
 * NotificationService argument is taken but not stored.
 */
package app.wink;

import biz.qualaro.wink.shared.NotificationService;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a notification with notifications_add.php, under the same keys as the status screen's
 * notification request, in the order the service passes them.
 */
public class SendNotificationRequest extends m3.j_2 {

    public final String senderCode, senderPhone, senderName, itemId, type,
            recipientCode, recipientPhone, recipientName, message, time, status, photo;

    /**
     * The service parameter is not read in this body; only the listeners and the strings are kept.
     */
    public SendNotificationRequest(NotificationService service, int method, String url,
                                   l3.p_2.b_2 responseListener, l3.p_2.a_2 errorListener,
                                   String senderCode, String senderPhone, String senderName, String itemId,
                                   String type, String recipientCode, String recipientPhone, String recipientName,
                                   String message, String time, String status, String photo) {
        super(method, url, responseListener, errorListener);
        this.senderCode = senderCode;
        this.senderPhone = senderPhone;
        this.senderName = senderName;
        this.itemId = itemId;
        this.type = type;
        this.recipientCode = recipientCode;
        this.recipientPhone = recipientPhone;
        this.recipientName = recipientName;
        this.message = message;
        this.time = time;
        this.status = status;
        this.photo = photo;
    }

    @Override
    public Map<String, String> i() {
        // A new map is built on each call. Only photo is replaced when null; any other null field
        // goes in as null.
        Map<String, String> params = new HashMap<>();
        params.put("sender_code", senderCode);
        params.put("sender_phone", senderPhone);
        params.put("sender_name", senderName);
        params.put("item_id", itemId);
        params.put("type", type);
        params.put("recipient_code", recipientCode);
        params.put("recipient_phone", recipientPhone);
        params.put("recipient_name", recipientName);
        params.put("message", message);
        params.put("time", time);
        params.put("status", status);
        // The service has no photo to send (its deviceToken is never set); Volley refuses null values.
        params.put("photo", photo == null ? "" : photo);
        return params;
    }
}
