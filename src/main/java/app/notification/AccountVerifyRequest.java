/*
 * Builds the form parameters for an account verification call: the constructor stores the user id,
 * code and phone, and i() returns them under the keys "id", "code" and "phone".
 */
package app.notification;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

public class AccountVerifyRequest extends m3.j_2 {
    public final String userId;
    public final String code;
    public final String phone;

    public AccountVerifyRequest(StatusAdapter adapter, int method, String url,
                                p_2.b_2 listener, p_2.a_2 errorListener,
                                String userId, String code, String phone) {
        super(method, url, listener, errorListener);
        this.userId = userId;
        this.code = code;
        this.phone = phone;
    }

    @Override
    public Map<String, String> i() {
        // A new map is built on each call, and a null field is stored as a null value under its
        // key.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("id", this.userId);
        parameters.put("code", this.code);
        parameters.put("phone", this.phone);
        return parameters;
    }
}
