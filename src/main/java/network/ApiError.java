package network;

import com.android.volley.VolleyError;

/** A Volley VolleyError as l3.t_2: n = the network response, or null. */
public class ApiError extends l3.t_2 {
    public ApiError(VolleyError error) {
        super(error);
    }
}
