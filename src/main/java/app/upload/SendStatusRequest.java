/*
 * Holds ten strings describing a status post, hands the method code, URL and two listeners to the
 * superclass, and returns the strings from i() in a map keyed by each field's own name.
 */
package app.upload;

import biz.qualaro.wink.videos.VideoActivity;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

import m3.j_2;

public class SendStatusRequest extends j_2 {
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

    /**
     * Arguments are positional and all strings, so callers must keep the order name, code, phone,
     * identifier, message, language, image, emoji, profile, video.
     */
    public SendStatusRequest(VideoActivity activity,int method, String url, p_2.b_2 listener, p_2.a_2 errorListener, String name, String code, String phone, String identifier, String message, String language, String image, String emoji, String profile, String video) {
        super(method, url, listener, errorListener);
        this.name =name;
        this.code=code;
        this.phone=phone;
        this.identifier=identifier;
        this.message=message;
        this.language=language;
        this.image=image;
        this.emoji=emoji;
        this.profile=profile;
        this.video=video;
    }

    @Override
    public Map<String, String> i() {
        // A new map is built on each call; a null field becomes a null value, since HashMap
        // accepts null values.
        HashMap<String,String> params = new HashMap<>();
        params.put("name", name);
        params.put("code", code);
        params.put("phone", phone);
        params.put("identifier", identifier);
        params.put("message", message);
        params.put("language", language);
        params.put("image", image);
        params.put("emoji", emoji);
        params.put("profile", profile);
        params.put("video", video);
        return params;
    }
}
