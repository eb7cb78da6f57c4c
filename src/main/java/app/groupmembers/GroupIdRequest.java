/*
 * An API request whose only parameter is the group id given at construction, sent under the key
 * "id"; method, URL and both listeners pass straight to the base request.
 */
package app.groupmembers;

import java.util.HashMap;
import java.util.Map;

import api.ApiCallbacks;
import network.ApiRequest;

public class GroupIdRequest extends ApiRequest {
    public final String groupId;

    public GroupIdRequest(GroupListAdapter adapter, int method, String url, ApiCallbacks.ResponseListener listener, ApiCallbacks.ErrorListener errorListener, String groupId) {
        super(method, url, listener, errorListener);
        this.groupId = groupId;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", this.groupId);
        return hashMap;
    }
}
