/*
 * Holds three values for the user and three for the friend for a request built from the given
 * method, URL and callbacks, and returns all six from i() as a map.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

public class FriendRequest extends m3.j_2 {
    public final String code;
    public final String mobile;
    public final String name;
    public final String friendCode;
    public final String friendMobile;
    public final String friendName;

    public FriendRequest(StatusUserActivity statusUserActivity, int method, String url,
                         l3.p_2.b_2 apiCallbacks, l3.p_2.a_2 errorListener,
                         String code, String mobile, String name, String friendCode, String friendMobile, String friendName) {
        super(method, url, apiCallbacks, errorListener);
        this.code=code;
        this.mobile=mobile;
        this.name=name;
        this.friendCode=friendCode;
        this.friendMobile=friendMobile;
        this.friendName=friendName;
    }

    @Override
    public Map<String, String> i() {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        map.put("name", name);
        // The friend's fields go under prefixed keys, for example friendCode under "f_code", so
        // they do not collide with "code", "mobile" and "name".
        map.put("f_code", friendCode);
        map.put("f_mobile", friendMobile);
        map.put("f_name", friendName);
        return map;
    }

}
