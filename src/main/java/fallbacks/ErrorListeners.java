package fallbacks;

import network.ApiCallbacks;
import network.ApiError;

/**
 * Shared error listeners. POINTS_ERROR takes a failed update_points.php request; the points are
 * not retried.
 */
public final class ErrorListeners implements ApiCallbacks.ErrorListener {
    public static final ErrorListeners POINTS_ERROR = new ErrorListeners();

    @Override
    public void onErrorResponse(ApiError error) {
    }
}
