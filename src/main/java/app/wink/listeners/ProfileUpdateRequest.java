/*
 * Carries a code and a mobile number to the server as form fields of a Volley string request, with
 * getParams returning the two stored values.
 */
package app.wink.listeners;

import biz.qualaro.wink.EditProfileActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ProfileUpdateRequest extends StringRequest {
    public final String code;
    public final String mobile;

    public ProfileUpdateRequest(EditProfileActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String code, String mobile) {
        super(method, url, listener, errorListener);
        this.code = code;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> getParams() {
        // This body matches ProfileRequest key for key; what sets the two apart is the URL and
        // listeners given to the constructor.
        Map<String, String> postParams = new HashMap<>();

        postParams.put("code", code);
        postParams.put("mobile", mobile);

        return postParams;
    }
}
