/*
 * Binds the views of StatusUserActivity's layout to its fields. The constructor looks up each id
 * in the given source view and assigns the result to the matching public field of the target,
 * while unbind does nothing.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StatusUserActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup is required. A missing id or a view of another class throws at once, and the
   * quoted text names the field in that error, so a layout change must keep each id and its view
   * type.
   */
  public StatusUserActivity_ViewBinding(StatusUserActivity target, View source) {
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.internetIssue = Utils.findRequiredViewAsType(source, R.id.internet_issue, "field 'internetIssue'", LinearLayout.class);
    // noData is bound to the view with id no_message, so here the field name and the id differ.
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noData'", LinearLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.followersLabel = Utils.findRequiredViewAsType(source, R.id.followers_label, "field 'followersLabel'", TextView.class);
    target.followingLabel = Utils.findRequiredViewAsType(source, R.id.following_label, "field 'followingLabel'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", CircleImageView.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", CircleImageView.class);
    // The sender field is bound to the view with id name, not to an id called sender.
    target.sender = Utils.findRequiredViewAsType(source, R.id.name, "field 'sender'", TextView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.secureChat = Utils.findRequiredViewAsType(source, R.id.secure_chat, "field 'secureChat'", ImageView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", Button.class);
    target.followers = Utils.findRequiredViewAsType(source, R.id.followers, "field 'followers'", TextView.class);
    target.following = Utils.findRequiredViewAsType(source, R.id.following, "field 'following'", TextView.class);
    target.unfollow = Utils.findRequiredViewAsType(source, R.id.unfollow, "field 'unfollow'", Button.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", RecyclerView.class);
    target.offlineIcon = Utils.findRequiredViewAsType(source, R.id.offline_icon, "field 'offlineIcon'", ImageView.class);
    target.onlineIcon = Utils.findRequiredViewAsType(source, R.id.online_icon, "field 'onlineIcon'", ImageView.class);
    target.onlineStatus = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'onlineStatus'", LinearLayout.class);
    // loader takes the Lottie view with id loading, so the layout must use that library's view
    // class there.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loader'", LottieAnimationView.class);
    target.block = Utils.findRequiredViewAsType(source, R.id.block, "field 'block'", ImageView.class);
  }

  /**
   * Leaves every field of the target assigned, so the views stay reachable through the activity
   * after unbind.
   */
  @Override
  public void unbind() {
  }
}
