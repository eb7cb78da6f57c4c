/*
 * Turns server replies into screen changes for the status activity: each instance is built with
 * one type, and d, e and onRefresh use it to pick a branch. Replies arrive as plain strings, and
 * most branches parse a JSON object whose "result" array holds the wanted values in its first
 * element. The feed branch walks the whole array into the activity's statuses list instead. The
 * handler writes straight into the activity's public fields and views and into the "status_pref"
 * and "notification_pref" preference files, so these branches share that state with the activity
 * and each other.
 */
package app.wink.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.qualaro.wink.Ad_Interstitial;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkStatusActivity;
import app.wink.KeyboardUtil;
import app.status.StatusItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import network.VolleySingleton;

import com.squareup.picasso.Picasso;

/** Handles the network responses of {@link WinkStatusActivity}; the handled request is chosen by {@link #type}. */
public final class StatusResponseHandler
        implements l3.p_2.b_2, SwipeRefreshLayout.OnRefreshListener, l3.p_2.a_2 {
    /**
     * Shared owner of every view and field this handler touches; set once by the constructor.
     */
    public final WinkStatusActivity activity;
    /**
     * Selects the branch in d and e; types without their own case in d fall into the feed parser
     * at the default.
     */
    public final int type;

    @Override
    public void d(Object response) {
        String reply = (String) response;
        switch (type) {
            case 0:
                // Success is detected by substring, and the follow-up work runs only while the
                // activity is exiting: message and notification checks are refreshed, the
                // interstitial is opened with type "StatusClose", and the activity finishes last.
                // A reply without "successfully" does nothing.
                if (reply.contains("successfully")) {
                    boolean exiting = activity.exiting;
                    if (exiting) {
                        activity.fetchNewMessages(activity.accountCountryCode, activity.accountMobile);
                        activity.fetchNotifications(activity.accountCountryCode, activity.accountMobile, activity.accountEmail);
                        Intent intent = new Intent(activity, Ad_Interstitial.class);
                        intent.putExtra("type", "StatusClose");
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                try {
                    // The id is only read to prove result[0] exists: any reply with a parseable
                    // first element shows both new-message markers, while a missing or empty
                    // "result" array throws and hides them.
                    new JSONObject(reply).getJSONArray("result").getJSONObject(0).optString("id");
                    activity.newMesssage.setVisibility(View.VISIBLE);
                    activity.messageDot.setVisibility(View.VISIBLE);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.newMesssage.setVisibility(View.GONE);
                    activity.messageDot.setVisibility(View.GONE);
                    return;
                }
            case 3:
                try {
                    // Needs an exact, case-insensitive "success". The emoji, picture and input are
                    // cleared, one point is posted for the account email, then both status lists reload.
                    if (reply.equalsIgnoreCase("success")) {
                        activity.emojiFile = "";
                        activity.selectedBitmap = null;
                        activity.imageUri = null;
                        KeyboardUtil.hideKeyboard(activity);
                        activity.enterStatus.setText("");
                        PointsRequest pointsRequest = new PointsRequest(activity, 1, "https://www.appserver.example/app/update_points.php", ResponseCallback.editCallback, ResponseCallback2.winkStatusCallback, activity.accountEmail, "1");
                        VolleySingleton.getRequestQueue(activity).add(pointsRequest);
                        activity.loadStatuses();
                        activity.fetchMyStatus(activity.accountCountryCode, activity.accountMobile);
                    }
                    // A reply that is not a JSON object makes this parse throw, and the catch just
                    // returns, so a plain "success" reply ends here after the work above.
                    new JSONObject(reply);
                    return;
                } catch (JSONException unused) {
                    return;
                }
            case 5:
                try {
                    JSONObject jSONObject = new JSONObject(reply).getJSONArray("result").getJSONObject(0);
                    jSONObject.optString("id");
                    String message = jSONObject.optString("message");
                    String time = jSONObject.optString("time");
                    String image = jSONObject.optString("image");
                    String emoji = jSONObject.optString("emoji");
                    String views = jSONObject.optString("views");
                    String video = jSONObject.optString("video");
                    activity.downButton.setVisibility(View.VISIBLE);
                    activity.message.setText(message);
                    // Placeholder text set before the date is parsed; if the time does not match
                    // "yyyy-MM-dd HH:mm:ss", the ParseException is caught and this text stays.
                    activity.time.setText("null day ago");
                    // The video branch is taken only for a non-empty file name: it builds the
                    // status_videos URL, attaches a MediaController that is itself hidden, and
                    // seeks to 10 milliseconds; an empty name hides the whole video wrapper.
                    if (!TextUtils.isEmpty(video)) {
                        activity.videoWrapper.setVisibility(View.VISIBLE);
                        activity.videoPlayer.setVisibility(View.VISIBLE);
                        String videoUrl = "https://www.appserver.example/app/status_videos/" + video;
                        activity.videoPlayer.setVideoURI(Uri.parse(videoUrl));
                        MediaController mediaController = new MediaController(activity);
                        mediaController.setAnchorView(activity.videoPlayer);
                        mediaController.setVisibility(View.GONE);
                        activity.videoPlayer.setMediaController(mediaController);
                        activity.videoPlayer.seekTo(10);
                    } else {
                        activity.videoWrapper.setVisibility(View.GONE);
                    }
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Reformats to weekday, day of month, short month and year, for example a
                        // time of "yyyy-MM-dd HH:mm:ss" shape becomes text like "Mon, 3 Jun …";
                        // both formats use the device's default locale.
                        String format = new SimpleDateFormat("EEE, d MMM yyyy").format(simpleDateFormat.parse(time));
                        activity.time.setText(format);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    activity.views.setText(views);
                    // The image is shown only when the name is non-empty and is not the literal
                    // text "null"; Picasso loads it asynchronously while the view is made visible
                    // at once.
                    if (!TextUtils.isEmpty(image) && !image.isEmpty() && !image.equalsIgnoreCase("")
                            && !image.equalsIgnoreCase("null")) {
                        String imageUrl = "https://www.appserver.example/app/images/status_images/" + image;
                        Picasso.get().load(imageUrl).into(activity.messageImage, new MessageImageCallback(activity));
                        activity.messageImage.setVisibility(View.VISIBLE);
                    } else {
                        activity.messageImage.setVisibility(View.GONE);
                    }
                    // A non-empty emoji value is used as the animation name, started and set to
                    // loop; an empty value hides the emoji view.
                    if (!TextUtils.isEmpty(emoji)) {
                        activity.myEmoji.setAnimation(emoji);
                        activity.myEmoji.playAnimation();
                        activity.myEmoji.loop(true);
                        activity.myEmoji.setVisibility(View.VISIBLE);
                    } else {
                        activity.myEmoji.setVisibility(View.GONE);
                    }
                    // A blank or whitespace-only message hides the text view; otherwise a message
                    // without an image gets a dark grey background and every "~" becomes an
                    // apostrophe, so "it~s" is shown as "it's".
                    if (TextUtils.isEmpty(message) || message.trim().equalsIgnoreCase("")) {
                        activity.message.setVisibility(View.GONE);
                    } else {
                        activity.message.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(image)) {
                            activity.mainMessage.setBackgroundColor(activity.getResources().getColor(R.color.dark_grey));
                        }
                        if (message.contains("~")) {
                            message = message.replace("~", "'");
                        }
                        activity.message.setText(message);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // The newest status id is kept in accountPhone and compared as an int with the
                    // saved "statusNo": saved "40" and reply "42" gives the toast, and the saved
                    // value becomes "42". On first run nothing is saved yet, so there is no toast,
                    // only the save. Both values are parsed with Integer.parseInt, so they are
                    // expected to be decimal integer text.
                    activity.accountPhone = new JSONObject(reply).getJSONArray("result").getJSONObject(0).optString("id");
                    String savedStatusNo = activity.getSharedPreferences("status_pref", Context.MODE_PRIVATE).getString("statusNo", null);
                    if (!TextUtils.isEmpty(savedStatusNo) && Integer.parseInt(activity.accountPhone) > Integer.parseInt(savedStatusNo)) {
                        Toast.makeText(activity, R.string.new_posts, Toast.LENGTH_SHORT).show();
                    }
                    SharedPreferences.Editor edit = activity.getSharedPreferences("status_pref", Context.MODE_PRIVATE).edit();
                    edit.putString("statusNo", activity.accountPhone);
                    edit.apply();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // The newest notification id goes into pendingText; the dot shows when it is
                    // larger than the saved "notificationNo" (saved "7", reply "9"), or when
                    // nothing is saved and the id is non-empty. This branch only reads the
                    // preference and never writes it back.
                    activity.pendingText = new JSONObject(reply).getJSONArray("result").getJSONObject(0).optString("id");
                    String savedNotificationNo = activity.getSharedPreferences("notification_pref", Context.MODE_PRIVATE).getString("notificationNo", null);
                    if ((!TextUtils.isEmpty(savedNotificationNo) && Integer.parseInt(activity.pendingText) > Integer.parseInt(savedNotificationNo)) || (savedNotificationNo == null && !TextUtils.isEmpty(activity.pendingText))) {
                        activity.notificationDot.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.notificationDot.setVisibility(View.GONE);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                try {
                    // userName receives the photo file name, and profileName is built as the full
                    // profile_pictures URL and then has that prefix removed again, so it ends
                    // holding the file name without the prefix.
                    activity.userName = new JSONObject(reply).getJSONArray("result").getJSONObject(0).optString("photo");
                    activity.profileName = "https://www.appserver.example/app/images/profile_pictures/" + activity.userName;
                    String profileUrl = activity.profileName;
                    if (profileUrl.contains("https://www.appserver.example/app/images/profile_pictures/")) {
                        activity.profileName = profileUrl.replace("https://www.appserver.example/app/images/profile_pictures/", "");
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    JSONObject json = new JSONObject(reply);
                    JSONArray result = json.getJSONArray("result");
                    // Every element must carry all thirteen keys, because getString and getInt
                    // throw on a missing key; that throw sends the whole reply to the catch, and
                    // the items already added stay in statuses.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject item = result.getJSONObject(i);
                        StatusItem statusItem = new StatusItem(item.getString("id"), item.getString("sendername"), item.getString("senderCCode"), item.getString("senderphone"), item.getString("message"), item.getString("time"), item.getString("image"), item.getString("emoji"), item.getString("myphoto"), item.getInt("views"), item.getInt("loves"), item.getInt("comments"), item.getString("video"));
                        activity.statuses.add(statusItem);
                        activity.noData.setVisibility(View.GONE);
                        activity.internetIssue.setVisibility(View.GONE);
                    }
                    // isNull(0) is also true for an empty array, so an empty result shows the "no
                    // messages" text instead of an empty grid.
                    if (result.isNull(0)) {
                        activity.noData.setVisibility(View.VISIBLE);
                        activity.noDataText.setText(R.string.no_messages_to_display);
                    } else {
                        activity.noData.setVisibility(View.GONE);
                        activity.internetIssue.setVisibility(View.GONE);
                    }
                    // This handler only appends to statuses. The adapter is given statuses back (a
                    // search hands it its own list), reattached, shown and notified after every
                    // successful parse.
                    activity.adapter.statuses = activity.statuses;
                    activity.status.setVisibility(View.VISIBLE);
                    activity.status.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                } catch (JSONException e) {
                    // A reply that cannot be parsed is shown as an unreachable server, with a
                    // retry button and the spinner hidden.
                    activity.noData.setVisibility(View.VISIBLE);
                    activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                    activity.retryButton.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void e(l3.t_2 error) {
        // Type 0 closes an exit, type 4 only reports an error. Every other type switches to the
        // offline layout.
        switch (this.type) {
            case 0:
                if (activity.exiting) {
                    activity.finish();
                }
                return;
            case 4:
                l3.l_2 networkResponse = error.n;
                // The toast appears when there is no response object, or when its a field equals
                // 500; any other value is silently ignored.
                if (networkResponse == null || networkResponse.a == 500) {
                    Toast.makeText(activity, activity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                // The grid and the empty-state view are hidden, so only the connection message and
                // retry button remain, and the spinner stops.
                activity.status.setVisibility(View.GONE);
                activity.noData.setVisibility(View.GONE);
                activity.internetIssue.setVisibility(View.VISIBLE);
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
        }
    }

    /** Pull-to-refresh on the feed (type 2): the grid is fetched again. */
    @Override
    public void onRefresh() {
        // The swipe indicator is cleared before loading starts, so the refresh does not wait for
        // the reply.
        activity.main.setRefreshing(false);
        activity.loadStatuses();
    }

    /**
     * The switch has only a default, so every type stores the activity the same way.
     */
    public StatusResponseHandler(WinkStatusActivity activity, int i) {
        this.type = i;
        switch (i) {
            default:
                this.activity = activity;
                return;
        }
    }
}
