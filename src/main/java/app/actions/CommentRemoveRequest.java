/*
 * Carries a post id that i() returns as the single "id" entry of a fresh map; all other request
 * settings go unchanged to the j_2 constructor.
 */
package app.actions;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

import m3.j_2;

public class CommentRemoveRequest extends j_2 {
    public final String postId;

    public CommentRemoveRequest(CountFormatter countFormatter, int method, String url, p_2.b_2 listener, p_2.a_2 errorListener, String postId) {
        super(method, url, listener, errorListener);
        this.postId = postId;
    }

    @Override
    public Map<String, String> i() {
        HashMap hashMap = new HashMap();
        hashMap.put("id", this.postId);
        return hashMap;
    }
}
