/*
 * Drives the network steps of creating a group from CreateGroupActivity, with the mode fixed at
 * construction deciding what a response means. In mode 0 it reads the first id from a "result"
 * array, stores the next id in activity.groupState and calls createGroup. In mode 2, once the body
 * contains "success", it queues a GroupMemberRequest whose listeners are new instances in modes 4
 * and 5. Any other mode, on success, opens GroupContactActivity with that stored id and closes the
 * activity. Failed bodies and network errors bring back the create button and hide the loading
 * view. All shared state lives in the activity's fields, and mode 2 reads the groupState that mode
 * 0 wrote.
 */
package app.group.network;

import android.content.Intent;
import android.view.View;

import biz.qualaro.wink.R;
import biz.qualaro.wink.group.CreateGroupActivity;
import biz.qualaro.wink.group.GroupContactActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import network.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateGroupListener implements Response.Listener<String>, Response.ErrorListener {

  /**
   * 0 reads the id, 2 handles the create result and any other value, such as 4, handles the member
   * result; onErrorResponse ignores it.
   */
  public final int mode;
  public final CreateGroupActivity activity;

  public CreateGroupListener(CreateGroupActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onResponse(String response) {
    switch(mode){
      case 0:
        // The new group id follows the first id in the result, or is 1 when none can be read
        try {
          // For example, if the first entry has id "41", groupState becomes 42 and "42" is sent to
          // createGroup.
          activity.groupState = Integer.parseInt(new JSONObject(response).getJSONArray("result")
              .getJSONObject(0).optString("id")) + 1;
          // The creator's first and last names are joined with a dot here, but with a space in the
          // member request below.
          activity.createGroup(String.valueOf(activity.groupState), activity.groupText.getText().toString(),
              activity.selectedCountryName, activity.accountCountryCode, activity.accountMobile, activity.accountEmail,
              activity.firstName + "." + activity.lastName, activity.groupInfo,
              activity.description.getText().toString());
        } catch (JSONException | NumberFormatException e) {
          // Any JSON or number failure, such as a body that can't be parsed, a missing "result", an
          // empty array or a non-numeric id, still creates the group, using id 1.
          activity.groupState = 1;
          activity.createGroup(String.valueOf(1), activity.groupText.getText().toString(),
              activity.selectedCountryName, activity.accountCountryCode, activity.accountMobile, activity.accountEmail,
              activity.firstName + "." + activity.lastName, activity.groupInfo,
              activity.description.getText().toString());
          e.printStackTrace();
        }
        break;
      case 2:
        if (response.contains("success")) {
          // The creator is sent as both requestor and requestee, with status "creator", so the new
          // group starts with its creator as a member.
          GroupMemberRequest request = new GroupMemberRequest(activity, Request.Method.POST,
              "https://www.groups.example/app/group_member.php",
              new CreateGroupListener(activity, 4), new CreateGroupListener(activity, 5),
              String.valueOf(activity.groupState), activity.groupText.getText().toString(),
              activity.firstName + " " + activity.lastName, activity.accountCountryCode, activity.accountMobile,
              activity.firstName + " " + activity.lastName, activity.accountCountryCode, activity.accountMobile,
              "creator");
          VolleySingleton.getRequestQueue(activity).add(request);
        } else {
          // Showing the button again and hiding the progress view lets the user retry.
          activity.create.setVisibility(View.VISIBLE);
          activity.loading.setVisibility(View.GONE);
        }
        break;
      default:
        if (response.contains("success")) {
          activity.loading.setVisibility(View.GONE);
          Intent intent = new Intent(activity, GroupContactActivity.class);
          // groupState was set in mode 0, so the next screen gets the id this flow just created.
          intent.putExtra("id", String.valueOf(activity.groupState));
          intent.putExtra("name", activity.groupText.getText().toString());
          intent.putExtra("code", activity.accountCountryCode);
          intent.putExtra("type", "initial");
          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          activity.startActivity(intent);
          // Finishing removes the create screen, so going back from the contact screen does not
          // return to it.
          activity.finish();
        } else {
          activity.create.setVisibility(View.VISIBLE);
          activity.loading.setVisibility(View.GONE);
        }
    }
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Every mode reaches this, so any network failure clears the group name and shows the retry
    // message on that field.
    activity.groupText.setError(activity.getString(R.string.retry));
    activity.groupText.setText("");
    activity.create.setVisibility(View.VISIBLE);
    activity.loading.setVisibility(View.GONE);
  }
}
