/*
 * Handles the server replies when a contact is added to a group. Kind 0 reads a membership check:
 * an id in the first result entry means the contact already belongs, otherwise it sends a join
 * request with status "approve" whose reply goes to a new kind 1 callback and whose error goes to
 * a kind 2 one. Any other kind treats the reply as text and hides the add button only when it
 * contains "success". Errors on any kind show the add button again.
 */
package app.groupmembers;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiCallbacks;
import app.api.ApiError;
import biz.qualaro.wink.R;
import network.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupMemberCallback
        implements ApiCallbacks.ResponseListener, ApiCallbacks.ErrorListener {

    public final int kind;
    public final GroupContactAdapter adapter;
    // The contact and add button that the adapter held when this callback was made, which are
    // the tapped row's.
    public final String contactName;
    public final String contactCountryCode;
    public final String contactPhone;
    public final ImageView addGroupButton;

    @Override
    public final void onResponse(Object object) {
        switch (kind) {
            case 0: {
                GroupContactAdapter groupContactAdapter = adapter;
                String json = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Only the first entry of "result" is read; an empty array throws
                    // JSONException, which is caught below, so no toast is shown and no request is
                    // sent.
                    JSONObject group = jsonArray.getJSONObject(0);
                    // optString gives an empty string when "id" is missing, which is treated as
                    // not yet a member.
                    String id = group.optString("id");

                    // Rows bound since the check was sent have moved the adapter's fields on; the
                    // checked contact and its add button are put back first.
                    groupContactAdapter.contactName = contactName;
                    groupContactAdapter.contactCountryCode = contactCountryCode;
                    groupContactAdapter.contactPhone = contactPhone;
                    groupContactAdapter.addGroupButton = addGroupButton;
                    if (!TextUtils.isEmpty(id)) {
                        Toast.makeText(groupContactAdapter.context, R.string.already_a_member, Toast.LENGTH_SHORT).show();
                    } else {
                        // The join request carries the group id and code, the adding account's
                        // full name, country code and mobile, and the restored contact's name,
                        // country code and phone.
                        String gid = String.valueOf(groupContactAdapter.groupId);
                        String gc = groupContactAdapter.groupCode;
                        String mn = groupContactAdapter.firstName + " " + groupContactAdapter.lastName;
                        String rc = groupContactAdapter.accountCountryCode;
                        String rp = groupContactAdapter.accountMobile;
                        String gn = groupContactAdapter.contactName;
                        String mc = groupContactAdapter.contactCountryCode;
                        String mp = groupContactAdapter.contactPhone;
                        String status = "approve";
                        // The reply and error callbacks are built after the fields are restored,
                        // so they capture this same contact's add button.
                        GroupJoinRequest request = new GroupJoinRequest(
                                groupContactAdapter, 1,
                                "https://www.service.example/app/group_member.php",
                                new GroupMemberCallback(groupContactAdapter, 1),
                                new GroupMemberCallback(groupContactAdapter, 2),
                                gid, gc, mn, rc, rp, gn, mc, mp, status);
                        VolleySingleton.getInstance(groupContactAdapter.context).addToRequestQueue(request);
                        // The added toast appears as soon as the request is queued, before the
                        // server has answered.
                        Toast.makeText(groupContactAdapter.context, R.string.added, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                GroupContactAdapter groupContactAdapter = adapter;
                String status = (String) object;

                // e.g. a reply containing "success" hides the button, while "failed" leaves it
                // visible.
                boolean succeeded = status.contains("success");
                addGroupButton.setVisibility(succeeded ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onErrorResponse(ApiError error) {
        // Any network or server error leaves the add button visible.
        addGroupButton.setVisibility(View.VISIBLE);
    }

    public GroupMemberCallback(GroupContactAdapter groupContactAdapter, int kind) {
        this.kind = kind;
        this.adapter = groupContactAdapter;
        this.contactName = groupContactAdapter.contactName;
        this.contactCountryCode = groupContactAdapter.contactCountryCode;
        this.contactPhone = groupContactAdapter.contactPhone;
        this.addGroupButton = groupContactAdapter.addGroupButton;
    }
}
