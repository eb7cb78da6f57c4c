/*
 * Binds each view of the messages layout to its WinkActivity field, assigning lookups made under
 * the given root view straight into the activity's public fields. ButterKnife.bind reaches this
 * constructor through the activity class name plus "_ViewBinding".
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class WinkActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup is required and typed. A missing id, or a view of another class, throws with
     * the quoted field named, so layout edits must keep these ids and types.
     */
    public WinkActivity_ViewBinding(WinkActivity winkActivity,View view) {
        winkActivity.main = Utils.findRequiredViewAsType(view, R.id.main, "field 'main'", RelativeLayout.class);
        winkActivity.belowMain = Utils.findRequiredViewAsType(view, R.id.below_main, "field 'belowMain'", LinearLayout.class);
        winkActivity.noData = Utils.findRequiredViewAsType(view, R.id.no_data, "field 'noData'", LinearLayout.class);
        // The field noDataText is bound to the id add_contact, so look for that id in the layout.
        winkActivity.noDataText = Utils.findRequiredViewAsType(view, R.id.add_contact, "field 'noDataText'", TextView.class);
        winkActivity.tapMessage = Utils.findRequiredViewAsType(view, R.id.tap_message, "field 'tapMessage'", TextView.class);
        winkActivity.tryAgainText = Utils.findRequiredViewAsType(view, R.id.try_again_text, "field 'tryAgainText'", TextView.class);
        winkActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        winkActivity.contact = Utils.findRequiredViewAsType(view, R.id.contact, "field 'contact'", TextView.class);

        winkActivity.retryButton = Utils.findRequiredViewAsType(view, R.id.retry_button, "field 'retryButton'", ImageView.class);
        winkActivity.messages = Utils.findRequiredViewAsType(view, R.id.messages, "field 'messages'", RecyclerView.class);
        winkActivity.sendMessage = Utils.findRequiredViewAsType(view, R.id.send_message, "field 'sendMessage'", ImageView.class);
        winkActivity.noMessage = Utils.findRequiredViewAsType(view, R.id.no_message, "field 'noMessage'", ImageView.class);
        winkActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        winkActivity.profilePhoto = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        // back is bound last, and onCreate hides it right after binding.
        winkActivity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
    }

    /**
     * Empty, so unbinding leaves every field pointing at its view.
     */
    @Override
    public void unbind() {}
}
