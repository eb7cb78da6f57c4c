/*
 * Acts as both listeners of a status post: a reply equal to "success", ignoring case, queues a
 * PointsUpdateRequest of "2" for the activity's account email on the shared request queue, and an
 * error whose network response is null or whose field a equals 500 shows a short error toast.
 */
package app.upload;

import android.app.Activity;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.videos.VideoActivity;

import l3.p_2;
import l3.t_2;

import network.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import app.wink.listeners.PointsErrorListener;
import app.wink.listeners.PointsResponseListener;

public final class StatusResponseHandler implements p_2.b_2, p_2.a_2 {
    public final VideoActivity activity;

    @Override
    public void d(Object o) {
        final VideoActivity activity=this.activity;
        String str = (String) o;

        try {
            if (str.equalsIgnoreCase("success")) {
                PointsUpdateRequest mPointsUpdateRequest = new PointsUpdateRequest(activity,1, "https://www.uploads.example/app/update_points.php", PointsResponseListener.INSTANCE, PointsErrorListener.INSTANCE, activity.accountEmail, "2");
                VolleySingleton.getRequestQueue(activity).add(mPointsUpdateRequest);
            }
            // The plain "success" reply is not JSON, so parsing it throws into the empty catch
            // after the points request is already queued.
            JSONObject jSONObject = new JSONObject(str);
        } catch (JSONException unused) {
        }
    }

    @Override
    public void e(t_2 apiError) {
        Activity act=activity;
        l3.l_2 networkResponse = apiError.n;
        if (networkResponse == null || networkResponse.a == 500) {
            Toast.makeText(act, activity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
        }
    }

    public StatusResponseHandler(VideoActivity activity,int kind){
        this.activity=activity;
    }
}
