/*
 * Holds the six values given to the constructor and turns them into a form map when i() is called.
 */
package tasks;

import java.util.HashMap;
import java.util.Map;

import biz.qualaro.wink.comments.CommentsActivity;

import m3.j_2;

/** status_add_comment.php request: one comment (or reply) on a status. */
public class AddCommentsTask extends j_2 {
    public final String postId, fullName, code, mobile, comment, replyTo;

    public AddCommentsTask(CommentsActivity activity, int method, String url, l3.p_2.b_2 listener,
                           l3.p_2.a_2 errorListener, String postId, String fullName, String code, String mobile,
                           String comment, String replyTo) {
        super(method, url, listener, errorListener);
        this.postId = postId;
        this.fullName = fullName;
        this.code = code;
        this.mobile = mobile;
        this.comment = comment;
        this.replyTo = replyTo;
    }

    @Override
    public Map<String, String> i() {
        // A new map is built on each call, keyed by the field names the status_add_comment.php
        // form takes. postId goes under "id", and replyTo goes under "reply_to" even when it is
        // null, which HashMap accepts.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", postId);
        params.put("name", fullName);
        params.put("code", code);
        params.put("mobile", mobile);
        params.put("comment", comment);
        params.put("reply_to", replyTo);
        return params;
    }
}
