package app.wink.listeners;

import android.util.Log;

/** Error listener of update_points.php after a video status: the failure is only logged. */
public final class PointsErrorListener implements l3.p_2.a_2 {
    public static final PointsErrorListener INSTANCE = new PointsErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("Points", "update_points failed: " + error);
    }
}
