package l3;

import com.android.volley.VolleyError;

/** Volley Response: b_2 = Response.Listener (d = onResponse), a_2 = Response.ErrorListener (e = onErrorResponse). */
public final class p_2 {
    private p_2() {
    }

    /** Response.Listener; also usable where an ApiCallbacks.ResponseListener is asked for. */
    public interface b_2 extends network.ApiCallbacks.ResponseListener {
        void d(Object response);

        @Override
        default void onResponse(Object response) {
            d(response);
        }
    }

    /** Response.ErrorListener; also usable where an ApiCallbacks.ErrorListener is asked for. */
    public interface a_2 extends network.ApiCallbacks.ErrorListener, api.ApiCallbacks.ErrorListener,
            app.api.ApiCallbacks.ErrorListener {
        void e(t_2 error);

        @Override
        default void onErrorResponse(VolleyError error) {
            e(error instanceof t_2 ? (t_2) error : new t_2(error));
        }

        @Override
        default void onErrorResponse(network.ApiError error) {
            e(error);
        }

        @Override
        default void onErrorResponse(api.ApiError error) {
            e(error);
        }

        @Override
        default void onErrorResponse(app.api.ApiError error) {
            e(error);
        }
    }
}
