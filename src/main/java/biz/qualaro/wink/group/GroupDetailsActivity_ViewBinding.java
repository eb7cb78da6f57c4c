/*
 * Fills GroupDetailsActivity's annotated view fields. ButterKnife.bind(this, decorView) in that
 * activity's onCreate finds this class by its name and calls the constructor with the view tree to
 * search. Binding therefore has to happen after setContentView, and unbind leaves every field as
 * it was.
 */
package biz.qualaro.wink.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Each call searches source for the id and casts the view to the given class.
     * Utils.findRequiredViewAsType throws IllegalStateException when the id is missing or the view
     * has another type, and the quoted field text names the field in that message. All twenty-two
     * fields are required, so dropping any of these ids from activity_group_details makes onCreate
     * fail.
     */
    public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target, View source) {
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.imageWrap = Utils.findRequiredViewAsType(source, R.id.image_wrap, "field 'imageWrap'", LinearLayout.class);
        target.belowMain = Utils.findRequiredViewAsType(source, R.id.below_main, "field 'belowMain'", LinearLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
        // noDataText is bound to the add_contact id, so a layout change must keep that id on the
        // intended view.
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.add_contact, "field 'noDataText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
        target.creator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'creator'", TextView.class);
        target.creatorTitle = Utils.findRequiredViewAsType(source, R.id.creator_title, "field 'creatorTitle'", TextView.class);
        target.descriptionTitle = Utils.findRequiredViewAsType(source, R.id.description_title, "field 'descriptionTitle'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
        target.addMembers = Utils.findRequiredViewAsType(source, R.id.add_members, "field 'addMembers'", ImageView.class);
        target.groupImage = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'groupImage'", ImageView.class);
        target.downward = Utils.findRequiredViewAsType(source, R.id.downward, "field 'downward'", ImageView.class);
        target.upward = Utils.findRequiredViewAsType(source, R.id.upward, "field 'upward'", ImageView.class);
        target.codePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
        target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        target.allMembers = Utils.findRequiredViewAsType(source, R.id.all_members, "field 'allMembers'", RecyclerView.class);
    }

    /**
     * Because nothing is cleared, the activity's view fields keep pointing at their views after
     * unbind.
     */
    @Override
    public void unbind() {
        // this binding keeps no reference to release
    }

}
