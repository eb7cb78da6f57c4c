/*
 * Handles clicks on GroupDetailsActivity, where the mode fixed at construction picks the action:
 * close, pick a photo source, edit or save the description, open the group's contacts, or expand
 * and collapse the description panel. Saving posts the description through a
 * GroupDescriptionRequest, with responses going to GroupDetailsListener and errors to
 * QueryCallback.groupQueryCallback. Expanding attaches a DescriptionTextWatcher to the description
 * field once per listener instance.
 */
package app.group.network;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import biz.qualaro.wink.R;
import biz.qualaro.wink.group.GroupContactActivity;
import biz.qualaro.wink.group.GroupDetailsActivity;

import com.android.volley.Request;

import app.wink.listeners.DialogClickHandler;
import app.wink.listeners.QueryCallback;
import network.VolleySingleton;

public final class GroupDetailsClickListener implements View.OnClickListener {

  public final int mode;
  public final GroupDetailsActivity activity;
  /**
   * Created on the first expand (mode 5) and kept, so expanding again does not attach a second
   * watcher to the same field.
   */
  private DescriptionTextWatcher descriptionWatcher;

  public GroupDetailsClickListener(GroupDetailsActivity activity, int mode) {
    this.mode = mode;
    // The switch has only a default branch, so activity is assigned for every mode.
    switch (mode) {
      default:
        this.activity = activity;
    }

  }

  @Override
  public final void onClick(View v) {

    switch (mode) {
      case 0:
        activity.finish();
        break;
      case 1:
        // The dialog offers two items, gallery then camera, and the choice is handled by
        // DialogClickHandler.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.select_action);
        String[] actions = {activity.getString(R.string.gallery), activity.getString(R.string.camera)};
        builder.setItems(actions, new DialogClickHandler(activity));
        builder.show();
        break;
      case 2:
        // Mode 2 starts editing: the edit button hides, the field becomes editable and its text
        // turns grey.
        activity.edit.setVisibility(View.GONE);
        activity.description
            .setEnabled(true);
        activity.description
            .setTextColor(activity.getResources().getColor(R.color.grey));
        break;
      // Mode 3 saves, hiding both edit and save before sending anything.
      case 3:
        activity.edit.setVisibility(View.GONE);
        activity.save.setVisibility(View.GONE);
        activity.description.setEnabled(true);
        // Empty text is not sent; the field shows a "cannot be empty" error instead.
        if (!TextUtils.isEmpty(activity.description.getText().toString())) {
          final String url = "https://www.groups.example/app/group_description_update.php";
          GroupDescriptionRequest request = new GroupDescriptionRequest(activity,
              Request.Method.POST, url,
              new GroupDetailsListener(activity, 3),
              QueryCallback.groupQueryCallback, activity.groupId,
              activity.description.getText().toString());
          VolleySingleton.getRequestQueue(activity).add(request);
          // Primary color marks text that has been sent, in contrast with the grey used while
          // editing.
          activity.description
              .setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
          activity.description
              .setError(activity.getString(R.string.cannot_be_empty));
        }
        break;
      case 4:
        Intent intent = new Intent(activity, GroupContactActivity.class);
        intent.putExtra("id", activity.groupId);
        intent.putExtra("name", activity.groupName);
        intent.putExtra("name", activity.groupName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        break;
      case 5:
        activity.upward.setVisibility(View.VISIBLE);
        activity.downward.setVisibility(View.GONE);
        activity.description.setVisibility(View.VISIBLE);
        // Edit is offered only when the account's country code and mobile match the group's code
        // and phone, ignoring case.
        if (activity.accountCCode.equalsIgnoreCase(activity.code) &&
                activity.accountMobile.equalsIgnoreCase(activity.phone)) {
          activity.edit.setVisibility(View.VISIBLE);
        } else {
          activity.edit.setVisibility(View.GONE);
        }
        if (descriptionWatcher == null) {
          descriptionWatcher = new DescriptionTextWatcher(activity);
          activity.description.addTextChangedListener(descriptionWatcher);
        }
        break;
      // Any mode above 5 collapses the panel and hides the description, edit and save.
      default:
        activity.downward.setVisibility(View.VISIBLE);
        activity.upward.setVisibility(View.GONE);
        activity.description.setVisibility(View.GONE);
        activity.edit.setVisibility(View.GONE);
        activity.save.setVisibility(View.GONE);
    }

  }

}
