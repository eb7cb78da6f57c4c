package network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** A Volley StringRequest; subclasses send their form fields from getParams(). */
public class ApiRequest extends StringRequest {
    public ApiRequest(int method, String url, Response.Listener<? super String> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, listener == null ? null : listener::onResponse, errorListener);
    }

    /** The backend address setting applies also when a caller queues this on a plain Volley queue. */
    @Override
    public String getUrl() {
        return app.wink.AppConfig.url(super.getUrl());
    }
}
