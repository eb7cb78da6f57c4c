/*
 * Holds a user email and a points value, both as strings, for a request built from the given
 * method, URL and callbacks, and returns them from i() under "userEmail" and "points".
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkStatusActivity;

import java.util.HashMap;
import java.util.Map;

public class PointsRequest extends m3.j_2 {
    public final String userEmail;
    public final String points;

    public PointsRequest(WinkStatusActivity winkStatusActivity, int method, String url, l3.p_2.b_2 apiCallbacks, l3.p_2.a_2 errorListener,
                         String userEmail, String points) {
        super(method, url, apiCallbacks, errorListener);
        this.userEmail=userEmail;
        this.points=points;
    }

    @Override
    public Map<String, String> i() {
        Map<String, String> map = new HashMap<>();
        map.put("userEmail", userEmail);
        map.put("points", points);
        return map;
    }

}
