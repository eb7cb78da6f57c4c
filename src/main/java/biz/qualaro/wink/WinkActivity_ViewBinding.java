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

import v2.a_2;

public class WinkActivity_ViewBinding implements Unbinder {
    public WinkActivity_ViewBinding(WinkActivity winkActivity,View view) {
        winkActivity.main = a_2.a(view, R.id.main, "field 'main'", RelativeLayout.class);
        winkActivity.belowMain = a_2.a(view, R.id.below_main, "field 'belowMain'", LinearLayout.class);
        winkActivity.noData = a_2.a(view, R.id.no_data, "field 'noData'", LinearLayout.class);
        winkActivity.noDataText = a_2.a(view, R.id.add_contact, "field 'noDataText'", TextView.class);
        winkActivity.tapMessage = a_2.a(view, R.id.tap_message, "field 'tapMessage'", TextView.class);
        winkActivity.tryAgainText = a_2.a(view, R.id.try_again_text, "field 'tryAgainText'", TextView.class);
        winkActivity.title = a_2.a(view, R.id.title, "field 'title'", TextView.class);
        winkActivity.contact = a_2.a(view, R.id.contact, "field 'contact'", TextView.class);

        winkActivity.retryButton = a_2.a(view, R.id.retry_button, "field 'retryButton'", ImageView.class);
        winkActivity.messages = a_2.a(view, R.id.messages, "field 'messages'", RecyclerView.class);
        winkActivity.sendMessage = a_2.a(view, R.id.send_message, "field 'sendMessage'", ImageView.class);
        winkActivity.noMessage = a_2.a(view, R.id.no_message, "field 'noMessage'", ImageView.class);
        winkActivity.progressBar = a_2.a(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        winkActivity.profilePhoto = a_2.a(view, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        // back is bound last, but onCreate only uses it after ButterKnife.bind returns, so the
        // order here does not matter.
        winkActivity.back = a_2.a(view, R.id.back, "field 'back'", ImageView.class);
    }

    /**
     * Empty, so all fields stay set after unbind.
     */
    @Override
    public void unbind() {}
}
