/*
 * Handles the replies of the comments screen's requests, choosing by the kind number fixed at
 * construction: d() gets the reply text and e() gets the error. The list reply rebuilds
 * activity.comments and shows it through the activity's adapter. The add-comment reply clears the
 * input and reloads the list, and the photo reply loads the account picture with Picasso. Every
 * branch writes straight into the activity's public views and fields, so it relies on those views
 * existing when a reply arrives.
 */
package tasks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;

import biz.qualaro.wink.R;
import biz.qualaro.wink.comments.CommentsActivity;
import models.CommentItem;

/**
 * Replies of the comments screen, by kind: 0 the comment list (status_comments_get.php), 1 its
 * error, 2 the added comment (status_add_comment.php), 3 its error, 4 the account's photo
 * (get_picture.php).
 */
public final class CommentsCallback implements l3.p_2.b_2, l3.p_2.a_2 {
    public final CommentsActivity activity;
    public final int kind;

    public CommentsCallback(CommentsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void d(Object response) {
        String reply = (String) response;
        switch (kind) {
            case 2:
                // The comment is stored: clear the field and the reply target, then reload.
                activity.progress.setVisibility(View.GONE);
                // Any reply containing the word success counts as stored. Clearing replyTo and
                // restoring the hint end reply mode before loadComments fetches the list again for
                // activity.postId.
                if (reply.contains("success")) {
                    activity.commentEnter.setText("");
                    activity.commentEnter.setHint(R.string.write_comment);
                    activity.replyTo = null;
                    activity.loadComments(activity.postId);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                try {
                    // Only the first result row's photo is read. An empty result array throws
                    // JSONException, which is caught below, and an empty photo name leaves the
                    // current picture in place.
                    String photo = new JSONObject(reply).getJSONArray("result").getJSONObject(0).optString("photo");
                    if (!TextUtils.isEmpty(photo)) {
                        Picasso.get().load("https://www.backend.example/app/images/profile_pictures/" + photo)
                                .into(activity.profileImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // The list is emptied first, so a reply with an empty result array leaves no rows
                // and shows the no-comments message. Each row maps id to the comment's own id and
                // post_id to the status id, and a missing reply_to becomes "". Any other missing
                // field throws, and the error view replaces the list.
                activity.comments.clear();
                try {
                    JSONArray result = new JSONObject(reply).getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject row = result.getJSONObject(i);
                        activity.comments.add(new CommentItem(row.getString("id"), row.getString("post_id"),
                                row.getString("name"), row.getString("code"), row.getString("phone"),
                                row.getString("comment"), row.getString("time"), row.optString("reply_to")));
                    }
                    activity.progress.setVisibility(View.GONE);
                    activity.allComments.setAdapter(activity.commentsAdapter);
                    activity.commentsAdapter.notifyDataSetChanged();
                    if (activity.comments.isEmpty()) {
                        activity.noData.setVisibility(View.VISIBLE);
                        activity.errorData.setText(R.string.no_comments);
                    } else {
                        activity.noData.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
                break;
        }
    }

    @Override
    public void e(l3.t_2 error) {
        // Only kind 3 gets a toast, and kind 4 stays silent; any other kind shows the unreachable
        // message in the no-data area.
        switch (kind) {
            case 3:
                activity.progress.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                break;
            default:
                showError();
                break;
        }
    }

    private void showError() {
        activity.progress.setVisibility(View.GONE);
        activity.noData.setVisibility(View.VISIBLE);
        activity.errorData.setText(R.string.unable_to_reach_wink_cloud);
    }
}
