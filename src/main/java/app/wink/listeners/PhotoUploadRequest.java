/*
 * Holds an account id and a photo path beside the method, URI and listeners handed to the
 * superclass, and returns both from i() as a string map.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that posts an account id and a photo.
 */
public class PhotoUploadRequest extends m3.j_2 {

    public final String accountId;
    public final String photoPath;

    public PhotoUploadRequest(WinkMessagingActivity activity, int method, String uri,
                              l3.p_2.b_2 responseListener,
                              l3.p_2.a_2 errorListener,
                              String accountId, String photoPath) {
        super(method, uri, responseListener, errorListener);
        this.accountId = accountId;
        this.photoPath = photoPath;
    }

    @Override
    public Map<String, String> i() {
        // A fresh map on each call: "id" gets the account id and "photo" gets the path string
        // itself.
        final Map<String, String> params = new HashMap<>();
        params.put("id", accountId);
        params.put("photo", photoPath);
        return params;
    }
}
