/*
 * Connects the twelve bound view fields of CommentsActivity to the views of an inflated layout.
 * The constructor looks up each id in source and assigns the view to the matching field of target.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong type, and
 * the quoted field name appears in that message. unbind does nothing, so the fields keep their
 * views.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentsActivity_ViewBinding implements Unbinder {
  /**
   * All lookups happen in the constructor, so the fields of target are usable as soon as it
   * returns.
   */
  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.allComments = Utils.findRequiredViewAsType(source, R.id.all_comments, "field 'allComments'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LottieAnimationView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LottieAnimationView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main_body, "field 'main'", RelativeLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.errorData = Utils.findRequiredViewAsType(source, R.id.error_data, "field 'errorData'", TextView.class);
    target.commentEnter = Utils.findRequiredViewAsType(source, R.id.comment_enter, "field 'commentEnter'", EditText.class);
    target.addComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addComment'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
