/*
 * Builds a request whose form parameters are a group's id and new description. The method, URL and
 * both listeners go to the base ApiRequest, and getParams supplies the two fields whenever it is
 * asked.
 */
package app.group.network;

import api.ApiCallbacks;
import biz.qualaro.wink.group.GroupDetailsActivity;
import request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class GroupDescriptionRequest extends ApiRequest {
    public final String groupId;
    public final String description;

    public GroupDescriptionRequest(GroupDetailsActivity activity, int method, String url,
                                   ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener, String groupId, String description) {
        super(method, url, responseListener, errorListener);
        this.groupId = groupId;
        this.description = description;
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on each call from the two final fields, under the keys id and desc.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", groupId);
        params.put("desc", description);
        return params;
    }
}
