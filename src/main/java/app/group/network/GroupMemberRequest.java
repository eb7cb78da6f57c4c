/*
 * A Volley StringRequest that posts one group membership record as form parameters. The
 * constructor stores the group, requestor and requestee details and the status in fields, and
 * getParams maps them to the form keys the server reads. CreateGroupListener uses it to add a
 * group's creator as its first member.
 */
package app.group.network;

import biz.qualaro.wink.group.CreateGroupActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link GroupMemberRequest} is a string request that sends the group membership fields as parameters
 */

public class GroupMemberRequest extends StringRequest {

  public final String groupId;
  public final String status;
  public final String requesteeCode;
  public final String requesteeName;
  public final String requestorCode;
  public final String requestorName;
  public final String requestorPhone;
  public final String groupName;
  public final String requesteePhone;

  /**
   * The arguments run group id, group name, requestor name, code and phone, requestee name, code
   * and phone, then status, which differs from the field order above.
   */
  public GroupMemberRequest(CreateGroupActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String groupId, String groupName,
                            String requestorName, String requestorCode, String requestorPhone, String requesteeName, String requesteeCode,
                            String requesteePhone, String status) {
    super(method, url, responseListener, errorListener);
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

    // A new map is built on each call, holding nine keys, one per field.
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
