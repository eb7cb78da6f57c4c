package util;

import java.util.HashMap;
import java.util.Map;

import app.wink.RequestHandler;

/** The chat picture upload's form POST: RequestHandler's request under the name its caller uses. */
public class HttpUploader extends RequestHandler {

    /** Posts the parameters form-encoded; returns the reply body, or "" when the request fails. */
    public String upload(String requestUrl, Map<String, String> params) {
        return sendPostRequest(requestUrl, new HashMap<>(params));
    }
}
