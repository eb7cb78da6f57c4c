/*
 * Request from the status user screen; its i() map holds one entry, "id", set to the last
 * constructor argument. Method, URL and listeners go to the superclass.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusUserIdRequest extends m3.j_2 {
    public final String userId;

    public StatusUserIdRequest(StatusUserActivity statusUserActivity, int i, String str, l3.p_2.b_2 responseListener, l3.p_2.a_2 errorListener, String str2) {
        super(i, str, responseListener, errorListener);
        this.userId = str2;
    }

    @Override
    public Map<String, String> i() {
        HashMap hashMap = new HashMap();
        hashMap.put("id", this.userId);
        return hashMap;
    }
}
