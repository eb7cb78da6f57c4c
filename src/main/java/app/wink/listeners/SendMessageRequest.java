/*
 * Holds eleven strings, among them a name, code, phone, the message text, language, media fields
 * and time, for a request built from the given method, URL and callbacks, and returns all of them
 * from i() under keys equal to the field names.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkStatusActivity;

import java.util.HashMap;
import java.util.Map;

public class SendMessageRequest extends m3.j_2 {
    public final String name;
    public final String code;
    public final String phone;
    public final String identifier;
    public final String message;
    public final String language;
    public final String image;
    public final String emoji;
    public final String profile;
    public final String video;
    public final String time;

    public SendMessageRequest(WinkStatusActivity winkStatusActivity, int method, String url,
                              l3.p_2.b_2 apiCallbacks, l3.p_2.a_2 errorListener,
                              String name, String code, String phone, String identifier, String message,
                              String language, String image, String emoji, String profile, String video, String time) {
        super(method, url, apiCallbacks, errorListener);
        this.name=name;
        this.code=code;
        this.phone=phone;
        this.identifier=identifier;
        this.message=message;
        this.language=language;
        this.image=image;
        this.emoji=emoji;
        this.profile=profile;
        this.video=video;
        this.time=time;
    }

    @Override
    public Map<String, String> i() {
        // Keys match field names one to one, so a new field appears in the map only if a matching
        // put is added here.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("code", code);
        map.put("phone", phone);
        map.put("identifier", identifier);
        map.put("message", message);
        map.put("language", language);
        map.put("image", image);
        map.put("emoji", emoji);
        map.put("profile", profile);
        map.put("video", video);
        map.put("time", time);
        return map;
    }

}
