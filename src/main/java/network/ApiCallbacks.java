package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Volley's Response.Listener / Response.ErrorListener under the names the request classes use. */
public interface ApiCallbacks {
    /** Response.Listener: gets the reply string. */
    interface ResponseListener extends Response.Listener<Object> {
        @Override
        void onResponse(Object response);
    }

    /** Response.ErrorListener: gets the error as an ApiError. */
    interface ErrorListener extends Response.ErrorListener {
        void onErrorResponse(ApiError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onErrorResponse(error instanceof ApiError ? (ApiError) error : new ApiError(error));
        }
    }
}
