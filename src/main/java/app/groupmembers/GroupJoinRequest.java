/*
 * Request that carries a group join between a requestor and a requestee, posting nine stored
 * values as form parameters when the request is sent.
 */
package app.groupmembers;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiCallbacks;
import app.network.ApiRequest;

public class GroupJoinRequest extends ApiRequest {
    public final String groupId;
    public final String groupName;
    public final String requestorName;
    public final String requestorCode;
    public final String requestorPhone;
    public final String requesteeName;
    public final String requesteeCode;
    public final String requesteePhone;
    public final String status;

    /**
     * The adapter argument is not stored. Method, url and both listeners go to ApiRequest, and the
     * remaining values are kept for getParams.
     */
    public GroupJoinRequest(GroupContactAdapter adapter, int method, String url, ApiCallbacks.ResponseListener pass, ApiCallbacks.ErrorListener fail, String groupId, String groupName, String requestorName, String requestorCode, String requestorPhone, String requesteeName, String requesteeCode, String requesteePhone, String status) {
        super(method, url, pass, fail);
        this.groupId = groupId;
        this.groupName = groupName;
        this.requestorName = requestorName;
        this.requestorCode = requestorCode;
        this.requestorPhone = requestorPhone;
        this.requesteeName = requesteeName;
        this.requesteeCode = requesteeCode;
        this.requesteePhone = requesteePhone;
        this.status = status;
    }

    @Override
    public Map<String, String> getParams() {
        // groupId is sent as id and groupName as name. The requestor and requestee values go under
        // requestor_ and requestee_ keys for name, code and phone, and status goes as status.
        // HashMap accepts null, so a null value is put into the map as it is.
        Map<String, String> params = new HashMap<>();
        params.put("id", groupId);
        params.put("name", groupName);
        params.put("requestor_name", requestorName);
        params.put("requestor_code", requestorCode);
        params.put("requestor_phone", requestorPhone);
        params.put("requestee_name", requesteeName);
        params.put("requestee_code", requesteeCode);
        params.put("requestee_phone", requesteePhone);
        params.put("status", status);
        return params;
    }

}
