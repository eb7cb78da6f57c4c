package m3;

import android.content.Context;

import com.android.volley.Request;

/** Volley.newRequestQueue(ctx).add(req) as called here: the shared queue of network.VolleySingleton. */
public final class l_2 {
    private final network.VolleySingleton queue;

    private l_2(network.VolleySingleton queue) {
        this.queue = queue;
    }

    public static l_2 a(Context context) {
        return new l_2(network.VolleySingleton.getInstance(context));
    }

    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
