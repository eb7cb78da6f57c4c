package app.wink.listeners;

import android.util.Log;

/** Reply listener of update_points.php after a video status: no screen reads it, it is only logged. */
public final class PointsResponseListener implements l3.p_2.b_2 {
    public static final PointsResponseListener INSTANCE = new PointsResponseListener();

    @Override
    public void d(Object response) {
        Log.d("Points", "update_points: " + response);
    }
}
