package listeners;

import network.ApiCallbacks;

/**
 * Shared reply listeners. POINTS_RESPONSE takes the update_points.php reply, which no screen reads.
 */
public final class ResponseListeners implements ApiCallbacks.ResponseListener {
    public static final ResponseListeners POINTS_RESPONSE = new ResponseListeners();

    @Override
    public void onResponse(Object response) {
    }
}
