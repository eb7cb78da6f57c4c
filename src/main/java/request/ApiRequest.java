package request;

import com.android.volley.Response;

/** network.ApiRequest (a Volley StringRequest) under the name this package's callers import. */
public class ApiRequest extends network.ApiRequest {
    public ApiRequest(int method, String url, Response.Listener<? super String> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
