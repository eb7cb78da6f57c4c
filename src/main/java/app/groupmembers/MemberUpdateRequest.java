/*
 * Request that sends only a member id, as the form field id; MemberDialogClickListener uses it to
 * remove a member.
 */
package app.groupmembers;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiCallbacks;
import app.network.ApiRequest;

public class MemberUpdateRequest extends ApiRequest {

    public final String memberId;

    /**
     * The adapter is not stored; the other arguments go to ApiRequest.
     */
    public MemberUpdateRequest(GroupMembersAdapter adapter, int method, String url, ApiCallbacks.ResponseListener pass, ApiCallbacks.ErrorListener fail, String id) {
        super(method, url, pass, fail);
        memberId = id;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", memberId);
        return params;
    }

}
