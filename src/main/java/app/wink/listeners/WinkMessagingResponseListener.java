/*
 * Handles each server reply for the messaging screen by the kind number fixed at construction. d
 * parses the string body, usually the first object of its result array, and writes fields or
 * changes views on the shared WinkMessagingActivity. e handles failures for kinds 3, 5, 9 and 15
 * and otherwise shows the offline icon. Kinds chain into one another: kind 6 creates new instances
 * with kinds 12, 16 and 17 for follow-up requests, and kinds 7 and 8 clear the message list and
 * reload it through loadReceivedMessages. Because the callbacks change views directly, they must
 * be delivered on the main thread.
 */
package app.wink.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.wink.KeyboardUtil;
import model.ChatMessage;
import network.VolleySingleton;

/**
 * Response and error callbacks for the requests of {@link WinkMessagingActivity};
 * {@code kind} selects which request is being handled.
 */
public final class WinkMessagingResponseListener implements l3.p_2.b_2, l3.p_2.a_2 {

    /**
     * Selects the branch in both d and e. A kind with no case in d, such as 16, lands in d's
     * online-status default, and a kind with no case in e, such as 17, lands in e's offline-icon
     * default.
     */
    public final int kind;
    public final WinkMessagingActivity activity;

    @Override
    public void d(final Object response) {
        switch (this.kind) {
            // Stores the block record's id and the blocker's code and phone, but shows the blocked
            // dialog only once accountId is non-empty.
            case 0: {
                String body = (String) response;
                try {
                    // On an empty result array, getJSONObject(0) throws JSONException; this is
                    // caught and printed, so none of the three block fields change.
                    JSONObject result = new JSONObject(body).getJSONArray("result").getJSONObject(0);
                    activity.blockId = result.optString("id");
                    activity.blockerCode = result.optString("code");
                    activity.blockerMobile = result.optString("phone");
                    if (!TextUtils.isEmpty(activity.accountId)) {
                        activity.showBlockedDialog();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Kind 1 closes the screen only when the reply text contains "successfully"; any other
            // reply leaves it open.
            case 1: {
                String body = (String) response;
                if (body.contains("successfully")) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 2: {
                String body = (String) response;
                try {
                    // Any status other than "unpaid" (ignoring case), including the empty string
                    // optString gives for a missing key, finishes the activity. "unpaid" or an
                    // unparseable reply opens the advertisement instead.
                    String status = new JSONObject(body).getJSONArray("result").getJSONObject(0).optString("status");
                    if (status == null || status.equalsIgnoreCase("unpaid")) {
                        activity.openAdvertisement();
                        return;
                    } else {
                        activity.finish();
                        return;
                    }
                } catch (JSONException e) {
                    activity.openAdvertisement();
                    e.printStackTrace();
                    return;
                }
            }
            // Kind 4 appends every row of the result array to activity.messages, building a sent
            // or received ChatMessage from each row's fields.
            case 4: {
                String body = (String) response;
                try {
                    JSONArray results = new JSONObject(body).getJSONArray("result");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject jsonObject = results.getJSONObject(i);
                        // getString throws JSONException for a missing id, message or time. A
                        // malformed row therefore ends the loop in the catch below, and rows
                        // already added stay in the list.
                        jsonObject.getString("id");
                        jsonObject.getString("message");
                        jsonObject.getString("time");
                        // These run once per row, so any non-empty result reveals the chat and
                        // enables sending.
                        activity.noMessage.setVisibility(View.GONE);
                        activity.sendButton.setEnabled(true);
                        activity.sendButton.setClickable(true);
                        activity.internetIssue.setVisibility(View.GONE);
                        activity.chatRecyclerView.setVisibility(View.VISIBLE);
                        // Replying is allowed when senderphone has at least five characters or
                        // code contains "groupCode" or "GroupCode". For example, "12345" allows it
                        // and "1234" hides the input.
                        if (jsonObject.getString("senderphone").length() >= 5 || jsonObject.getString("code").contains("groupCode") || jsonObject.getString("code").contains("GroupCode")) {
                            activity.messengerLayout.setVisibility(View.VISIBLE);
                            activity.sendButton.setVisibility(View.VISIBLE);
                            activity.noResponseLayout.setVisibility(View.GONE);
                        } else {
                            activity.messengerLayout.setVisibility(View.GONE);
                            activity.sendButton.setVisibility(View.GONE);
                            activity.noResponseLayout.setVisibility(View.VISIBLE);
                            // Only this branch touches layoutBottomSheet; the branch above does
                            // not show it again.
                            activity.layoutBottomSheet.setVisibility(View.GONE);
                        }
                        ChatMessage chatMessage;
                        // Rows whose code contains "GroupCode" count as sent. Rows of type "S" or
                        // "R" whose senderphone equals accountMobile also count as sent. Everything
                        // else counts as received.
                        if (jsonObject.getString("code").contains("GroupCode")) {
                            // sentSenderName and receivedSenderName are static and overwritten on
                            // every row. After the loop they hold the names from the last sent row
                            // and the last received row.
                            ChatMessage.sentSenderName = jsonObject.getString("sendername");
                            chatMessage = new ChatMessage("MSG_TYPE_SENT", jsonObject.getString("id"), jsonObject.getString("recipientCCode"), jsonObject.getString("senderphone"), jsonObject.getString("message"), jsonObject.getString("time"), jsonObject.getString("status"), jsonObject.getString("image"), jsonObject.getString("emoji"), jsonObject.getString("myphoto"));
                        } else if (jsonObject.getString("type").equals("S") && jsonObject.getString("senderphone").equals(activity.accountMobile)) {
                            ChatMessage.sentSenderName = jsonObject.getString("sendername");
                            chatMessage = new ChatMessage("MSG_TYPE_SENT", jsonObject.getString("id"), jsonObject.getString("recipientCCode"), jsonObject.getString("senderphone"), jsonObject.getString("message"), jsonObject.getString("time"), jsonObject.getString("status"), jsonObject.getString("image"), jsonObject.getString("emoji"), jsonObject.getString("myphoto"));
                        } else if (jsonObject.getString("type").equals("R") && jsonObject.getString("senderphone").equals(activity.accountMobile)) {
                            ChatMessage.sentSenderName = jsonObject.getString("sendername");
                            chatMessage = new ChatMessage("MSG_TYPE_SENT", jsonObject.getString("id"), jsonObject.getString("recipientCCode"), jsonObject.getString("senderphone"), jsonObject.getString("message"), jsonObject.getString("time"), jsonObject.getString("status"), jsonObject.getString("image"), jsonObject.getString("emoji"), jsonObject.getString("myphoto"));
                        } else {
                            ChatMessage.receivedSenderName = jsonObject.getString("sendername");
                            chatMessage = new ChatMessage("MSG_TYPE_RECEIVED", jsonObject.getString("id"), jsonObject.getString("recipientCCode"), jsonObject.getString("senderphone"), jsonObject.getString("message"), jsonObject.getString("time"), jsonObject.getString("status"), jsonObject.getString("image"), jsonObject.getString("emoji"), jsonObject.getString("myphoto"));
                        }
                        // Every row sets lastMessageType to "R", whatever its type. In this class,
                        // e with kind 5 reloads only once this is non-null.
                        activity.lastMessageType = "R";
                        // After the loop, code holds the last row's value, which kind 8 and kind
                        // 5's retry pass to loadReceivedMessages.
                        activity.code = jsonObject.getString("code");
                        activity.messages.add(chatMessage);
                    }
                    // isNull(0) is true for an empty array, so an empty result shows noMessage.
                    // Otherwise the list scrolls to the last index; for example, 3 messages give
                    // size 2.
                    if (!results.isNull(0)) {
                        int size = activity.messages.size() - 1;
                        activity.messageAdapter.notifyItemRangeInserted(size, 1);
                        activity.messageAdapter.notifyDataSetChanged();
                        activity.chatRecyclerView.scrollToPosition(size);
                        return;
                    }
                    activity.noMessage.setVisibility(View.VISIBLE);
                    return;
                } catch (JSONException e) {
                    // A parse error hides the internet-issue view and shows noMessage, even when
                    // earlier rows were already added to the list.
                    activity.internetIssue.setVisibility(View.GONE);
                    activity.noMessage.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    return;
                }
            }
            // optString gives "" for a missing id, which showInviteSheet handles. A found
            // account starts the gender lookup (kind 12), then the online-status check, then the
            // profile load.
            case 6: {
                String body = (String) response;
                try {
                    activity.accountId = new JSONObject(body).getJSONArray("result").getJSONObject(0).optString("id");
                    if (activity.accountId.isEmpty()) {
                        activity.showInviteSheet();
                    } else {
                        // The gender lookup, the status check and the picture load are started one
                        // after another without waiting, so their replies can arrive in any order.
                        MobileCodeRequest genderRequest = new MobileCodeRequest(activity, 1, "https://www.app-backend.example/app/user_gender.php",
                                new WinkMessagingResponseListener(activity, 12), UserGenderErrorListener.INSTANCE, activity.recipientCode, activity.recipient);
                        VolleySingleton.getRequestQueue(activity).add(genderRequest);
                        VerifyCodeRequest statusRequest = new VerifyCodeRequest(activity, 1, "https://www.app-backend.example/app/online_status_check.php",
                                new WinkMessagingResponseListener(activity, 16), new WinkMessagingResponseListener(activity, 17), activity.recipientCode, activity.recipient);
                        VolleySingleton.getRequestQueue(activity).add(statusRequest);
                        activity.loadPicture(activity.recipientCode, activity.recipient);
                    }
                    return;
                } catch (JSONException e) {
                    activity.showInviteSheet();
                    e.printStackTrace();
                    return;
                }
            }
            // Kind 7 stores the conversation code, empties the message list and reloads messages
            // for that code. A missing key is passed on as the empty string.
            case 7: {
                String body = (String) response;
                try {
                    activity.code = new JSONObject(body).getJSONArray("result").getJSONObject(0).optString("code");
                    List<ChatMessage> list = activity.messages;
                    if (list != null) {
                        list.clear();
                    }
                    activity.loadReceivedMessages(activity.code);
                    return;
                } catch (JSONException e) {
                    activity.noMessage.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    return;
                }
            }
            case 8: {
                String body = (String) response;
                try {
                    // Only a body equal to "success", ignoring case, resets the emoji, hides the
                    // keyboard and winks, clears the list, queues the points update and reloads
                    // messages.
                    if (body.equalsIgnoreCase("success")) {
                        activity.selectedEmoji = "";
                        KeyboardUtil.hideKeyboard(activity);
                        activity.winks.setVisibility(View.GONE);
                        activity.noMessage.setVisibility(View.GONE);
                        List<ChatMessage> list = activity.messages;
                        if (list != null) {
                            list.clear();
                        }
                        PointsUpdateRequest pointsRequest = new PointsUpdateRequest(activity, 1, "https://www.app-backend.example/app/update_points.php",
                                listeners.ResponseListeners.POINTS_RESPONSE, fallbacks.ErrorListeners.POINTS_ERROR, activity.accountEmail, "1");
                        VolleySingleton.getRequestQueue(activity).add(pointsRequest);
                        activity.loadReceivedMessages(activity.code);
                    }
                    // Whether this parse succeeds or throws, the method returns without changing
                    // anything further.
                    new JSONObject(body);
                    return;
                } catch (JSONException ignored) {
                    return;
                }
            }
            case 10: {
                String body = (String) response;
                try {
                    // Kind 10 keeps the group member id. Only when the reply's image is empty does
                    // it load the account's own picture by accountCountryCode and accountMobile.
                    JSONObject result = new JSONObject(body).getJSONArray("result").getJSONObject(0);
                    activity.groupMemberId = result.optString("id");
                    if (TextUtils.isEmpty(result.optString("image"))) {
                        activity.loadPicture(activity.accountCountryCode, activity.accountMobile);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 11: {
                String body = (String) response;
                // Kind 11 continues with the account when the reply contains "success", a test
                // that "successfully" also passes.
                if (body.contains("success")) {
                    activity.continueWithAccount();
                    return;
                }
                return;
            }
            case 12: {
                String body = (String) response;
                try {
                    // A missing gender key stores the empty string.
                    activity.gender = new JSONObject(body).getJSONArray("result").getJSONObject(0).optString("gender");
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The photo name goes into pictureName.
            case 13: {
                String body = (String) response;
                try {
                    activity.pictureName = new JSONObject(body).getJSONArray("result").getJSONObject(0).optString("photo");
                    // For visitType "group" or "initial" (ignoring case), the photo name is sent
                    // on with groupMemberId and nothing is shown. Every other visit type builds
                    // pictureUrl from the name.
                    if (activity.visitType.equalsIgnoreCase("group") || activity.visitType.equalsIgnoreCase("initial")) {
                        PhotoUploadRequest photoRequest = new PhotoUploadRequest(activity, 1, "https://www.app-backend.example/app/group_member_update_photo.php",
                                GroupPhotoResponseListener.INSTANCE, callbacks.GroupPhotoErrorListener.instance, activity.groupMemberId, activity.pictureName);
                        VolleySingleton.getRequestQueue(activity).add(photoRequest);
                        return;
                    }
                    activity.pictureUrl = "https://www.app-backend.example/app/images/profile_pictures/" + activity.pictureName;
                    // An empty name hides profileImage. Otherwise Picasso loads pictureUrl into
                    // it, reporting to ProfileImageCallback.
                    if (activity.pictureName == null || TextUtils.isEmpty(activity.pictureName)) {
                        activity.profileImage.setVisibility(View.GONE);
                        return;
                    } else {
                        Picasso.get().load(activity.pictureUrl).into(activity.profileImage, new ProfileImageCallback(activity));
                        return;
                    }
                } catch (JSONException e) {
                    activity.profileImage.setVisibility(View.GONE);
                    e.printStackTrace();
                    return;
                }
            }
            case 14: {
                String body = (String) response;
                // Kind 14 dismisses activity.dialog only on a reply containing "successfully".
                if (body.contains("successfully")) {
                    activity.dialog.dismiss();
                    return;
                }
                return;
            }
            // Reached by kind 16 and any other kind without a case above. An empty or "offline"
            // status, or an unparseable reply, shows the offline icon; any other status shows the
            // online icon.
            default: {
                String body = (String) response;
                try {
                    String status = new JSONObject(body).getJSONArray("result").getJSONObject(0).optString("status");
                    if (TextUtils.isEmpty(status) || status.equalsIgnoreCase("offline")) {
                        activity.offlineIcon.setVisibility(View.VISIBLE);
                        activity.onlineIcon.setVisibility(View.GONE);
                        return;
                    }
                    activity.offlineIcon.setVisibility(View.GONE);
                    activity.onlineIcon.setVisibility(View.VISIBLE);
                    return;
                } catch (JSONException e) {
                    activity.offlineIcon.setVisibility(View.VISIBLE);
                    activity.onlineIcon.setVisibility(View.GONE);
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public void e(final l3.t_2 error) {
        // Only kind 9 reads the error; every other branch acts on the kind alone.
        switch (this.kind) {
            // Kind 3 opens the advertisement on any failure, the same outcome kind 2 gives for an
            // unparseable reply.
            case 3: {
                activity.openAdvertisement();
                return;
            }
            case 5: {
                // Kind 5 clears the list and reloads with the stored code only once
                // lastMessageType is set; before that, the failure is ignored.
                if (this.activity.lastMessageType != null) {
                    List<ChatMessage> list = this.activity.messages;
                    if (list != null) {
                        list.clear();
                    }
                    this.activity.loadReceivedMessages(this.activity.code);
                    return;
                }
                return;
            }
            case 9: {
                l3.l_2 networkResponse = error.n;
                // Kind 9 toasts only when n is null or its a equals 500; any other value is
                // ignored.
                if (networkResponse == null || networkResponse.a == 500) {
                    Toast.makeText(activity, activity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 15: {
                Toast.makeText(activity, activity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // Kinds without a case here, such as 17 from kind 6's status check, fall back to the
            // offline icon.
            default: {
                activity.offlineIcon.setVisibility(View.VISIBLE);
                activity.onlineIcon.setVisibility(View.GONE);
                return;
            }
        }
    }

    public WinkMessagingResponseListener(final WinkMessagingActivity activity, final int kind) {
        this.kind = kind;
        // The switch has only a default branch, so every kind stores the activity in the same way
        // and no kind number is rejected.
        switch (kind) {
            default:
                this.activity = activity;

        }
    }
}
