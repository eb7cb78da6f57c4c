/*
 * Fills WinkMyGroupActivity's seventeen @BindView fields from the view tree that
 * ButterKnife.bind(this, decorView) passes in after setContentView. unbind leaves every field
 * assigned.
 */
package biz.qualaro.wink.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class WinkMyGroupActivity_ViewBinding implements Unbinder {
    /**
     * Each call finds the id under source and checks its type. Utils.findRequiredViewAsType throws
     * IllegalStateException naming the quoted field if the view is absent or of another class, so
     * every one of these ids must exist in activity_my_group_wink.
     */
    public WinkMyGroupActivity_ViewBinding(WinkMyGroupActivity target, View source) {
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.belowMain = Utils.findRequiredViewAsType(source, R.id.below_main, "field 'belowMain'", LinearLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
        // noDataText maps to the add_contact id, the same id used for that field in the group
        // details binding.
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.add_contact, "field 'noDataText'", TextView.class);
        target.tapMessage = Utils.findRequiredViewAsType(source, R.id.tap_message, "field 'tapMessage'", TextView.class);
        target.tryAgainText = Utils.findRequiredViewAsType(source, R.id.try_again_text, "field 'tryAgainText'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", ImageView.class);
        target.groups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'groups'", RecyclerView.class);
        target.others = Utils.findRequiredViewAsType(source, R.id.others, "field 'others'", RecyclerView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", ImageView.class);
        target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        // back is bound here, and onCreate hides it right after binding.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    /**
     * With nothing cleared, the activity's fields still point at their views after unbind.
     */
    @Override
    public void unbind() {
        // this binding keeps no reference to release
    }

}
