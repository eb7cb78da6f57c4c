/*
 * Binds NotificationActivity's eight view fields from the inflated tree and releases them again.
 * The constructor keeps the activity as target and assigns each field through
 * findRequiredViewAsType. unbind nulls every field and the target, and because target is cleared
 * first, a second unbind returns at once.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public
class NotificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private NotificationActivity target;

    public NotificationActivity_ViewBinding(NotificationActivity notificationActivity, View view) {
        this.target = notificationActivity;
        // notification_wrap is bound to the field named main; the class argument lets the return
        // type be inferred, so no casts are needed.
        notificationActivity.main = Utils.findRequiredViewAsType(view, R.id.notification_wrap, "field 'main'", RelativeLayout.class);
        notificationActivity.noData = Utils.findRequiredViewAsType(view, R.id.no_data, "field 'noData'", LinearLayout.class);
        notificationActivity.notifications = Utils.findRequiredViewAsType(view, R.id.notifications, "field 'notifications'", RecyclerView.class);
        notificationActivity.screenTitle = Utils.findRequiredViewAsType(view, R.id.screen_title, "field 'screenTitle'", TextView.class);
        notificationActivity.backArrow = Utils.findRequiredViewAsType(view, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        notificationActivity.clear = Utils.findRequiredViewAsType(view, R.id.clear, "field 'clear'", TextView.class);
        notificationActivity.noDataText = Utils.findRequiredViewAsType(view, R.id.no_data_text, "field 'noDataText'", TextView.class);
        notificationActivity.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        NotificationActivity notificationActivity = this.target;
        if (notificationActivity == null) {
            return;
        }
        this.target = null;
        notificationActivity.main = null;
        notificationActivity.noData = null;
        notificationActivity.notifications = null;
        notificationActivity.screenTitle = null;
        notificationActivity.backArrow = null;
        notificationActivity.clear = null;
        notificationActivity.noDataText = null;
        notificationActivity.loader = null;
    }
}
