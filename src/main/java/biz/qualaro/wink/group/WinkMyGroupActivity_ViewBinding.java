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

import v2.a_2;

public class WinkMyGroupActivity_ViewBinding implements Unbinder {
    public WinkMyGroupActivity_ViewBinding(WinkMyGroupActivity target, View source) {
        target.main = a_2.a(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.belowMain = a_2.a(source, R.id.below_main, "field 'belowMain'", LinearLayout.class);
        target.noData = a_2.a(source, R.id.no_data, "field 'noData'", LinearLayout.class);
        target.noDataText = a_2.a(source, R.id.add_contact, "field 'noDataText'", TextView.class);
        target.tapMessage = a_2.a(source, R.id.tap_message, "field 'tapMessage'", TextView.class);
        target.tryAgainText = a_2.a(source, R.id.try_again_text, "field 'tryAgainText'", TextView.class);
        target.title = a_2.a(source, R.id.title, "field 'title'", TextView.class);
        target.contact = a_2.a(source, R.id.contact, "field 'contact'", TextView.class);
        target.retryButton = a_2.a(source, R.id.retry_button, "field 'retryButton'", ImageView.class);
        target.groups = a_2.a(source, R.id.groups, "field 'groups'", RecyclerView.class);
        target.others = a_2.a(source, R.id.others, "field 'others'", RecyclerView.class);
        target.group = a_2.a(source, R.id.group, "field 'group'", ImageView.class);
        target.noMessage = a_2.a(source, R.id.no_message, "field 'noMessage'", ImageView.class);
        target.progressBar = a_2.a(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.profilePhoto = a_2.a(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        target.bottomNavigation = a_2.a(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        target.back = a_2.a(source, R.id.back, "field 'back'", ImageView.class);
    }

    /**
     * The target's view fields are not cleared and stay set after unbind.
     */
    @Override
    public void unbind() {
        // this binding keeps no reference to release
    }

}
