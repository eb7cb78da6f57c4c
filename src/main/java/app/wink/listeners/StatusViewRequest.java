/*
 * A request subclass pairing a status id with a view count, both held as strings. Method i returns
 * them in a fresh map under "id" and "views", and the remaining constructor arguments go to
 * m3.j_2.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusViewRequest extends m3.j_2 {
    public final String statusId;
    public final String views;

    public StatusViewRequest(StatusUserActivity activity, int requestType, String url, l3.p_2.b_2
            responseListener, l3.p_2.a_2 errorListener, String id, String views) {
        super(requestType, url, responseListener, errorListener);
        this.statusId = id;
        this.views = views;
    }

    @Override
    public Map<String, String> i() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", this.statusId);
        // views is put in exactly as given, with no numeric check here.
        params.put("views", this.views);
        return params;
    }
}
