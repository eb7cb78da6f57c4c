/*
 * Builds a request that sends one group id as the form parameter id. The method, URL and both
 * listeners pass through to the base ApiRequest.
 */
package app.group.network;

import api.ApiCallbacks;
import biz.qualaro.wink.group.GroupDetailsActivity;
import request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class GroupInfoRequest extends ApiRequest {
    public final String groupId;

    public GroupInfoRequest(GroupDetailsActivity activity, int method, String url, ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener, String groupId) {
        super(method, url, responseListener, errorListener);
        this.groupId = groupId;
    }

    @Override
    public Map<String, String> getParams() {
        // The map is rebuilt on each call from the final groupId.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", groupId);
        return params;
    }
}
