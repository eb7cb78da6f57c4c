/*
 * Holds a country code and mobile number for a request built from the given method, URL and two
 * listener objects, and returns them from i() as a map.
 */
package app.wink.listeners;

import biz.qualaro.wink.EditProfileActivity;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

import m3.j_2;

public class EditProfileRequest extends j_2 {

    public final String code;
    public final String mobile;

    public EditProfileRequest(EditProfileActivity context, int method, String url, p_2.b_2 responseListener,
                              p_2.a_2 errorListener, String code, String mobile) {
        super(method, url, responseListener, errorListener);
        this.code = code;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> i() {
        // The keys are fixed as code and mobile; a null field is stored as a null value, since
        // HashMap accepts nulls.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("mobile", mobile);
        return params;
    }
}
