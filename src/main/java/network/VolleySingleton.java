/*
 * Keeps one Volley request queue per application context and hands it to callers; getInstance
 * creates it on first use, and both add methods put a request on that same queue. The queue's
 * HurlStack passes every URL through AppConfig.url before the connection opens.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import app.wink.AppConfig;

import java.util.Map;
import java.util.WeakHashMap;

/** The one Volley RequestQueue of the process; every URL goes through AppConfig.url. */
public class VolleySingleton {
    /* One queue per Application; a new Application (a new test) stops the queues of the old ones. */
    private static final Map<Context, VolleySingleton> instances = new WeakHashMap<>();
    private final RequestQueue queue;

    protected VolleySingleton(RequestQueue queue) {
        this.queue = queue;
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        // A context whose getApplicationContext() is null is used as its own key.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        VolleySingleton instance = instances.get(app);
        if (instance == null) {
            // Stopping every earlier queue before the new one is made leaves only the newest
            // application's queue running.
            for (VolleySingleton old : instances.values()) {
                old.queue.stop();
            }
            instance = new VolleySingleton(Volley.newRequestQueue(app, new HurlStack(AppConfig::url)));
            instances.put(app, instance);
        }
        return instance;
    }

    public static RequestQueue getRequestQueue(Context context) {
        return getInstance(context).queue;
    }

    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return queue.add(request);
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
