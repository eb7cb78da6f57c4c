package l3;

import com.android.volley.VolleyError;

/** Volley VolleyError; n = networkResponse (null when no reply came). */
public class t_2 extends VolleyError {
    public final l_2 n;

    public t_2(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
        this.n = error.networkResponse == null ? null : new l_2(error.networkResponse);
    }
}
