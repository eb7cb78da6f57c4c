/*
 * Carries one status id for a request built on m3.j_2; i() returns it in a new single-entry map
 * under the key id, and the constructor forwards method, URL and both listeners to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusIdRequest extends m3.j_2 {

    public final String id;

    @Override
    public Map<String,String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    public StatusIdRequest(StatusUserActivity statusUserActivity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener, String id) {
        super(method, url, listener, errorListener);
        this.id = id;
    }
}
