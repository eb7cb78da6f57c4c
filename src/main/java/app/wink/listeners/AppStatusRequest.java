/*
 * Sends a code, a mobile number and an app value as form fields through Volley. The constructor
 * stores the three strings, and getParams hands them to Volley, which encodes them into the body
 * of POST or PUT requests.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AppStatusRequest extends StringRequest {
    public final String code;
    public final String mobile;
    public final String app;

    public AppStatusRequest(StatusUserActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String code, String mobile, String app) {
        super(method, url, listener, errorListener);
        this.code = code;
        this.mobile = mobile;
        this.app = app;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> postParams = new HashMap<>();

        postParams.put("code", code);
        postParams.put("mobile", mobile);
        postParams.put("app", app);

        return postParams;
    }
}
