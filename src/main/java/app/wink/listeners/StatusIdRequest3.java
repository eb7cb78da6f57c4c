/*
 * Holds a status id for a request built from the given method, URL and listener objects, and
 * returns it from i() as a one-entry map under the key id.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

import m3.j_2;

public class StatusIdRequest3 extends j_2 {

    public final String statusId;

    public StatusIdRequest3(StatusUserActivity context, int method, String url, p_2.b_2 resultListener,
                            p_2.a_2 errorListener, String statusId) {
        super(method, url, resultListener, errorListener);
        this.statusId = statusId;
    }

    @Override
    public Map<String, String> i() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", statusId);
        return params;
    }
}
