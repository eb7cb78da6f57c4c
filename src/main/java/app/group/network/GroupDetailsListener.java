/*
 * Handles the group details screen's server replies, and kind decides how a reply is read. Kind 0
 * appends rows to the activity's member list. Kind 2 reads the group's own record, sets the header
 * views and builds the members adapter. Any other kind, given a reply containing success, disables
 * the description field and swaps Save for Edit. Parse and network failures both show the
 * unreachable message and hide the progress bar; views are written directly, so replies must
 * arrive on the main thread.
 */
package app.group.network;

import android.text.TextUtils;
import android.view.View;

import api.ApiCallbacks;
import api.ApiError;
import app.groupmembers.GroupMembersAdapter;
import biz.qualaro.wink.R;
import biz.qualaro.wink.group.GroupDetailsActivity;
import model.MessageRecipient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;

public final class GroupDetailsListener implements ApiCallbacks.ResponseListener, ApiCallbacks.ErrorListener {

    /**
     * Fixed at construction; it picks the onResponse branch, while onErrorResponse ignores it.
     */
    public final int kind;
    public final GroupDetailsActivity activity;

    @Override
    public void onResponse(Object obj) {
        // Replies arrive as the raw body string; any other type fails this cast.
        String str = (String) obj;
        switch (kind) {
            case 0:
                try {
                    JSONArray jsonArray = new JSONObject(str).getJSONArray("result");

                    // Rows are appended without clearing memberList first, so a repeated load adds
                    // duplicates unless the caller cleared it. A row missing any of the six fields
                    // throws, ends the loop and keeps the rows already added.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("requestee_name");
                        String code = jsonObject.getString("requestee_code");
                        String phone = jsonObject.getString("requestee_phone");
                        String status = jsonObject.getString("status");
                        String photo = jsonObject.getString("image");
                        MessageRecipient message = new MessageRecipient(id, name, code, phone, status, photo);
                        activity.memberList.add(message);
                        activity.noData.setVisibility(View.GONE);
                    }
                    // org.json treats an out-of-range index as null, so an empty result array
                    // makes isNull(0) true and shows noData.
                    if (jsonArray.isNull(0)) {
                        activity.noData.setVisibility(View.VISIBLE);
                    } else {
                        activity.noData.setVisibility(View.GONE);
                    }
                    // membersAdapter is built over this same memberList; for another's group it stays
                    // null until case 2 builds it, and case 2 then sets it on the list itself.
                    activity.allMembers.setAdapter(activity.membersAdapter);
                } catch (JSONException e) {
                    // Show the error message and hide the progress bar
                    activity.noData.setVisibility(View.VISIBLE);
                    activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                    activity.progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
            default:
                // This is a plain substring test: a body such as {"msg":"success"} counts, and any
                // body without that word changes nothing.
                if (str.contains("success")) {
                    activity.description.setEnabled(false);
                    activity.save.setVisibility(View.GONE);
                    activity.edit.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                try {
                    JSONObject response = new JSONObject(str);
                    JSONArray jsonArray = response.getJSONArray("result");
                    // Only the first entry is read. An empty array throws JSONException, which
                    // shows the unreachable message.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    activity.groupId = jsonObject.optString("id");
                    String code = jsonObject.optString("code");
                    String phone = jsonObject.optString("phone");
                    String creator = jsonObject.optString("creator");
                    String description = jsonObject.optString("description");
                    String photo = jsonObject.optString("photo");
                    // The creator is identified by country code plus phone, compared without case
                    // to the account joined the same way. For example, code "1" and phone "555"
                    // give "1555", which matches only an account whose code and mobile also join
                    // to "1555".
                    String number = code + phone;
                    String accountNumber = activity.accountCCode + activity.accountMobile;
                    if (number.equalsIgnoreCase(accountNumber)) {
                        activity.addMembers.setVisibility(View.VISIBLE); // Setting the add members visibility
                        // To get details if group is created by the signed in mobile number
                        if (activity.groupType.equalsIgnoreCase("otherGroup")) {
                            activity.code = code;
                            activity.phone = phone;
                        }
                        activity.membersAdapter = new GroupMembersAdapter(activity.memberList,
                                activity.code, activity.phone);
                        activity.imageWrap.setEnabled(true);
                    } else {
                        // A non-creator gets the same adapter built from the activity's current
                        // code and phone, with member adding and picture changing turned off.
                        activity.membersAdapter = new GroupMembersAdapter(activity.memberList,
                                activity.code, activity.phone);
                        activity.addMembers.setVisibility(View.GONE); // setting the add members remove visibility to false
                        activity.imageWrap.setEnabled(false);
                    }
                    activity.allMembers.setAdapter(activity.membersAdapter);

                    activity.creator.setText(creator);
                    activity.description.setText(description);
                    // code must parse as an int; optString gives "" when the field is absent, and
                    // the picker then keeps its current country.
                    try {
                        activity.codePicker.setCountryForPhoneCode(Integer.parseInt(code));
                    } catch (NumberFormatException e3) {
                        e3.printStackTrace();
                    }
                    // The URL is built even for an empty photo, but the load runs only when a file
                    // name is present; otherwise the image view keeps its current picture.
                    String url = "https://www.app-host.example/app/images/group_pictures/" + photo;

                    if (!TextUtils.isEmpty(photo)) {
                        Picasso.get()
                                .load(url)
                                .into(activity.groupImage, new GroupImageCallback(activity));
                    }
                } catch (JSONException e2) {
                    activity.noData.setVisibility(View.VISIBLE);
                    activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
                    activity.progressBar.setVisibility(View.GONE);
                    e2.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onErrorResponse(ApiError volleyError) {
        // The member list and adapter are left as they were.
        activity.noData.setVisibility(View.VISIBLE);
        activity.noDataText.setText(R.string.unable_to_reach_wink_cloud);
        activity.progressBar.setVisibility(View.GONE);
    }

    public GroupDetailsListener(GroupDetailsActivity groupDetailsActivity, int i) {
        this.kind = i;
        this.activity = groupDetailsActivity;
    }
}
