package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import app.wink.AppConfig;

/** The one Volley RequestQueue of the process; every URL goes through AppConfig.url. */
public class VolleySingleton {
    private static VolleySingleton instance;
    private static Context appContext;
    private final RequestQueue queue;

    protected VolleySingleton(RequestQueue queue) {
        this.queue = queue;
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || appContext != app) {
            if (instance != null) {
                instance.queue.stop();
            }
            appContext = app;
            instance = new VolleySingleton(Volley.newRequestQueue(app, new HurlStack(AppConfig::url)));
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
