package b.v;

import android.content.Context;

/** Volley.newRequestQueue(ctx) as called here: the shared queue, with a(req) = add. */
public final class a_2 {
    private a_2() {
    }

    public static m3.l_2 E(Context context) {
        return m3.l_2.a(context);
    }
}
