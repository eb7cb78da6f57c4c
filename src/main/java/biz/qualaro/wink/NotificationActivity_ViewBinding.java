/*
 * Binds NotificationActivity's eight annotated view fields from the given root view, each looked
 * up by id and checked against its field's type. ButterKnife.bind locates this class by the
 * activity name plus the _ViewBinding suffix and runs the constructor, so every field is set once
 * bind returns.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if the id is missing from the view tree or the view has
     * another class; the quoted string names the field in that error.
     */
    public NotificationActivity_ViewBinding(NotificationActivity notificationActivity, View view) {
        notificationActivity.main = Utils.findRequiredViewAsType(view, R.id.notification_wrap, "field 'main'", RelativeLayout.class);
        notificationActivity.noData = Utils.findRequiredViewAsType(view, R.id.no_data, "field 'noData'", LinearLayout.class);
        notificationActivity.notifications = Utils.findRequiredViewAsType(view, R.id.notifications, "field 'notifications'", RecyclerView.class);
        notificationActivity.screenTitle = Utils.findRequiredViewAsType(view, R.id.screen_title, "field 'screenTitle'", TextView.class);
        notificationActivity.backArrow = Utils.findRequiredViewAsType(view, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        notificationActivity.clear = Utils.findRequiredViewAsType(view, R.id.clear, "field 'clear'", TextView.class);
        notificationActivity.noDataText = Utils.findRequiredViewAsType(view, R.id.no_data_text, "field 'noDataText'", TextView.class);
        notificationActivity.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", LottieAnimationView.class);
    }

    /**
     * Empty, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
