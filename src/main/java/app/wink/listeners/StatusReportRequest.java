/*
 * A request subclass for reporting a post. The constructor passes the method, URL and listeners to
 * m3.j_2 and keeps four strings. Method i returns those strings in a new map keyed post_id, code,
 * phone and reason.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusReportRequest extends m3.j_2 {
    public final String postId;
    public final String code;
    public final String phone;
    public final String reason;

    public StatusReportRequest(StatusUserActivity activity, int requestType, String url, l3.p_2.b_2
            responseListener, l3.p_2.a_2 errorListener, String postId, String code, String phone, String reason) {
        super(requestType, url, responseListener, errorListener);
        this.postId = postId;
        this.code = code;
        this.phone = phone;
        this.reason = reason;
    }

    @Override
    public Map<String, String> i() {
        // A new map is built per call, so a caller changing the returned map does not affect later
        // calls. Null fields become null values, since HashMap allows them.
        Map<String, String> params = new HashMap<String, String>();
        params.put("post_id", this.postId);
        params.put("code", this.code);
        params.put("phone", this.phone);
        params.put("reason", this.reason);
        return params;
    }
}
