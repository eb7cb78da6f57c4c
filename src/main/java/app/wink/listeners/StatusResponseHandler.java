package app.wink.listeners;

import android.app.Activity;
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
    public final WinkStatusActivity activity;
    public final int type;

    /**
     * Every branch casts the response to String, so a non-String response throws
     * ClassCastException.
     */
    @Override
    public void d(Object response) {
        WinkStatusActivity winkStatusActivity;
        switch (type) {
            case 0:
                WinkStatusActivity winkStatusActivity2 = activity;
                String str = (String) response;
                int i = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity2.getClass();
                // Acts only when the body contains "successfully" and exiting is set. Any other
                // body is dropped without feedback.
                if (str.contains("successfully")) {
                    boolean exiting = winkStatusActivity2.exiting;
                    if (exiting) {
                        winkStatusActivity2.fetchNewMessages(winkStatusActivity2.accountCountryCode, winkStatusActivity2.accountMobile);
                        winkStatusActivity2.fetchNotifications(winkStatusActivity2.accountCountryCode, winkStatusActivity2.accountMobile, winkStatusActivity2.accountEmail);
                        // Leaving goes through the interstitial screen with type "StatusClose",
                        // and this activity finishes right after.
                        Intent intent = new Intent(winkStatusActivity2, Ad_Interstitial.class);
                        intent.putExtra("type", "StatusClose");
                        winkStatusActivity2.startActivity(intent);
                        winkStatusActivity2.finish();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                WinkStatusActivity winkStatusActivity3 = activity;
                String str2 = (String) response;
                int i2 = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity3.getClass();
                try {
                    // The id is discarded. Reaching the next line only proves result holds at
                    // least one object. An empty array or a malformed body throws and hides both
                    // markers.
                    new JSONObject(str2).getJSONArray("result").getJSONObject(0).optString("id");
                    winkStatusActivity3.newMesssage.setVisibility(View.VISIBLE);
                    winkStatusActivity3.messageDot.setVisibility(View.VISIBLE);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 8 is View.GONE.
                    winkStatusActivity3.newMesssage.setVisibility(8);
                    winkStatusActivity3.messageDot.setVisibility(8);
                    return;
                }
            case 3:
                WinkStatusActivity winkStatusActivity4 = activity;
                String str3 = (String) response;
                int i3 = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity4.getClass();
                try {
                    // Needs an exact, case-insensitive "success". The emoji, picture and input are
                    // cleared, one point is posted for the account email, then both status lists reload.
                    if (str3.equalsIgnoreCase("success")) {
                        winkStatusActivity4.emojiFile = "";
                        winkStatusActivity4.selectedBitmap = null;
                        winkStatusActivity4.imageUri = null;
                        KeyboardUtil.hideKeyboard(winkStatusActivity4);
                        winkStatusActivity4.enterStatus.setText("");
                        String str4 = winkStatusActivity4.accountEmail;
                        PointsRequest pointsRequest = new PointsRequest(winkStatusActivity4, 1, "https://www.appserver.example/app/update_points.php", ResponseCallback.editCallback, ResponseCallback2.winkStatusCallback, str4, "1");
                        VolleySingleton.getRequestQueue(winkStatusActivity4).add(pointsRequest);
                        winkStatusActivity4.loadStatuses();
                        winkStatusActivity4.fetchMyStatus(winkStatusActivity4.accountCountryCode, winkStatusActivity4.accountMobile);
                    }
                    // A plain "success" body is not a JSON object, so this throws into the catch.
                    // The parsed value is never kept.
                    new JSONObject(str3);
                    return;
                } catch (JSONException unused) {
                    return;
                }
            case 5:
                WinkStatusActivity winkStatusActivity5 = activity;
                String str5 = (String) response;
                int i4 = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity5.getClass();
                try {
                    // Only the first result object is shown. An empty array throws before any view
                    // changes.
                    JSONObject jSONObject = new JSONObject(str5).getJSONArray("result").getJSONObject(0);
                    jSONObject.optString("id");
                    String optString2 = jSONObject.optString("message");
                    String optString3 = jSONObject.optString("time");
                    String optString4 = jSONObject.optString("image");
                    String optString5 = jSONObject.optString("emoji");
                    String optString6 = jSONObject.optString("views");
                    String optString7 = jSONObject.optString("video");
                    winkStatusActivity5.downButton.setVisibility(View.VISIBLE);
                    winkStatusActivity5.message.setText(optString2);
                    // This placeholder stays unless the time below parses.
                    winkStatusActivity5.time.setText("null day ago");
                    if (!TextUtils.isEmpty(optString7)) {
                        winkStatusActivity5.videoWrapper.setVisibility(View.VISIBLE);
                        winkStatusActivity5.videoPlayer.setVisibility(View.VISIBLE);
                        String str6 = "https://www.appserver.example/app/status_videos/" + optString7;
                        winkStatusActivity5.videoPlayer.setVideoURI(Uri.parse(str6));
                        MediaController mediaController = new MediaController(winkStatusActivity5);
                        mediaController.setAnchorView(winkStatusActivity5.videoPlayer);
                        mediaController.setVisibility(8);
                        winkStatusActivity5.videoPlayer.setMediaController(mediaController);
                        winkStatusActivity5.videoPlayer.seekTo(10);
                    } else {
                        winkStatusActivity5.videoWrapper.setVisibility(8);
                    }
                    try {
                        // Server time "yyyy-MM-dd HH:mm:ss" is shown as weekday, day, short month
                        // and year, using the default locale. Unparseable text keeps the
                        // placeholder.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String format = new SimpleDateFormat("EEE, d MMM yyyy").format(simpleDateFormat.parse(optString3));
                        winkStatusActivity5.time.setText(format);
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    winkStatusActivity5.views.setText(optString6);
                    if (!TextUtils.isEmpty(optString4) && !optString4.isEmpty() && !optString4.equalsIgnoreCase("")
                            && !optString4.equalsIgnoreCase("null")) {
                        String str7 = "https://www.appserver.example/app/images/status_images/" + optString4;
                        Picasso.get().load(str7).into(winkStatusActivity5.messageImage, new MessageImageCallback(winkStatusActivity5));
                        winkStatusActivity5.messageImage.setVisibility(View.VISIBLE);
                    } else {
                        winkStatusActivity5.messageImage.setVisibility(8);
                    }
                    // emoji holds an animation asset name passed straight to setAnimation.
                    if (!TextUtils.isEmpty(optString5)) {
                        winkStatusActivity5.myEmoji.setAnimation(optString5);
                        winkStatusActivity5.myEmoji.playAnimation();
                        winkStatusActivity5.myEmoji.loop(true);
                        winkStatusActivity5.myEmoji.setVisibility(View.VISIBLE);
                    } else {
                        winkStatusActivity5.myEmoji.setVisibility(8);
                    }
                    // A blank or whitespace-only message hides the text. Text with no image gets a
                    // dark grey background.
                    if (TextUtils.isEmpty(optString2) || optString2.trim().equalsIgnoreCase("")) {
                        winkStatusActivity5.message.setVisibility(8);
                    } else {
                        winkStatusActivity5.message.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(optString4)) {
                            winkStatusActivity5.mainMessage.setBackgroundColor(winkStatusActivity5.getResources().getColor(R.color.dark_grey));
                        }
                        // Every "~" in the message is shown as an apostrophe.
                        if (optString2.contains("~")) {
                            optString2 = optString2.replace("~", "'");
                        }
                        winkStatusActivity5.message.setText(optString2);
                    }
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    return;
                }
            case 6:
                WinkStatusActivity winkStatusActivity6 = activity;
                String str8 = (String) response;
                int i5 = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity6.getClass();
                try {
                    // The newest status id is kept in accountPhone and compared as an int with
                    // statusNo. Non-numeric ids throw NumberFormatException out of this method.
                    winkStatusActivity6.accountPhone = new JSONObject(str8).getJSONArray("result").getJSONObject(0).optString("id");
                    String string = winkStatusActivity6.getSharedPreferences("status_pref", 0).getString("statusNo", null);
                    if (!TextUtils.isEmpty(string) && Integer.parseInt(winkStatusActivity6.accountPhone) > Integer.parseInt(string)) {
                        Toast.makeText(winkStatusActivity6, R.string.new_posts, 0).show();
                    }
                    // The id is saved even when no toast was shown, so the next response compares
                    // against it. With nothing saved yet, no toast appears.
                    SharedPreferences.Editor edit = winkStatusActivity6.getSharedPreferences("status_pref", 0).edit();
                    edit.putString("statusNo", winkStatusActivity6.accountPhone);
                    edit.apply();
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    return;
                }
            case 7:
                WinkStatusActivity winkStatusActivity7 = activity;
                String str9 = (String) response;
                int i7 = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity7.getClass();
                try {
                    winkStatusActivity7.pendingText = new JSONObject(str9).getJSONArray("result").getJSONObject(0).optString("id");
                    String string2 = winkStatusActivity7.getSharedPreferences("notification_pref", 0).getString("notificationNo", null);
                    // The dot shows when the id exceeds the saved notificationNo, or when nothing
                    // was saved and an id arrived. This case never writes notificationNo.
                    if ((!TextUtils.isEmpty(string2) && Integer.parseInt(winkStatusActivity7.pendingText) > Integer.parseInt(string2)) || (string2 == null && !TextUtils.isEmpty(winkStatusActivity7.pendingText))) {
                        winkStatusActivity7.notificationDot.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        winkStatusActivity7.notificationDot.setVisibility(8);
                        return;
                    }
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    return;
                }
            case 8:
                WinkStatusActivity winkStatusActivity8 = activity;
                String str10 = (String) response;
                int i9 = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity8.getClass();
                try {
                    // With photo "a.jpg", profileName becomes the prefixed URL and then "a.jpg"
                    // again, since the prefix is stripped right away.
                    winkStatusActivity8.userName = new JSONObject(str10).getJSONArray("result").getJSONObject(0).optString("photo");
                    winkStatusActivity8.profileName = "https://www.appserver.example/app/images/profile_pictures/" + winkStatusActivity8.userName;
                    String str11 = winkStatusActivity8.profileName;
                    if (str11.contains("https://www.appserver.example/app/images/profile_pictures/")) {
                        winkStatusActivity8.profileName = str11.replace("https://www.appserver.example/app/images/profile_pictures/", "");
                        return;
                    }
                    return;
                } catch (JSONException e6) {
                    e6.printStackTrace();
                    return;
                }
            // Types 2 and 4, and any type not listed, parse the status list here.
            default:
                winkStatusActivity = activity;
                String str12 = (String) response;
                int i11 = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity.getClass();
                try {
                    JSONObject jSONObject5 = new JSONObject(str12);
                    JSONArray jSONArray4 = jSONObject5.getJSONArray("result");
                    // Each entry needs every listed key, with views, loves and comments as ints. A
                    // missing key throws into the error branch, and entries already added stay in
                    // statuses.
                    for (int i12 = 0; i12 < jSONArray4.length(); i12++) {
                        JSONObject jSONObject6 = jSONArray4.getJSONObject(i12);
                        StatusItem statusItem = new StatusItem(jSONObject6.getString("id"), jSONObject6.getString("sendername"), jSONObject6.getString("senderCCode"), jSONObject6.getString("senderphone"), jSONObject6.getString("message"), jSONObject6.getString("time"), jSONObject6.getString("image"), jSONObject6.getString("emoji"), jSONObject6.getString("myphoto"), jSONObject6.getInt("views"), jSONObject6.getInt("loves"), jSONObject6.getInt("comments"), jSONObject6.getString("video"));
                        winkStatusActivity.statuses.add(statusItem);
                        winkStatusActivity.noData.setVisibility(View.GONE);
                        winkStatusActivity.internetIssue.setVisibility(8);
                    }
                    // isNull(0) is also true for an empty array, so an empty result shows
                    // no_messages_to_display.
                    if (jSONArray4.isNull(0)) {
                        winkStatusActivity.noData.setVisibility(View.VISIBLE);
                        winkStatusActivity.noDataText.setText(R.string.no_messages_to_display);
                    } else {
                        winkStatusActivity.noData.setVisibility(8);
                        winkStatusActivity.internetIssue.setVisibility(8);
                    }
                    // This handler only appends to statuses. The adapter is given statuses back (a
                    // search hands it its own list), reattached, shown and notified after every
                    // successful parse.
                    winkStatusActivity.adapter.statuses = winkStatusActivity.statuses;
                    winkStatusActivity.status.setVisibility(View.VISIBLE);
                    winkStatusActivity.status.setAdapter(winkStatusActivity.adapter);
                    winkStatusActivity.adapter.notifyDataSetChanged();
                    winkStatusActivity.progressBar.setVisibility(8);
                    return;
                } catch (JSONException e7) {
                    // A malformed body shows the cloud error with a retry button and stops the
                    // progress bar.
                    winkStatusActivity.noData.setVisibility(View.VISIBLE);
                    winkStatusActivity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                    winkStatusActivity.retryButton.setVisibility(View.VISIBLE);
                    winkStatusActivity.progressBar.setVisibility(8);
                    e7.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void e(l3.t_2 error) {
        // Type 4 only reports an error. Every other type switches to the offline layout.
        switch (this.type) {
            case 4:
                Activity winkStatusActivity = activity;
                int i = WinkStatusActivity.DEFAULT_INDEX;
                winkStatusActivity.getClass();
                l3.l_2 networkResponse = error.n;
                // A missing network response, or a value of 500 in it, shows some_error. Any other
                // failure is silent.
                if (networkResponse == null || networkResponse.a == 500) {
                    Toast.makeText(winkStatusActivity, winkStatusActivity.getString(R.string.some_error), 0).show();
                    return;
                }
                return;
            default:
                WinkStatusActivity winkStatusActivity2 = activity;
                winkStatusActivity2.status.setVisibility(8);
                winkStatusActivity2.noData.setVisibility(8);
                // 0 is View.VISIBLE.
                winkStatusActivity2.internetIssue.setVisibility(0);
                winkStatusActivity2.retryButton.setVisibility(0);
                winkStatusActivity2.progressBar.setVisibility(8);
        }
    }

    /** Pull-to-refresh on the feed (type 2): the grid is fetched again. */
    @Override
    public void onRefresh() {
        activity.main.setRefreshing(false);
        activity.loadStatuses();
    }

    /**
     * Every type stores the activity, so one instance can serve as both response and error
     * listener of a request.
     */
    public StatusResponseHandler(WinkStatusActivity winkStatusActivity, int i) {
        this.type = i;
        switch (i) {
            default:
                this.activity = winkStatusActivity;
                return;
        }
    }
}
