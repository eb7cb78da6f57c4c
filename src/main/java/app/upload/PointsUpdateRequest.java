/*
 * Stores an account email and a points string alongside a request whose HTTP method code, URL and
 * two listeners go to the superclass, and returns the pair from i() as a two-entry map keyed
 * userEmail and points.
 */
package app.upload;

import biz.qualaro.wink.videos.VideoActivity;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

import m3.j_2;

public class PointsUpdateRequest extends j_2 {
    public final String userEmail;
    public final String points;

    public PointsUpdateRequest(VideoActivity activity, int method, String url, p_2.b_2 listener, p_2.a_2 errorListener, String userEmail, String points) {
        super(method, url, listener, errorListener);

        this.userEmail=userEmail;
        this.points=points;
    }

    @Override
    public Map<String, String> i() {
        HashMap<String,String> params = new HashMap<>();
        params.put("userEmail", userEmail);
        params.put("points", points);
        return params;
    }
}
