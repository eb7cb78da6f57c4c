/*
 * Fills the seventeen view fields of MyGroupActivity from the inflated view tree, with one
 * findRequiredViewAsType lookup per field. Each lookup names its field in the failure message, so
 * a view that is missing from the layout or has the wrong type fails at bind time under that name
 * rather than as a null later. The ids here must match those in the activity's @BindView
 * annotations.
 */
package biz.qualaro.wink.activities;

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

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyGroupActivity_ViewBinding implements Unbinder {
    /**
     * Reached through ButterKnife.bind in onCreate, so the activity's layout must already be set;
     * each cast repeats the class given to the lookup.
     */
    public MyGroupActivity_ViewBinding(MyGroupActivity myGroupActivity, View view) {
        myGroupActivity.main = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.main, "field 'main'", RelativeLayout.class);
        myGroupActivity.belowMain = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.below_main, "field 'belowMain'", LinearLayout.class);
        myGroupActivity.noData = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.no_data, "field 'noData'", LinearLayout.class);
        // The add_contact id feeds noDataText, so the field name and the id differ here.
        myGroupActivity.noDataText = (TextView) Utils.findRequiredViewAsType(view, R.id.add_contact, "field 'noDataText'", TextView.class);
        myGroupActivity.tapMessage = (TextView) Utils.findRequiredViewAsType(view, R.id.tap_message, "field 'tapMessage'", TextView.class);
        myGroupActivity.tryAgainText = (TextView) Utils.findRequiredViewAsType(view, R.id.try_again_text, "field 'tryAgainText'", TextView.class);
        myGroupActivity.title = (TextView) Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        myGroupActivity.contact = (TextView) Utils.findRequiredViewAsType(view, R.id.contact, "field 'contact'", TextView.class);
        myGroupActivity.retryButton = (ImageView) Utils.findRequiredViewAsType(view, R.id.retry_button, "field 'retryButton'", ImageView.class);
        // Both lists, groups and others, are bound here; onCreate then gives each a vertical
        // layout manager.
        myGroupActivity.groups = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.groups, "field 'groups'", RecyclerView.class);
        myGroupActivity.others = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.others, "field 'others'", RecyclerView.class);
        myGroupActivity.group = (ImageView) Utils.findRequiredViewAsType(view, R.id.group, "field 'group'", ImageView.class);
        myGroupActivity.noMessage = (ImageView) Utils.findRequiredViewAsType(view, R.id.no_message, "field 'noMessage'", ImageView.class);
        myGroupActivity.progressBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        myGroupActivity.profilePhoto = (CircleImageView) Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        myGroupActivity.bottomNavigation = (BottomNavigationView) Utils.findRequiredViewAsType(view, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        // back is bound last, and onCreate hides it right after binding.
        myGroupActivity.back = (ImageView) Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
