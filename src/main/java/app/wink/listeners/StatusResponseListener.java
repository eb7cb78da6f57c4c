/*
 * Reads the replies to many requests made by the status user screen in one class, and the caseId
 * set at construction decides how each reply is read. Most cases parse the string as JSON holding
 * a result array. Write requests instead only check the raw text for a word such as success. The
 * fields read are stored on the StatusUserActivity and shown in its views. Some cases start
 * further work: a follow or unfollow success queues two counter updates, and a delete success
 * queues comment removal, then view removal, then a fresh status load, each step handled by a new
 * instance with the next case number. The e method instead puts views back into a fallback state.
 */
package app.wink.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.StatusUserActivity;

import l3.p_2;
import l3.t_2;

import app.message.DataCallbacks;
import app.message.DefaultCallbacks;
import app.message.ResponseCallbacks;

import network.VolleySingleton;

import app.status.StatusItem;
import app.status.ViewerItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Because it implements both p_2.b_2 and p_2.a_2, one instance with one caseId can be passed in
 * either listener slot of a request constructor.
 */
public final class StatusResponseListener implements p_2.b_2, p_2.a_2 {

    /**
     * caseId is fixed per instance. The dialog listener and cases 6, 9, 27 and 28 create new
     * instances to route the replies that follow.
     */
    public final int caseId;
    public final StatusUserActivity activity;

