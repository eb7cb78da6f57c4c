/*
 * Handles clicks on GroupContactActivity, with the mode given at construction picking a single
 * action: go back, close, start messaging with the current contact, open the contact display, or
 * close the search bar. Each action reads from or changes the activity's public fields and views.
 */
package app.group.network;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import biz.qualaro.wink.DisplayContactActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.group.GroupContactActivity;

public final class GroupContactClickListener implements View.OnClickListener {

  /**
   * 0 goes back, 1 closes, 2 messages, 3 shows contacts and any other value closes search.
   */
  public final int mode;
  public final GroupContactActivity activity;

  public GroupContactClickListener(GroupContactActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch(mode) {
      case 0:
        activity.onBackPressed();
        break;
      case 1:
        activity.finish();
        break;
      case 2:
        Intent messageIntent = new Intent(activity, WinkMessagingActivity.class);
        messageIntent.putExtra("id", activity.contactId);
        messageIntent.putExtra("recipientCode", activity.contactCode);
        // contactId is sent under both "id" and "recipient".
        messageIntent.putExtra("recipient", activity.contactId);
        messageIntent.putExtra("recipientName", activity.contactName);
        messageIntent.putExtra("visit_type", activity.contactType);
        messageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(messageIntent);
        // The contact screen is finished after the next screen starts, so back does not return to
        // it.
        activity.finish();
        break;
      case 3:
        Intent contactIntent = new Intent(activity, DisplayContactActivity.class);
        contactIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(contactIntent);
        activity.finish();
        break;
      default:
        activity.showHintsText.setVisibility(View.GONE);
        // On Lollipop and later the search toolbar is handed to revealView; older versions just
        // show the title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          activity.revealView(R.id.searchtoolbar, 1, true, false);
        } else {
          activity.titleText.setVisibility(View.VISIBLE);
        }
        // The search toolbar is hidden on both versions.
        activity.searchToolbar.setVisibility(View.GONE);

    }
  }


}
