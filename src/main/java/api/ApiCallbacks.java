package api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** network.ApiCallbacks (Volley listeners); ErrorListener gets this package's ApiError. */
public interface ApiCallbacks extends network.ApiCallbacks {
    /** Response.ErrorListener: gets the error as an ApiError. */
    interface ErrorListener extends Response.ErrorListener {
        void onErrorResponse(ApiError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onErrorResponse(error instanceof ApiError ? (ApiError) error : new ApiError(error));
        }
    }
}
