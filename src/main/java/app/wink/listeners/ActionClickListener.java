/*
 * Routes a click to one of eight behaviours, chosen by the constructor that built the listener.
 * Each constructor stores its argument in target and fixes a kind code, and onClick casts target
 * back according to that code. Depending on kind, a click does one of these: validates a phone
 * number and queues a user check, closes a screen, opens the store page, opens a status or
 * messaging screen with identifying extras, validates and queues group creation, or shows a
 * pending-approval toast. Network work goes through the VolleySingleton request queue, and the
 * callback objects handed to each request handle whatever follows.
 */
package app.wink.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.group.network.CreateGroupListener;
import app.group.network.EmptyParamsRequest;
import app.groupmembers.MemberRequestsFragment;
import app.status.ViewerItem;
import app.wink.KeyboardUtil;

import biz.qualaro.wink.CheckUserActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.ShareActivity;
import biz.qualaro.wink.SplashActivity;
import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkAdvertisementActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.comments.CommentsActivity;
import biz.qualaro.wink.group.CreateGroupActivity;

import network.VolleySingleton;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * The object the click acts on. Its runtime type always matches kind because each constructor
     * sets both together, and onClick casts it without an instanceof check.
     */
    public final Object target;
    /**
     * Branch code from 0 to 7 for onClick. Code 7, and any value no case names, falls to default,
     * which treats target as a ViewerItem.
     */
    public final int kind;

    public ActionClickListener(CheckUserActivity activity) {
        super();
        this.kind = 0;
        this.target = activity;
    }

    public ActionClickListener(ShareActivity activity) {
        super();
        this.kind=1;
        this.target=activity;
    }

    public ActionClickListener(SplashActivity activity) {
        super();
        this.kind=2;
        this.target=activity;
    }

    public ActionClickListener(CommentsActivity activity) {
        super();
        this.kind=4;
        this.target=activity;
    }

    public ActionClickListener(CreateGroupActivity activity) {
        super();
        this.kind=5;
        this.target=activity;
    }

    public ActionClickListener(MemberRequestsFragment fragment) {
        super();
        this.kind=6;
        this.target=fragment;
    }

    public ActionClickListener(ViewerItem item) {
        super();
        this.kind=7;
        this.target=item;
    }

    /**
     * Takes code 3 even though it is declared last, because the codes follow the switch cases
     * rather than constructor order.
     */
    public ActionClickListener(MessageImageCallback callback) {
        super();
        this.kind=3;
        this.target=callback;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
               CheckUserActivity activity = (CheckUserActivity) this.target;
                if (activity.phoneInput.getText().toString().trim() == null) {
                    activity.phoneInput.setHint(R.string.enter_user_phone);
                } else if (activity.phoneInput.length() != 4 && (activity.phoneInput.length() <= 8)) {
                    activity.phoneInput.setError(activity.getString(R.string.invalid_phone));
                } else {
                    KeyboardUtil.hideKeyboard(activity);

                    // The selected country code and the cleaned number are both stored on activity
                    // fields and passed to the request below.
                    activity.accountCountryCode = activity.codePicker.getSelectedCountryCode();

                    activity.phone = activity.phoneInput.getText().toString();
                    // Keeps digits only, so "(012) 34-56" becomes "0123456".
                    activity.phone = activity.phone.replaceAll("[^0-9]", "");

                    // Drop a single leading zero, but keep "00" international prefixes
                    if (activity.phone.length() > 1 && activity.phone.substring(0, 1).compareTo("0") == 0 && activity.phone.substring(1, 2).compareTo("0") != 0) {
                        // Example: "0123456" becomes "123456", while "0044123" is left as it is.
                        activity.phone = activity.phone.substring(1);
                    }

                    // Swaps the input controls for the waiting views before the request is queued,
                    // so the check button is gone while the request is in flight.
                    activity.timer.setVisibility(View.VISIBLE);
                    activity.game.setVisibility(View.VISIBLE);
                    activity.chat.setVisibility(View.VISIBLE);
                    activity.check.setVisibility(View.GONE);
                    activity.codePicker.setVisibility(View.GONE);
                    activity.phoneInput.setVisibility(View.GONE);
                    activity.errorText.setVisibility(View.GONE);

                    // Method code 1 and two CheckUserCallback objects, told apart by 0 and 1, are
                    // handed over along with the cleaned phone and country code.
                    CheckUserRequest checkReq = new CheckUserRequest(activity, 1,
                            "https://www.service.example/app/phone_check.php",
                            new CheckUserCallback(activity, 0), new CheckUserCallback(activity, 1), activity.phone, activity.accountCountryCode);
                    VolleySingleton.getRequestQueue(activity).add(checkReq);
                }
                break;
            case 1:
                ShareActivity activity1 = (ShareActivity) this.target;
                activity1.finish();
                break;
            case 2:
                SplashActivity activity2 = (SplashActivity) this.target;
                String app = activity2.getPackageName();
                // Tries the market: scheme first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException and the web store page is opened instead.
                try {
                    activity2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                } catch (ActivityNotFoundException e) {
                    activity2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
                }
                break;
              case 3:
                  MessageImageCallback callback = (MessageImageCallback) this.target;

                  // Start the status view activity
                  Intent statusView = new Intent(callback.activity, StatusUserActivity.class);
                  // The extras come from the activity held by the callback, so they carry its
                  // accountCountryCode, accountMobile and firstName as they are at click time.
                  statusView.putExtra("code", callback.activity.accountCountryCode);
                  statusView.putExtra("phone", callback.activity.accountMobile);
                  statusView.putExtra("name", callback.activity.firstName);
                  statusView.putExtra("visit_type", "status");
                  callback.activity.startActivity(statusView);
                  break;
            case 4:
                CommentsActivity activity3 = (CommentsActivity) this.target;
                Intent intent = new Intent(activity3, WinkAdvertisementActivity.class);
                intent.putExtra("type", "Comments");
                activity3.startActivity(intent);
                // Finishing after the start removes Comments from the back stack.
                activity3.finish();
                break;
              case 5:
                  CreateGroupActivity activity4 = (CreateGroupActivity) this.target;
                  // Checks the name before the description, so only the first empty field gets an
                  // error on each click.
                  if (TextUtils.isEmpty(activity4.groupText.getText().toString())) {
                        activity4.groupText.setError(activity4.getString(R.string.cannot_be_empty));
                  } else if (TextUtils.isEmpty(activity4.description.getText().toString())) {
                        activity4.description.setError(activity4.getString(R.string.cannot_be_empty));
                  } else {
                        // Hides the create button while loading, so repeated taps cannot queue the
                        // group request twice.
                        activity4.create.setVisibility(View.GONE);
                        activity4.loading.setVisibility(View.VISIBLE);

                        // Only private_btn selects "private". Any other choice, including
                        // none, gives "public".
                        int rdid = activity4.RadioGroup.getCheckedRadioButtonId();
                        if (rdid == R.id.private_btn) {
                              activity4.groupInfo = "private";
                        } else {
                              activity4.groupInfo = "public";
                        }

                        // The request receives only the activity, method code 1, the URL and two
                        // CreateGroupListener objects told apart by 0 and 1.
                        EmptyParamsRequest sCR = new EmptyParamsRequest(activity4, 1,
                                "https://www.service.example/app/group_get.php",
                                new CreateGroupListener(activity4, 0), new CreateGroupListener(activity4, 1));
                        VolleySingleton.getRequestQueue(activity4).add(sCR);
                  }
                break;
              case 6:
                  MemberRequestsFragment f = (MemberRequestsFragment) this.target;
                  // Builds the toast from the fragment's stored context rather than the clicked
                  // view's.
                  Toast.makeText(f.context, f.context.getString(R.string.pending_approval), Toast.LENGTH_SHORT).show();
                break;
            default:
                ViewerItem t = (ViewerItem) this.target;
                // Starts the messaging screen from the clicked view's context, passing the item's
                // recipient code, recipient and recipient name.
                Intent venture = new Intent(view.getContext(), WinkMessagingActivity.class);
                venture.putExtra("recipientCode", t.recipientCode);
                venture.putExtra("recipient", t.recipient);
                venture.putExtra("recipientName", t.recipientName);
                venture.putExtra("visit_type", "status");
                view.getContext().startActivity(venture);
                break;
        }
    }
}