    public StatusResponseListener(StatusUserActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void e(t_2 error) {
        // Any caseId without its own branch, such as 24, ends in the default branch and shows the
        // offline icon.
        switch (caseId) {
            // user's profile picture callback
            case 12:
                // Case 12 loads a built-in Android drawable, also set as the error image and
                // cropped to 200 by 200, so the profile view is filled even when the photo request
                // fails.
                int placeholderImage = android.R.drawable.divider_horizontal_bright;
                RequestCreator requestCreator12c = Picasso.get().load(placeholderImage);
                requestCreator12c.error(placeholderImage);
                requestCreator12c.resize(200, 200);
                requestCreator12c.centerCrop();
                requestCreator12c.into(activity.profileImage, null);
                break;

            // online status callback
            case 5:
                activity.offlineIcon.setVisibility(View.VISIBLE);
                activity.onlineIcon.setVisibility(View.GONE);
                break;

            // Cases 7, 10 and 16 put the buttons back into the not-following state: follow shown,
            // unfollow hidden.
            case 7:
            case 10:
            case 16:
                activity.follow.setVisibility(View.VISIBLE);
                activity.unfollow.setVisibility(View.GONE);
                break;

            // status list callback
            case 14:
                // For a failed status list load, the spinner is hidden and the no-data panel shows
                // the cloud-unreachable text, together with the connection warning and a retry
                // button.
                activity.loader.setVisibility(View.GONE);
                activity.noData.setVisibility(View.VISIBLE);
                activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                activity.internetIssue.setVisibility(View.VISIBLE);
                activity.retryButton.setVisibility(View.VISIBLE);
                break;

            // viewers callback
            case 19:
                activity.optionsWrapper.setVisibility(View.GONE);
                break;

            // Cases 20, 21 and 22 match the counter-update instances created in d after a follow
            // or unfollow. Here they only switch to the offline icon, the same as the default.
            case 20:
                activity.offlineIcon.setVisibility(View.VISIBLE);
                activity.onlineIcon.setVisibility(View.GONE);
                break;

            case 21:
                activity.offlineIcon.setVisibility(View.VISIBLE);
                activity.onlineIcon.setVisibility(View.GONE);
                break;

            case 22:
                activity.offlineIcon.setVisibility(View.VISIBLE);
                activity.onlineIcon.setVisibility(View.GONE);
                break;

            default:
                activity.offlineIcon.setVisibility(View.VISIBLE);
                activity.onlineIcon.setVisibility(View.GONE);

        }
    }

    @Override
    public void d(Object response) {
        // The reply is cast to String, so a response of any other type throws ClassCastException
        // before any case runs.
        String jsonString = (String) response;

        switch (caseId) {
            // status details callback
            case 0:
                // Case 0 copies the first result entry into the activity's status fields and then
                // opens the post dialog. optString gives an empty string for a missing key, and
                // views must be a decimal integer string for Integer.parseInt.
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    JSONObject item = resultArray.getJSONObject(0);
                    activity.statusId = item.optString("id");
                    activity.senderName = item.optString("sendername");
                    activity.userCode = item.optString("senderCCode");
                    activity.userPhone = item.optString("senderphone");
                    activity.userPhone = item.optString("senderphone");
                    activity.messageContent = item.optString("message");
                    activity.postDate = item.optString("time");
                    activity.imageName = item.optString("image");
                    activity.animationFile = item.optString("emoji");
                    activity.myPhoto = item.optString("myphoto");
                    activity.loveCount2 = Integer.parseInt(item.optString("views"));
                    activity.lovesCount = item.optString("loves");
                    activity.commentNumbers = item.optString("comments");
                    activity.videoFile = item.optString("video");
                    activity.showPostDialog();
                    // activity.gender is read here, not parsed, so it must be non-null when this
                    // runs. Any value other than male, compared case-insensitively, shows the
                    // female icon.
                    if (activity.gender.equalsIgnoreCase("male")) {
                        activity.male.setVisibility(View.VISIBLE);
                        activity.female.setVisibility(View.GONE);
                    } else {
                        activity.male.setVisibility(View.GONE);
                        activity.female.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // no record found: fetch the viewer's photo
            case 1:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    // For an empty array, isNull(0) is true because index 0 holds no value. That
                    // case and a parse error both fetch the account's own profile picture.
                    if (resultArray.isNull(0)) {
                        activity.fetchProfilePicture(activity.accountCountryCode, activity.accountMobile);
                    }
                } catch (JSONException e) {
                    activity.fetchProfilePicture(activity.accountCountryCode, activity.accountMobile);
                    e.printStackTrace();
                }
                break;

            // viewer photo callback
            case 2:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    JSONObject item = resultArray.getJSONObject(0);
                    // The photo name is stored before the viewers are fetched. On a parse error, a
                    // null photo becomes an empty string so fetchStatusViewers still gets a
                    // non-null value.
                    activity.myPhoto = item.optString("photo");
                    activity.fetchStatusViewers(activity.statusId, activity.accountCountryCode, activity.accountMobile,
                            activity.firstName, activity.myPhoto);
                } catch (JSONException e) {
                    if (activity.myPhoto == null) {
                        activity.myPhoto = "";
                    }
                    activity.fetchStatusViewers(activity.statusId, activity.accountCountryCode, activity.accountMobile,
                            activity.firstName, activity.myPhoto);
                    e.printStackTrace();
                }
                break;

            // followers counts callback
            case 3:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    JSONObject item = resultArray.getJSONObject(0);
                    // The counts are kept as the server's strings and shown as they are. Cases 6
                    // and 9 later parse the followers text as an integer.
                    activity.followersCount = item.optString("followers");
                    activity.followingCount = item.optString("following");
                    activity.followers.setText(activity.followersCount);
                    activity.following.setText(activity.followingCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // online status callback
            case 4:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    JSONObject item = resultArray.getJSONObject(0);
                    String status = item.optString("status");
                    // Only a non-empty status other than offline, in any letter case, shows
                    // online. An empty status, a missing key or a parse error all show offline.
                    if (!TextUtils.isEmpty(status) && !status.equalsIgnoreCase("offline")) {
                        activity.onlineIcon.setVisibility(View.VISIBLE);
                        activity.offlineIcon.setVisibility(View.GONE);
                    } else {
                        activity.offlineIcon.setVisibility(View.VISIBLE);
                        activity.onlineIcon.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    activity.offlineIcon.setVisibility(View.VISIBLE);
                    activity.onlineIcon.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;

            // followers add callback
            case 6: {
                // This is a substring test on the raw reply, not a JSON check, so any reply that
                // contains successful counts as success.
                if (jsonString.contains("successful")) {
                    // increase followers count
                    String followersCount = activity.followers.getText().toString();
                    // The count comes from the displayed text, not from a field. With the text 12
                    // the view becomes 13, and the text must parse as an int.
                    int i = Integer.parseInt(followersCount) + 1;
                    followersCount = String.valueOf(i);
                    activity.followers.setText(followersCount);

                    // update app database followers count (of the followed user)
                    StatusAppRequest request = new StatusAppRequest(activity, 1, "https://www.status-app.example/app/follow_add.php",
                            GeneralCallback.SUCCESS_LOGGER, new StatusResponseListener(activity, 22), activity.userCode,
                            activity.userPhone, activity.appName);
                    // The two counter requests are queued independently. The instances created
                    // with 22 and 20 only show the offline icon in e, and because they have no
                    // branch of their own in d, they fall into its default branch.
                    VolleySingleton.getRequestQueue(activity).add(request);
                    // update app's database following count
                    RegistrationRequest2 request2 = new RegistrationRequest2(activity, 1, "https://www.status-app.example/app/following_add.php",
                            GeneralCallback.SUCCESS_LOGGER, new StatusResponseListener(activity, 20), activity.accountCountryCode,
                            activity.accountMobile, activity.appName);
                    VolleySingleton.getRequestQueue(activity).add(request2);
                    // the follow's id, for an unfollow in this visit, comes from the check the page makes on open
                    activity.checkFollowing();
                } else {
                    // If successful is not in the reply, the buttons return to the not-following
                    // state.
                    activity.follow.setVisibility(View.VISIBLE);
                    activity.unfollow.setVisibility(View.GONE);
                }
                break;
            }

            // gender callback
            case 8:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    JSONObject item = resultArray.getJSONObject(0);
                    activity.gender = item.optString("gender");
                    // The gender is stored so case 0 can reuse it. An empty gender shows the
                    // female icon.
                    if (activity.gender.equalsIgnoreCase("male")) {
                        activity.male.setVisibility(View.VISIBLE);
                        activity.female.setVisibility(View.GONE);
                    } else {
                        activity.male.setVisibility(View.GONE);
                        activity.female.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // followers minus callback
            case 9: {
                if (jsonString.contains("successful")) {
                    // decrease followers count
                    String followersCount = activity.followers.getText().toString();
                    // With the text 12 the view becomes 11. The same integer-parse rule as in case
                    // 6 applies.
                    int i = Integer.parseInt(followersCount) - 1;
                    followersCount = String.valueOf(i);
                    activity.followers.setText(followersCount);

                    // update app's database followers count (of the unfollowed user)
                    AppStatusRequest request = new AppStatusRequest(activity, 1, "https://www.status-app.example/app/unfollow_minus.php",
                            QueryCallback.successQueryCallback, new StatusResponseListener(activity, 21), activity.userCode,
                            activity.userPhone, activity.appName);
                    // The instances created with 21 and 24 have no branch in d and fall into its
                    // default branch. In e, 21 shows the offline icon and 24 reaches the default,
                    // which does the same.
                    VolleySingleton.getRequestQueue(activity).add(request);
                    // update app's database following count
                    StatusSubmitRequest request2 = new StatusSubmitRequest(activity, 1, "https://www.status-app.example/app/unfollowing_minus.php",
                            QueryCallback.successQueryCallback, new StatusResponseListener(activity, 24), activity.accountCountryCode,
                            activity.accountMobile, activity.appName);
                    VolleySingleton.getRequestQueue(activity).add(request2);
                } else {
                    activity.follow.setVisibility(View.VISIBLE);
                    activity.unfollow.setVisibility(View.GONE);
                }
                break;
            }

            // profile image callback
            case 11:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    JSONObject item = resultArray.getJSONObject(0);
                    activity.profilePhoto = item.optString("photo");
                    // The stored photo name is appended to a fixed images path to form the URL,
                    // and StatusUserPhotoCallbacks receives the result of the load.
                    String userPhoto = "https://www.status-app.example/app/images/profile_pictures/" + activity.profilePhoto;
                    activity.profileImage.setVisibility(View.VISIBLE);
                    Picasso.get().load(userPhoto).into(activity.profileImage, new StatusUserPhotoCallbacks(activity));
                } catch (JSONException e) {
                    // A parse error fills the view with the same built-in placeholder used in the
                    // failure branch of case 12.
                    int errorPic = android.R.drawable.divider_horizontal_bright;
                    RequestCreator requestCreator11c = Picasso.get().load(errorPic);
                    requestCreator11c.error(errorPic);
                    requestCreator11c.resize(200, 200);
                    requestCreator11c.centerCrop();
                    requestCreator11c.into(activity.profileImage, null);
                    e.printStackTrace();
                }
                break;

            // status list callback
            case 13:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    // Each entry is read with getString and getInt, so a single missing or
                    // mistyped field throws JSONException and stops the loop. Earlier items stay
                    // in statusList and the no-data panel is shown.
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject item = resultArray.getJSONObject(i);
                        String id = item.getString("id");
                        String senderName = item.getString("sendername");
                        String userCode = item.getString("senderCCode");
                        String userPhone = item.getString("senderphone");
                        String message = item.getString("message");
                        String postDate = item.getString("time");
                        String imageName = item.getString("image");
                        String animationFile = item.getString("emoji");
                        String photoName = item.getString("myphoto");
                        // getInt accepts either a number or a numeric string, so both 7 and "7"
                        // read as 7.
                        int loveCountValue = item.getInt("views");
                        int lovesCount = item.getInt("loves");
                        int commentNumbers = item.getInt("comments");
                        String videoFile = item.getString("video");
                        StatusItem statusItem = new StatusItem(id, senderName, userCode, userPhone, message, postDate, imageName, animationFile,
                                photoName, loveCountValue, lovesCount, commentNumbers, videoFile);
                        // Items are added to the existing list. The default branch empties
                        // statusList before calling fetchStatusFull.
                        activity.statusList.add(statusItem);
                        activity.loader.setVisibility(View.GONE);
                        activity.noData.setVisibility(View.GONE);
                        activity.internetIssue.setVisibility(View.GONE);
                    }
                    // For an empty array, isNull(0) is true, so an empty result shows the
                    // no-messages text.
                    if (resultArray.isNull(0)) {
                        activity.noData.setVisibility(View.VISIBLE);
                        activity.noDataText.setText(R.string.no_messages_to_display);
                    } else {
                        activity.noData.setVisibility(View.GONE);
                        activity.internetIssue.setVisibility(View.GONE);
                    }
                    activity.status.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                    activity.loader.setVisibility(View.GONE);
                } catch (JSONException e) {
                    activity.adapter.notifyDataSetChanged();
                    activity.loader.setVisibility(View.GONE);
                    activity.noData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                break;

            // confirm follow status callback
            case 15:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    JSONObject item = resultArray.getJSONObject(0);
                    // A first result entry means the account already follows this user, and its id
                    // is kept as followId. An empty array makes getJSONObject(0) throw, which
                    // shows follow instead.
                    activity.followId = item.optString("id");
                    activity.follow.setVisibility(View.GONE);
                    activity.unfollow.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    activity.follow.setVisibility(View.VISIBLE);
                    activity.unfollow.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;

            // love status callback
            case 17:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    JSONObject item = resultArray.getJSONObject(0);
                    // The id is read but not kept. Only the presence of a first entry decides the
                    // loved state, because a missing entry throws and shows the unloved button.
                    item.optString("id");
                    activity.loveButton.setVisibility(View.GONE);
                    activity.lovedButton.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    activity.lovedButton.setVisibility(View.GONE);
                    activity.loveButton.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                break;

            // viewers callback
            case 18:
                try {
                    JSONObject mainObject = new JSONObject(jsonString);
                    JSONArray resultArray = mainObject.getJSONArray("result");
                    // Viewers are added to viewerList. As in case 13, one bad field throws and
                    // shows the cloud-unreachable message, and an empty array shows the
                    // no-messages text.
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject item = resultArray.getJSONObject(i);
                        String id = item.getString("id");
                        String code = item.getString("code");
                        String phone = item.getString("phone");
                        String name = item.getString("name");
                        String image = item.getString("image");
                        String time = item.getString("time");

                        ViewerItem viewerItem = new ViewerItem(id, code, phone, name, image, time);
                        activity.viewerList.add(viewerItem);
                        activity.optionsWrapper.setVisibility(View.GONE);
                    }
                    if (resultArray.isNull(0)) {
                        activity.optionsWrapper.setVisibility(View.VISIBLE);
                        activity.errorMessage.setText(R.string.no_messages_to_display);
                    } else {
                        activity.optionsWrapper.setVisibility(View.GONE);
                    }
                    activity.viewersRecycler.setAdapter(activity.viewerAdapter);
                } catch (JSONException e) {
                    activity.optionsWrapper.setVisibility(View.VISIBLE);
                    activity.errorMessage.setText(R.string.unable_to_reach_wink_cloud);
                    e.printStackTrace();
                }
                break;

            // views add callback
            case 23: {
                // The reply must contain successfully, a longer word than the success that cases
                // 25, 27 and 28 test for.
                if (jsonString.contains("successfully")) {
                    // increase views count
                    activity.loveCount2++;
                    // The local count rises first, for example from 4 to 5, and that new value is
                    // passed as text to StatusViewRequest along with the status id.
                    int i = activity.loveCount2;
                    String views = String.valueOf(i);
                    activity.countText.setText(views);
                    // update app database views count
                    StatusViewRequest request = new StatusViewRequest(activity, 1, "https://www.status-app.example/app/status_views.php",
                            ResponseCallback2.statusUserResponse, GeneralCallback.STATUS_SUCCESS_LOGGER, activity.statusId,
                            String.valueOf(activity.loveCount2));
                    VolleySingleton.getRequestQueue(activity).add(request);
                }
                break;
            }

            // report post callback
            case 25:
                if (jsonString.contains("success")) {
                    // The notification is tagged report, and its message is the first name
                    // followed by the reported-post text. A null profilePhoto becomes empty before
                    // appendNotification receives the status, the numbers of both parties,
                    // formattedDate and Unread.
                    activity.extraText = "report";
                    activity.reportMessage = activity.firstName + " " + activity.getResources().getString(R.string.successfully_reported_post);
                    if (activity.profilePhoto == null) {
                        activity.profilePhoto = "";
                    }
                    activity.appendNotification(activity.accountCountryCode, activity.accountMobile, activity.firstName, activity.statusId,
                            activity.extraText, activity.userCode, activity.userPhone, activity.senderName, activity.reportMessage, activity.formattedDate,
                            "Unread", activity.profilePhoto);
                    Toast.makeText(activity, activity.reportMessage, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_reporting_post), Toast.LENGTH_LONG).show();
                }
                break;

            case 26:
                if (jsonString.contains("successfully")) {
                    // On a reply containing successfully, recordLoveView receives the status id
                    // and loveCountLabel as text.
                    activity.recordLoveView(activity.statusId, String.valueOf(activity.loveCountLabel));
                }
                break;

            // delete status callback
            case 27: {
                // Deletion runs as a chain: the status, then its comments (case 28), then its
                // views (the default branch). Each step starts only when the previous reply
                // contains success, so a failed step ends the chain without a message.
                if (jsonString.contains("success")) {
                    activity.postDialog.dismiss();
                    StatusUserIdRequest request = new StatusUserIdRequest(activity, 1, "https://www.status-app.example/app/status_comment_deleter.php",
                            new StatusResponseListener(activity, 28), GeneralCallback.STATUS_LOGGER, activity.statusId);
                    VolleySingleton.getRequestQueue(activity).add(request);
                }
                break;
            }

            // comment delete callback
            case 28: {
                if (jsonString.contains("success")) {
                    UserIdRequest request = new UserIdRequest(activity, 1, "https://www.status-app.example/app/status_views_deleter.php",
                            new StatusResponseListener(activity, 29), GeneralCallback.STATUS_LOGGER, activity.statusId);
                    VolleySingleton.getRequestQueue(activity).add(request);
                }
                break;
            }

            // views delete callback
            default:
                if (jsonString.contains("success")) {
                    // statusList is emptied before fetchStatusFull is called with the lower-cased
                    // device language and the viewed user's code and phone. Instances created with
                    // 20, 21, 22 or 24 have no branch of their own and also land here.
                    activity.statusList.clear();
                    activity.fetchStatusFull(activity.deviceLanguage.toLowerCase(), activity.userCode, activity.userPhone);
                }
                break;
        }
    }
}
