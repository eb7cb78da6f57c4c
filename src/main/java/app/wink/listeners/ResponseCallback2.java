/*
 * Acts as both reply callback and error callback, with ten shared instances that differ only in
 * the action code passed to the constructor. d casts every reply to String, so a non-String reply
 * throws ClassCastException. Actions 2 and 3 test the reply for "successfully", action 4 parses it
 * as JSON, and every other action tests it for "success". e only reads a static field chosen by
 * the action.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.WinkStatusActivity;
import biz.qualaro.wink.shared.NotificationService;
import biz.qualaro.wink.videos.VideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCallback2 implements l3.p_2.a_2, l3.p_2.b_2 {

    /**
     * Action numbers 0 to 9 follow declaration order; only the number passed in selects behaviour,
     * not the field name.
     */
    public final static ResponseCallback2 activityCallback = new ResponseCallback2(0);
    public final static ResponseCallback2 statusUserCallback = new ResponseCallback2(1);
    public final static ResponseCallback2 statusUserResponse = new ResponseCallback2(2);
    public final static ResponseCallback2 messagingResponse = new ResponseCallback2(3);
    public final static ResponseCallback2 jsonResponse = new ResponseCallback2(4);
    public final static ResponseCallback2 winkStatusCallback = new ResponseCallback2(5);
    public final static ResponseCallback2 videoCallback = new ResponseCallback2(6);
    public final static ResponseCallback2 paymentCallback = new ResponseCallback2(7);
    public final static ResponseCallback2 notificationServiceCallback = new ResponseCallback2(8);
    public final static ResponseCallback2 genericCallback = new ResponseCallback2(9);
    final public int action;

    public ResponseCallback2(int action) {
        this.action = action;
    }

    @Override
    public void d(Object items) {
        switch (action) {
            case 2:
                String result = (String) items;
                int statusUserDefault = StatusUserActivity.ZERO;
                result.contains("successfully");
                break;
            case 3:
                String messagingResult = (String) items;
                int messagingDefault = WinkMessagingActivity.DEFAULT_VALUE;
                messagingResult.contains("successfully");
                break;
            case 4:
                String jsonResponse = (String) items;
                int jsonMessagingDefault = WinkMessagingActivity.DEFAULT_VALUE;
                try {
                    JSONObject jsonResult = new JSONObject(jsonResponse);
                    // getBoolean throws JSONException, caught below, if "error" is missing or is
                    // neither a boolean nor a true/false string; error_msg is read only when the
                    // flag is true.
                    if (jsonResult.getBoolean("error")) {
                        jsonResult.getString("error_msg").contains("exists");
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, so it reaches neither the caller nor the
                    // user.
                    e.printStackTrace();
                }
                break;
            default:
                String response = (String) items;
                response.contains("success");
                break;
        }
    }

    @Override
    public void e(l3.t_2 error) {
        // Actions 2, 3, 4, 6 and 9 fall to default.
        switch (action) {
            case 0:
                int activityDefault = StatusUserActivity.ZERO;
                break;
            case 1:
                int statusUserDefault = StatusUserActivity.ZERO;
                break;
            case 5:
                int winkStatusDefault = WinkStatusActivity.DEFAULT_INDEX;
                break;
            case 7:
                break;
            case 8:
                int notificationServiceID = NotificationService.NOTIFICATION_ID;
                break;
            default:
                int videoFlags = VideoActivity.DEFAULT_FLAGS;
                break;
        }
    }

}
