/*
 * A request subclass carrying one status id. The other constructor arguments go straight to the
 * m3.j_2 constructor, and i returns the id under the key "id".
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusIdRequest2 extends m3.j_2 {
    public final String statusId;

    public StatusIdRequest2(StatusUserActivity activity, int requestType, String url, l3.p_2.b_2
            responseListener, l3.p_2.a_2 errorListener, String id) {
        super(requestType, url, responseListener, errorListener);
        this.statusId = id;
    }

    @Override
    public Map<String, String> i() {
        // A fresh map is built on each call. HashMap accepts nulls, so a null id is stored as a
        // null value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", this.statusId);

        return params;
    }
}
