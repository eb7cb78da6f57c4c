/*
 * Handles the reply to a private-group approval request for MemberRequestsFragment, acting as both
 * its success and its error listener. A reply whose first "result" entry carries a non-empty id
 * reloads the fragment; any other reply, or a network error, shows a toast instead.
 */
package app.groupmembers;

import android.widget.Toast;

import biz.qualaro.wink.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiCallbacks;
import app.api.ApiError;

public final class GroupApprovalResponseListener implements ApiCallbacks.ResponseListener, ApiCallbacks.ErrorListener {

    public final MemberRequestsFragment owner;

    /**
     * The index argument is accepted but not stored, so the success and error roles differ only by
     * which callback runs.
     */
    public GroupApprovalResponseListener(MemberRequestsFragment owner, int index) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        MemberRequestsFragment requestsFragment = owner;
        String contactJson = (String) response;
        try {
            final JSONObject jsonObject = new JSONObject(contactJson);
            final JSONArray members = jsonObject.getJSONArray("result");
            // An empty "result" array makes getJSONObject(0) throw, which lands in the catch and
            // shows the rejoin toast. When "id" is absent, optString returns an empty string,
            // which gives the same toast through the else branch.
            JSONObject memberData = members.getJSONObject(0);
            String recipientid = memberData.optString("id");
            if (!recipientid.isEmpty()) {
                requestsFragment.reload();
            } else {
                Toast.makeText(requestsFragment.context, requestsFragment.context.getString(R.string.rejoin_group), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(requestsFragment.context, requestsFragment.context.getString(R.string.rejoin_group), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(ApiError error2) {
        MemberRequestsFragment requestsFragment = owner;
        // A network or server error shows a generic fetch-failure message and leaves the fragment
        // unchanged.
        Toast.makeText(requestsFragment.context, requestsFragment.context.getString(R.string.error_fetching_data), Toast.LENGTH_SHORT).show();
    }
}
