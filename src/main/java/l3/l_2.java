/*
 * Rebuilds a Volley reply from its parts and keeps the status code again in a, so a 404 reply
 * gives a and statusCode both 404.
 */
package l3;

import com.android.volley.NetworkResponse;

/** Volley NetworkResponse; a = statusCode. */
public class l_2 extends NetworkResponse {
    public final int a;

    public l_2(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs,
                response.allHeaders);
        this.a = response.statusCode;
    }
}
