/*
 * Holds the account's country code and mobile and returns them from i() as the form of the
 * get_picture.php request whose reply CommentsCallback kind 4 reads.
 */
package tasks;

import java.util.HashMap;
import java.util.Map;

import biz.qualaro.wink.comments.CommentsActivity;

import m3.j_2;

/** get_picture.php request of the comments screen: the account's country code and mobile. */
public class PictureTask extends j_2 {
    public final String code, mobile;

    public PictureTask(CommentsActivity activity, int method, String url, l3.p_2.b_2 listener, l3.p_2.a_2 errorListener,
                       String code, String mobile) {
        super(method, url, listener, errorListener);
        this.code = code;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> i() {
        // A fresh map is built on each call, so changing the returned map does not touch the
        // task's fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("mobile", mobile);
        return params;
    }
}
