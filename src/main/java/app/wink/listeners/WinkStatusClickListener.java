/*
 * Handles every click on WinkStatusActivity's status screen through one class, with the action
 * code fixed at construction choosing the branch. Branches read and write the activity's public
 * fields directly. categoryId and the colors of the fifty, twentyFive and sohMoja tabs select what
 * loadStatuses fetches, and visibility toggles switch panels and menus. emojiFile names the file
 * that applySelectedEmoji uses. The remaining branches open settings, groups, messaging,
 * notifications or the user's own statuses, mostly after calling resetViews.
 */
package app.wink.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import biz.qualaro.wink.NotificationActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.SettingActivity;
import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkActivity;
import biz.qualaro.wink.WinkStatusActivity;
import biz.qualaro.wink.group.WinkMyGroupActivity;
import app.wink.KeyboardUtil;

public final class WinkStatusClickListener implements View.OnClickListener {
    public final WinkStatusActivity activity;
    /**
     * Codes 0 to 28 each have a case, and any other value, including negatives, falls through to
     * the default emoji branch.
     */
    public final int action;

    public WinkStatusClickListener(WinkStatusActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Retry hides the button, shows progress and empties the current list before
                // setupDefaults reloads, so old statuses do not mix with new ones. A null list
                // skips the clear.
                this.activity.retryButton.setVisibility(View.GONE);
                this.activity.progressBar.setVisibility(View.VISIBLE);
                if (this.activity.statuses != null) {
                    this.activity.statuses.clear();
                }
                this.activity.setupDefaults();
                break;
            case 1:
                // Selects category "204": fifty is highlighted, the other two tabs turn grey,
                // and the list reloads.
                this.activity.categoryId = "204";
                this.activity.fifty.setTextColor(this.activity.getResources().getColor(R.color.mainPrimary));
                this.activity.twentyFive.setTextColor(this.activity.getResources().getColor(R.color.dark_grey));
                this.activity.sohMoja.setTextColor(this.activity.getResources().getColor(R.color.dark_grey));
                this.activity.loadStatuses();
                break;
            case 2:
                this.activity.setupDefaults();
                break;
            case 3:
                this.activity.resetViews();
                // Settings opens with type "setting", and SINGLE_TOP reuses an instance already at
                // the top. This screen stays open underneath.
                Intent settings = new Intent(this.activity, SettingActivity.class);
                settings.putExtra("type", "setting");
                settings.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(settings);
                break;
            case 4:
                this.activity.resetViews();
                Intent myGroup = new Intent(this.activity, WinkMyGroupActivity.class);
                myGroup.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(myGroup);
                break;
            case 5:
                this.activity.resetViews();
                this.activity.openVideoActivity();
                break;
            case 6:
                this.activity.resetViews();
                // Case 6 hides the message dot, opens messaging with accountPhone under the
                // "statusId" extra and finishes this screen. Case 12 opens the same screen without
                // hiding the dot or finishing.
                this.activity.messageDot.setVisibility(View.GONE);
                Intent messaging = new Intent(this.activity, WinkActivity.class);
                messaging.putExtra("statusId", this.activity.accountPhone);
                messaging.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(messaging);
                this.activity.finish();
                break;
            case 7:
                // Case 7 swaps the new-message and open controls for the buttons, messenger and
                // close controls.
                this.activity.newMesssage.setVisibility(View.GONE);
                this.activity.open.setVisibility(View.GONE);
                this.activity.buttons.setVisibility(View.VISIBLE);
                this.activity.messenger.setVisibility(View.VISIBLE);
                this.activity.close.setVisibility(View.VISIBLE);
                break;
            case 8:
                this.activity.resetViews();
                break;
            case 9:
                Intent myStatus = new Intent(this.activity, StatusUserActivity.class);
                // The user's own status screen receives the country code, mobile and first name
                // plus visit_type "status". FLAG_ACTIVITY_NEW_TASK starts it as a new task.
                myStatus.putExtra("code", this.activity.accountCountryCode);
                myStatus.putExtra("phone", this.activity.accountMobile);
                myStatus.putExtra("name", this.activity.firstName);
                myStatus.putExtra("visit_type", "status");
                myStatus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(myStatus);
                break;
            case 10:
                this.activity.winks.setVisibility(View.GONE);
                this.activity.showOptionsPopup();
                // Cases 10 and 11 do the same thing: hide the winks panel, show the options popup
                // and hide the soft keyboard using the window token of enterStatus.
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.activity.enterStatus.getWindowToken(), 0);
                break;
            case 11:
                this.activity.winks.setVisibility(View.GONE);
                this.activity.showOptionsPopup();
                imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.activity.enterStatus.getWindowToken(), 0);
                break;
            case 12:
                this.activity.resetViews();
                Intent messager = new Intent(this.activity, WinkActivity.class);
                messager.putExtra("statusId", this.activity.accountPhone);
                messager.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.activity.startActivity(messager);
                break;
            case 13:
                this.activity.prepareStatus();
                break;
            case 14:
                this.activity.showOptionsPopup();
                break;
            case 15:
                this.activity.seeMore.setVisibility(View.GONE);
                this.activity.resetViews();
                this.activity.progressBar.setVisibility(View.VISIBLE);
                // Adds 102 to the current numeric category, so "204" becomes "306" and "306"
                // becomes "408". The new number is shown on the sohMoja tab and reloaded with
                // firstLoad set. A categoryId that is null or not an integer throws
                // NumberFormatException before any tab changes.
                int newValue = Integer.parseInt(this.activity.categoryId) + 102;
                this.activity.fifty.setTextColor(this.activity.getResources().getColor(R.color.dark_grey));
                this.activity.twentyFive.setTextColor(this.activity.getResources().getColor(R.color.dark_grey));
                this.activity.sohMoja.setTextColor(this.activity.getResources().getColor(R.color.mainPrimary));
                this.activity.firstLoad = true;
                this.activity.categoryId = String.valueOf(newValue);
                this.activity.sohMoja.setText(this.activity.categoryId);
                this.activity.loadStatuses();
                break;
            case 16:
                // Cases 16 and 18 both collapse the my-status panel by hiding the up button and
                // myStatus and showing the down button; case 16 also resets views. Case 19
                // reverses this.
                this.activity.upButton.setVisibility(View.GONE);
                this.activity.resetViews();
                this.activity.myStatus.setVisibility(View.GONE);
                this.activity.downButton.setVisibility(View.VISIBLE);
                break;
            case 17:
                // pendingText is saved under "notificationNo" in "notification_pref" before
                // notifications open. apply() writes to disk in the background, but the in-memory
                // value is visible at once to later readers of the same preferences.
                SharedPreferences sharedPref = this.activity.getSharedPreferences("notification_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPref.edit();
                editor1.putString("notificationNo", this.activity.pendingText);
                editor1.apply();
                Intent notification = new Intent(this.activity, NotificationActivity.class);
                notification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(notification);
                break;
            case 18:
                this.activity.upButton.setVisibility(View.GONE);
                this.activity.myStatus.setVisibility(View.GONE);
                this.activity.downButton.setVisibility(View.VISIBLE);
                break;
            case 19:
                this.activity.downButton.setVisibility(View.GONE);
                this.activity.upButton.setVisibility(View.VISIBLE);
                this.activity.myStatus.setVisibility(View.VISIBLE);
                break;
            case 20:
                // Selects "306", the same value case 15 produces from "204", with sohMoja
                // highlighted. Unlike case 15, it leaves firstLoad and the sohMoja text unchanged.
                this.activity.categoryId = "306";
                this.activity.sohMoja.setTextColor(this.activity.getResources().getColor(R.color.mainPrimary));
                this.activity.twentyFive.setTextColor(this.activity.getResources().getColor(R.color.dark_grey));
                this.activity.fifty.setTextColor(this.activity.getResources().getColor(R.color.dark_grey));
                this.activity.loadStatuses();
                break;
            case 21:
                // Hides the keyboard through KeyboardUtil and shows the winks panel, the reverse
                // of the panel change in cases 10 and 11.
                KeyboardUtil.hideKeyboard(this.activity);
                this.activity.winks.setVisibility(View.VISIBLE);
                break;
            case 22:
                // Cases 22 to 28 each set one emoji file name before calling applySelectedEmoji.
                // Any other code picks "boy.json".
                this.activity.emojiFile = "laugh.json";
                this.activity.applySelectedEmoji();
                break;
            case 23:
                this.activity.emojiFile = "fire.json";
                this.activity.applySelectedEmoji();
                break;
            case 24:
                this.activity.emojiFile = "wink.json";
                this.activity.applySelectedEmoji();
                break;
            case 25:
                this.activity.emojiFile = "rock.json";
                this.activity.applySelectedEmoji();
                break;
            case 26:
                this.activity.emojiFile = "smiley.json";
                this.activity.applySelectedEmoji();
                break;
            case 27:
                this.activity.emojiFile = "indianwoman.json";
                this.activity.applySelectedEmoji();
                break;
            case 28:
                this.activity.emojiFile = "witch.json";
                this.activity.applySelectedEmoji();
                break;
            default:
                this.activity.emojiFile = "boy.json";
                this.activity.applySelectedEmoji();
        }

    }
}
