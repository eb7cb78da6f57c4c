/*
 * Holds a mobile number, lesson and level for a request built from the given method, URL and
 * callbacks, and returns them from i() as a three-entry map under keys matching the field names.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import java.util.HashMap;
import java.util.Map;

public class LessonRequest extends m3.j_2 {
    public final String mobile;
    public final String lesson;
    public final String level;

    public LessonRequest(WinkMessagingActivity winkMessagingActivity, int method, String url,
                         l3.p_2.b_2 apiCallbacks, l3.p_2.a_2 errorListener,
                         String mobile, String lesson, String level) {
        super(method, url, apiCallbacks, errorListener);
        this.mobile=mobile;
        this.lesson=lesson;
        this.level=level;
    }

    @Override
    public Map<String, String> i() {
        // Each call returns a new map.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("lesson", lesson);
        map.put("level", level);
        return map;
    }

}
