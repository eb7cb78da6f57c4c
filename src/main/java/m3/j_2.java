/*
 * A string request that takes its POST form fields from i(). Subclasses must override i(), because
 * the base returns null and Volley then sends no form body.
 */
package m3;

import com.android.volley.Response;

import java.util.Map;

/** Volley StringRequest whose form fields come from i() (= getParams()). */
public class j_2 extends network.ApiRequest {
    public j_2(int method, String url, Response.Listener<? super String> listener,
               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public Map<String, String> i() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return i();
    }
}
