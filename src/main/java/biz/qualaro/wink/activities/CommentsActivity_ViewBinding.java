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

import d.b.a_2;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentsActivity_ViewBinding implements Unbinder {
  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    target.title = a_2.a(source, R.id.title, "field 'title'", TextView.class);
    target.close = a_2.a(source, R.id.close, "field 'close'", ImageView.class);
    target.profileImage = a_2.a(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.allComments = a_2.a(source, R.id.all_comments, "field 'allComments'", RecyclerView.class);
    target.loader = a_2.a(source, R.id.loader, "field 'loader'", LottieAnimationView.class);
    target.empty = a_2.a(source, R.id.empty, "field 'empty'", LottieAnimationView.class);
    target.progress = a_2.a(source, R.id.progress, "field 'progress'", LinearLayout.class);
    target.main = a_2.a(source, R.id.main_body, "field 'main'", RelativeLayout.class);
    target.noData = a_2.a(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.errorData = a_2.a(source, R.id.error_data, "field 'errorData'", TextView.class);
    target.commentEnter = a_2.a(source, R.id.comment_enter, "field 'commentEnter'", EditText.class);
    target.addComment = a_2.a(source, R.id.add_comment, "field 'addComment'", ImageView.class);
  }

  /**
   * This class keeps no fields of its own, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
