package app.wink;

import java.util.HashMap;

/** The group picture upload's form POST: RequestHandler's request under the name its caller uses. */
public class HttpClient extends RequestHandler {

    /** Posts the parameters form-encoded; returns the reply body, or "" when the request fails. */
    public String post(String url, HashMap<String, String> params) {
        return sendPostRequest(url, params);
    }
}
