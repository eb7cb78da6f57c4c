/*
 * Handles the my-groups screen's server replies and its bottom navigation, and kind decides how a
 * reply is read. Kind 1 loads the signed-in user's profile picture, kind 3 fills groupList for the
 * groups tab, and any other kind fills otherList for the requests tab. On errors, kind 2 falls
 * back to the default picture, kind 4 shows the full retry state, and the rest show only the retry
 * button. Navigation clears both lists and asks the activity to load the chosen tab.
 */
package app.group.network;

import android.view.MenuItem;
import android.view.View;

import api.ApiCallbacks;
import api.ApiError;
import biz.qualaro.wink.R;
import biz.qualaro.wink.group.WinkMyGroupActivity;
import model.GroupInfo;
import model.GroupRequest;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WinkMyGroupResponseHandler
        implements BottomNavigationView.OnNavigationItemSelectedListener, ApiCallbacks.ResponseListener, ApiCallbacks.ErrorListener {

    public final int kind;
    public final WinkMyGroupActivity activity;

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        switch (kind) {
            case 1:
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    JSONArray jSONArray = jSONObject.getJSONArray("result");
                    // Only the first row is read; an empty result throws JSONException, which
                    // shows the default picture.
                    JSONObject jSONObject2 = jSONArray.getJSONObject(0);
                    // userCode holds the photo file name and userName the full URL built from it.
                    // optString gives "" when photo is absent, so the URL then ends at the folder.
                    activity.userCode = jSONObject2.optString("photo");

                    activity.userName = "https://www.app-host.example/app/images/profile_pictures/"
                            + activity.userCode;

                    Picasso picasso = Picasso.get();
                    picasso.load(
                            activity.userName)
                            .into(
                                    activity.profilePhoto,
                                    new ProfilePhotoCallback(activity));

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Default loading user image
                    activity.profilePhoto.setImageResource(R.drawable.user);
                }
                break;
            case 3:
                try {
                    JSONArray jsonArray = new JSONObject(str).getJSONArray("result");
                    // Rows are appended to whatever groupList holds; navigation and the retry
                    // click clear it before loading. A row missing any field, type included,
                    // throws, ends the loop and keeps the earlier rows.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("name");
                        String type = jsonObject.getString("type");
                        String code = jsonObject.getString("code");
                        String phone = jsonObject.getString("phone");
                        String date = jsonObject.getString("date");
                        String photo = jsonObject.getString("photo");
                        GroupInfo category = new GroupInfo(id, name, code, phone, date, photo);
                        activity.groupList.add(category);
                        activity.noData.setVisibility(View.GONE);
                    }
                    // An empty result array counts as null at index 0, so noData is shown.
                    if (jsonArray.isNull(0)) {
                        activity.noData.setVisibility(View.VISIBLE);
                    } else {
                        activity.noData.setVisibility(View.GONE);
                    }
                    // The adapter is set again so the list shows the rows just added.
                    activity.groups.setAdapter(activity.groupsAdapter);
                    activity.progressBar.setVisibility(View.GONE);
                } catch (JSONException parseError) {
                    // Show the error message and hide the progress bar
                    activity.noData.setVisibility(View.VISIBLE);
                    activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                    activity.progressBar.setVisibility(View.GONE);
                    parseError.printStackTrace();
                }
                break;
            default:
                try {
                    JSONObject responseObject = new JSONObject(str);
                    JSONArray requestArray = responseObject.getJSONArray("result");

                    // Each request row needs all eight fields. A missing one throws, keeps the
                    // rows added so far and shows the unreachable message.
                    for (int index = 0; index < requestArray.length(); index++) {
                        JSONObject jsonObject = requestArray.getJSONObject(index);
                        String id = jsonObject.getString("id");
                        String groupId = jsonObject.getString("group_id");
                        String groupName = jsonObject.getString("group_name");
                        String type = jsonObject.getString("type");
                        String date = jsonObject.getString("date");
                        String status = jsonObject.getString("status");
                        String image = jsonObject.getString("image");
                        String code = jsonObject.getString("code");
                        GroupRequest category = new GroupRequest(id, groupId, groupName, type, date, status, image, code);
                        activity.otherList.add(category);
                        activity.noData.setVisibility(View.GONE);
                    }
                    if (requestArray.isNull(0)) {
                        activity.noData.setVisibility(View.VISIBLE);
                    } else {
                        activity.noData.setVisibility(View.GONE);
                    }
                    activity.others.setAdapter(activity.othersAdapter);
                    activity.progressBar.setVisibility(View.GONE);
                } catch (JSONException requestError) {
                    // Show the error message and hide the progress bar
                    activity.noData.setVisibility(View.VISIBLE);
                    activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                    activity.progressBar.setVisibility(View.GONE);
                    requestError.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onErrorResponse(ApiError volleyError) {
        // Kind 2 only restores the default profile picture and leaves the progress bar as it is.
        // Kind 4 shows noData with the unreachable text, swaps the tap hint for the try-again text
        // and shows the retry button. Every kind other than 2 disables noMessage and hides the
        // progress bar.
        switch (this.kind) {
            case 2:
                // Default loading user image
                activity.profilePhoto.setImageResource(R.drawable.user);
                break;

            case 4:
                activity.noData.setVisibility(View.VISIBLE);
                activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                activity.tryAgainText.setVisibility(View.VISIBLE);
                activity.tapMessage.setVisibility(View.GONE);
                activity.noMessage.setEnabled(false);
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                break;
            default:
                activity.noMessage.setEnabled(false);
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Bottom navigation: "my groups" shows the groups list and loads the groups I created or
     * joined; "requests" shows the requests list and loads the requests addressed to me.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Both lists are cleared and both adapters notified before loading, so neither tab shows
        // old rows while the reply is pending. The progress bar stays until a list reply or an
        // error hides it.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.groupList.clear();
        activity.otherList.clear();
        activity.groupsAdapter.notifyDataSetChanged();
        activity.othersAdapter.notifyDataSetChanged();
        // Any item other than navigation_groups is treated as the requests tab.
        if (item.getItemId() == R.id.navigation_groups) {
            activity.others.setVisibility(View.GONE);
            activity.groups.setVisibility(View.VISIBLE);
            activity.loadGroups(activity.accountMobile, activity.accountCCode);
        } else {
            activity.groups.setVisibility(View.GONE);
            activity.others.setVisibility(View.VISIBLE);
            activity.loadGroupRequests(activity.accountMobile, activity.accountCCode);
        }
        // Returning true lets the bottom bar mark the tapped item as selected.
        return true;
    }

    /**
     * The switch has only a default branch, so every kind is accepted and simply stored with the
     * activity. Kind 0, and any value without its own case, falls to the default branches of
     * onResponse and onErrorResponse.
     */
    public WinkMyGroupResponseHandler(WinkMyGroupActivity winkMyGroupActivity, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.activity = winkMyGroupActivity;
                return;
        }
    }
}
