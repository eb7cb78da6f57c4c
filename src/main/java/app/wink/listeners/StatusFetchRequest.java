/*
 * Posts a language, a limit and an identifier as Volley form fields; the constructor stores the
 * three strings and getParams returns them.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkStatusActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class StatusFetchRequest extends StringRequest {
    public final String language;
    public final String limit;
    public final String identifier;

    public StatusFetchRequest(WinkStatusActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String language, String limit, String identifier) {
        super(method, url, listener, errorListener);
        this.language = language;
        this.limit = limit;
        this.identifier = identifier;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> postParams = new HashMap<>();

        // The limit travels as a string, so the caller formats any number itself; for example, 20
        // is passed as "20".
        postParams.put("language", language);
        postParams.put("limit", limit);
        postParams.put("identifier", identifier);

        return postParams;
    }
}
