/*
 * Handles replies and errors for WinkActivity, with kind chosen at construction. In d, kind 0
 * finishes the activity when the reply text contains successfully, kind 1 loads the profile photo
 * named by the first result element, and any other kind turns each result element into a Message
 * appended to messageList, then sets the adapter and hides the progress bar. In e, kind 2 falls
 * back to the default photo and every other kind, kind 1 included, shows the unreachable-cloud
 * state with a retry button.
 */
package app.wink.listeners;

import android.view.View;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkActivity;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Message;

// Response and error callbacks for WinkActivity; kind selects the handling.
public final class WinkResponseListener implements l3.p_2.b_2, l3.p_2.a_2 {

    public final WinkActivity activity;
    public final int kind;

    public WinkResponseListener(WinkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void d(Object obj) {
        WinkActivity _this = activity;
        String str = (String) obj;
        switch (kind) {
            case 0: {
                // A plain substring check: any reply containing successfully, even inside a longer
                // text, finishes the screen, and every other reply leaves it open.
                if (str.contains("successfully")) {
                    _this.finish();
                }
                return;
            }
            case 1: {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    JSONObject json_d = jsonObject.getJSONArray("result").getJSONObject(0);
                    _this.pendingImage = json_d.optString("photo");
                    // A fixed directory plus the photo name, stored on the activity so the
                    // full-screen image tap in WinkClickListener can reuse it.
                    _this.profilePictureUrl = "https://www.host.example/app/images/profile_pictures/" + _this.pendingImage;
                    Picasso.get().load(_this.profilePictureUrl).into(_this.profilePhoto, new WinkPhotoCallbacks(_this));
                } catch (JSONException e) {
                    e.printStackTrace();
                    _this.profilePhoto.setImageResource(R.drawable.user);
                }
                return;
            }
            default: {
                try {
                    JSONArray result = new JSONObject(str).getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject json_d2 = result.getJSONObject(i);
                        // getString throws when a key is missing, so one incomplete element stops
                        // the loop; elements parsed before it stay in messageList, but the adapter
                        // is not set.
                        String messageId = json_d2.getString("id");
                        String senderName = json_d2.getString("sendername");
                        String senderCode = json_d2.getString("senderCCode");
                        String senderMobile = json_d2.getString("senderphone");
                        String messageType = json_d2.getString("type");
                        String receiverName = json_d2.getString("recipientname");
                        String receiverCode = json_d2.getString("recipientCCode");
                        String receiverMobile = json_d2.getString("accountphone");
                        String messageBody = json_d2.getString("message");
                        String sendTime = json_d2.getString("time");
                        String messageCountryCode = json_d2.getString("code");
                        String encrypted = json_d2.getString("status");
                        String messageImage = json_d2.getString("image");
                        // The emoji value is not kept, yet a missing emoji key still throws and
                        // stops the parse.
                        json_d2.getString("emoji");
                        String photo = json_d2.getString("myphoto");
                        // Message takes fourteen strings in this order; encrypted is filled from
                        // the status key.
                        Message message = new Message(messageId, senderName, senderCode, senderMobile, messageType, receiverName, receiverCode, receiverMobile, messageBody, sendTime, messageCountryCode, encrypted, messageImage, photo);
                        _this.messageList.add(message);
                        _this.noData.setVisibility(View.GONE);
                    }
                    // isNull(0) is true for an empty array such as {"result":[]}: the loop runs
                    // zero times and noData is shown; with one or more elements it stays hidden.
                    if (result.isNull(0)) {
                        _this.noData.setVisibility(View.VISIBLE);
                    } else {
                        _this.noData.setVisibility(View.GONE);
                    }
                    // Set after the loop on every successful parse, including an empty one, so the
                    // list view reflects messageList as just built.
                    _this.messages.setAdapter(_this.messageAdapter);
                    _this.progressBar.setVisibility(View.GONE);
                    _this.backgroundSet = false;
                    return;
                } catch (JSONException e) {
                    // Reached for malformed JSON or any missing key; the empty-state text becomes
                    // the cloud error, but unlike e no retry button is shown.
                    _this.backgroundSet = false;
                    _this.noData.setVisibility(View.VISIBLE);
                    _this.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                    _this.progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public void e(l3.t_2 error) {
        int i = this.kind;
        WinkActivity _this = this.activity;
        switch (i) {
            // Kind numbers differ between the two callbacks: d parses messages for kind 2, but e
            // treats kind 2 as a photo failure and sends kind 1 to the default branch.
            case 2:
                _this.profilePhoto.setImageResource(R.drawable.user);
                return;
            default:
                _this.backgroundSet = false;
                _this.noData.setVisibility(View.VISIBLE);
                _this.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                _this.tryAgainText.setVisibility(View.VISIBLE);
                _this.tapMessage.setVisibility(View.GONE);
                // Swaps the message actions for the retry controls; WinkClickListener's default
                // branch hides retryButton again when it is tapped.
                _this.noMessage.setEnabled(false);
                _this.retryButton.setVisibility(View.VISIBLE);
                _this.progressBar.setVisibility(View.GONE);
                _this.sendMessage.setVisibility(View.GONE);
                return;
        }
    }
}
