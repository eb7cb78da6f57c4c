/*
 * Handles clicks on the notification screen: action 0 closes it, and any other action shows a
 * short toast and queues a request to clear notifications, passing the screen's country and phone.
 */
package app.wink.listeners;

import android.view.View;
import android.widget.Toast;

import biz.qualaro.wink.NotificationActivity;
import biz.qualaro.wink.R;
import network.VolleySingleton;

public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final int action;

    public NotificationClickListener(NotificationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                Toast.makeText(activity, activity.getString(R.string.paying_bills), Toast.LENGTH_SHORT).show();
                String country = activity.country;
                String mobile = activity.phone;
                String url = "https://www.backend.example/app/notifications_clear.php";
                // On success, NotificationLoader with action 0 reloads the list when the reply
                // contains "success"; on failure, the shared blobReader instance receives the
                // error.
                final NotificationCodeRequest request = new NotificationCodeRequest(activity, 1, url,
                        new NotificationLoader(activity, 0), SharedCallbacks.blobReader,
                        country, mobile);
                VolleySingleton.getRequestQueue(activity).add(request);
                break;
        }
    }
}
