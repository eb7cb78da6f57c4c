package app.wink;

import android.text.TextUtils;

import biz.qualaro.wink.shared.NotificationService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies to the notification service's polls, selected by kind.
 * <ul>
 *   <li>kind 0 - new_message.php: the first unread message, notified once per message id
 *   <li>kind 1 - status_new.php: the newest status, notified when its id is above the last one seen
 *   <li>other kinds - notifications_add.php: nothing to do
 * </ul>
 */
public final class NotificationResponseListener implements l3.p_2.b_2 {

    public final NotificationService service;
    public final int kind;

    public NotificationResponseListener(NotificationService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void d(Object response) {
        NotificationService _this = service;
        try {
            switch (kind) {
                case 0: {
                    // An empty "result" throws JSONException: no new message, no notification.
                    JSONObject message = new JSONObject((String) response).getJSONArray("result").getJSONObject(0);
                    String id = message.optString("id");
                    if (!id.equals(_this.lastMessage)) {
                        _this.lastMessage = id;
                        _this.recipientCode = message.optString("sendercode");
                        _this.recipientId = message.optString("senderphone");
                        _this.recipientName = message.optString("sendername");
                        _this.showPosts = false;
                        _this.showNotification();
                    }
                    return;
                }
                case 1: {
                    String id = new JSONObject((String) response).getJSONArray("result").getJSONObject(0).optString("id");
                    // The last id seen: the one this service saw last, else the one the status
                    // feed saved. With neither, nothing counts as new.
                    String seen = _this.statusText != null ? _this.statusText
                            : _this.getSharedPreferences("status_pref", 0).getString("statusNo", null);
                    _this.statusText = id;
                    if (!TextUtils.isEmpty(seen) && Integer.parseInt(id) > Integer.parseInt(seen)) {
                        _this.showPosts = true;
                        _this.showNotification();
                    }
                    return;
                }
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
