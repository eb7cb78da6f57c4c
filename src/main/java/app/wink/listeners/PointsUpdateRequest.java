/*
 * Posts a user's email and a points value, both as strings, as Volley form fields; the constructor
 * stores them and getParams returns them.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PointsUpdateRequest extends StringRequest {
    public final String userEmail;
    public final String points;

    public PointsUpdateRequest(WinkMessagingActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userEmail, String points) {
        super(method, url, listener, errorListener);
        this.userEmail = userEmail;
        this.points = points;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> postParams = new HashMap<>();

        // Unlike the all-lowercase keys of the other requests here, this key is camel case, and it
        // is sent exactly as written.
        postParams.put("userEmail", userEmail);
        postParams.put("points", points);

        return postParams;
    }
}
