/*
 * Receives replies and errors for the notification screen and updates its views. With action 0, d
 * treats the reply as the answer to a clear request and reloads notifications when it reports
 * success. With any other action, d parses a JSON list into NotificationItem objects, appends them
 * to the screen's list and shows either the list or an empty-state message. Both error paths, the
 * e callback and a JSON parse failure, hide the loader and list and show the unreachable-server
 * text.
 */
package app.wink.listeners;

import android.view.View;

import model.NotificationItem;
import biz.qualaro.wink.NotificationActivity;
import biz.qualaro.wink.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationLoader implements l3.p_2.b_2, l3.p_2.a_2 {
    final public NotificationActivity activity;
    final public int action;

    public NotificationLoader(NotificationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void e(l3.t_2 volleyError) {
        // Both branches do the same thing, so the action code has no effect on errors.
        switch (action) {
            case 0:
                activity.loader.setVisibility(View.GONE);
                activity.notifications.setVisibility(View.GONE);
                activity.noData.setVisibility(View.VISIBLE);
                activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                break;
            default:
                activity.loader.setVisibility(View.GONE);
                activity.notifications.setVisibility(View.GONE);
                activity.noData.setVisibility(View.VISIBLE);
                activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                break;
        }
    }

    @Override
    public final void d(Object data) {
        switch (action) {
            case 0:
                // The cast throws ClassCastException if the reply is not a String.
                String deleted = (String) data;
                int defaultValue = NotificationActivity.DEFAULT_VALUE;
                // Any reply containing "success" anywhere, for example {"status":"success"},
                // triggers a full reload with the screen's stored country, phone and email; other
                // replies leave the screen as it is.
                if (deleted.contains("success")) {
                    String country = activity.country;
                    String mobile = activity.phone;
                    String accountEmail = activity.email;
                    activity.loadNotifications(country, mobile, accountEmail);
                }
                break;
            default:
                String jsonResponse = (String) data;
                int notificationDefault = NotificationActivity.DEFAULT_VALUE;
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // Throws JSONException, handled below, if "result" is absent or not an array.
                    JSONArray result = jsonObject.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsonObject1 = result.getJSONObject(i);
                        // getString throws if any of the thirteen keys is missing from an element,
                        // so one bad element sends control to the catch block, and items added
                        // before it stay in notificationList.
                        String notificationId = jsonObject1.getString("id");
                        String senderCode = jsonObject1.getString("sender_code");
                        String senderMobile = jsonObject1.getString("sender_phone");
                        String senderName = jsonObject1.getString("sender_name");
                        String itemId = jsonObject1.getString("item_id");
                        String itemType = jsonObject1.getString("type");
                        String recipientCode = jsonObject1.getString("recipient_code");
                        String recipientMobile = jsonObject1.getString("recipient_phone");
                        String recipientName = jsonObject1.getString("recipient_name");
                        String message = jsonObject1.getString("message");
                        String time = jsonObject1.getString("time");
                        String status = jsonObject1.getString("status");
                        String picture = jsonObject1.getString("photo");
                        NotificationItem notificationItem = new NotificationItem(notificationId, senderCode, senderMobile,
                                senderName, itemId, itemType, recipientCode, recipientMobile,
                                recipientName, message, time, status, picture);
                        // Items are appended; this method does not empty notificationList first.
                        activity.notificationList.add(notificationItem);
                    }
                    activity.loader.setVisibility(View.GONE);
                    // isNull(0) is true for an empty array because index 0 has no value, so
                    // {"result":[]} shows the no-messages text and hides the clear button.
                    if (result.isNull(0)) {
                        activity.notifications.setVisibility(View.GONE);
                        activity.noData.setVisibility(View.VISIBLE);
                        activity.noDataText.setText(R.string.no_messages_to_display);
                        activity.clear.setVisibility(View.GONE);
                    } else {
                        // With two elements, for example, both are added, the adapter is attached
                        // and notified, and the list and clear button become visible.
                        activity.notifications.setAdapter(activity.adapter);
                        activity.adapter.notifyDataSetChanged();
                        activity.notifications.setVisibility(View.VISIBLE);
                        activity.noData.setVisibility(View.GONE);
                        activity.clear.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // This matches the e callback, so the user sees the same message whether the
                    // request failed or the reply could not be parsed.
                    activity.loader.setVisibility(View.GONE);
                    activity.notifications.setVisibility(View.GONE);
                    activity.noData.setVisibility(View.VISIBLE);
                    activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                    e.printStackTrace();
                }
                break;
        }
    }

}
