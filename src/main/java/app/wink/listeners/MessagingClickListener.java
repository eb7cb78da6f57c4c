/*
 * Routes taps on the messaging screen to one handler chosen by actionId, which is fixed when the
 * listener is built. Each case works on the WinkMessagingActivity's public views and fields or
 * calls its methods, so one listener class serves many buttons: send, reply, back, invite, retry,
 * image and wink controls. Ids 15 to 28 pick a wink animation file before sending. Any other id,
 * including negative ones and ids above 28, sends the default animation.
 */
package app.wink.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import biz.qualaro.wink.FullScreenImageActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;

import compat.PermissionRequester;
import content.PermissionChecker;
import app.wink.KeyboardUtil;

public final class MessagingClickListener implements View.OnClickListener {

    /**
     * Chooses the branch of onClick. It is final and set once in the constructor, so a listener
     * instance always performs the same action.
     */
    public final int actionId;

    /**
     * Activity whose views and fields every branch reads or writes; the listener keeps it for as
     * long as the view keeps the listener.
     */
    public final WinkMessagingActivity activity;

    @Override
    public final void onClick(View view){
        switch (actionId) {
            case 0: {
                activity.sendMessage();

                break;
            }
            case 1:
                // Ids 1 and 2 behave the same way: both only hide replyDisplay.
                this.activity.replyDisplay.setVisibility(View.GONE);
                break;
            case 2:
                this.activity.replyDisplay.setVisibility(View.GONE);
                break;
            case 3: {
                activity.onBackPressed();

                break;
            }
            case 4: {
                activity.showUserProfile();

                break;
            }
            case 5:
                this.activity.layoutBottomSheet.setVisibility(View.GONE);
                break;
            // Ids 6 and 8 both only close the invite, while id 7 shares the invite first and then
            // closes it.
            case 6: {
                activity.closeInvite();

                break;
            }
            case 7: {
                activity.shareInvite();
                activity.closeInvite();

                break;
            }
            case 8: {
                activity.closeInvite();

                break;
            }
            case 9: {
                // Retry path: re-enables the send button, hides the connection error and resets
                // the retry button colour. It then empties the current list before loadMessages,
                // so the reload starts from an empty list.
                activity.sendButton.setEnabled(true);
                activity.sendButton.setClickable(true);
                activity.internetIssue.setVisibility(View.GONE);
                activity.retryButton.setBackgroundColor(activity.getResources().getColor(R.color.dark_grey));
                activity.messages.clear();
                activity.loadMessages();

                break;
            }
            // Drops the chosen image. fileName becomes empty and imageUri is parsed from an empty
            // string rather than set to null.
            case 10: {
                activity.sImage.setVisibility(View.GONE);
                activity.fileName = "";
                activity.imageUri = Uri.parse("");

                break;
            }
            case 11: {
                // Hides the wink panel and the soft keyboard before the storage permission check,
                // whichever way that check goes.
                activity.winks.setVisibility(View.GONE);
                ((InputMethodManager) activity
                        .getSystemService("input_method")).hideSoftInputFromWindow(activity.inputField.getWindowToken(), 0);
                activity.inputField.setHintTextColor(activity.getResources().getColor(R.color.message_time));

                // Without storage access, ask for the permissions instead of opening the picker
                if (PermissionChecker.checkPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                    // All permissions are requested together in one request, and the picker is
                    // not opened on this tap.
                    PermissionRequester.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                            "android.permission.RECORD_AUDIO"}, 188);
                } else {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("image/*");
                    // The chooser wraps an ACTION_PICK over external image content, and its result
                    // returns to the activity with request code 0.
                    activity.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), 0);
                }

                break;
            }
            case 12: {
                activity.openImagePicker();

                break;
            }
            case 13: {
                // Opens the full screen viewer, passing pictureUrl under the "image" key.
                Intent intent = new Intent(activity, FullScreenImageActivity.class);
                intent.putExtra("image", activity.pictureUrl);
                activity.startActivity(intent);

                break;
            }
            case 14: {
                // Hides the keyboard and shows the wink panel, the reverse of the first steps of
                // id 11.
                KeyboardUtil.hideKeyboard(activity);
                activity.winks.setVisibility(View.VISIBLE);

                break;
            }
            // Ids 15–28 and the default differ only in which animation file is assigned to
            // selectedEmoji before sendWink is called.
            case 15: {
                activity.selectedEmoji = "laugh.json";
                activity.sendWink();

                break;
            }
            case 16: {
                activity.selectedEmoji = "fire.json";
                activity.sendWink();

                break;
            }
            case 17: {
                activity.selectedEmoji = "wink.json";
                activity.sendWink();

                break;
            }
            case 18: {
                activity.selectedEmoji = "rock.json";
                activity.sendWink();

                break;
            }
            case 19: {
                activity.selectedEmoji = "smiley.json";
                activity.sendWink();

                break;
            }
            case 20: {
                activity.selectedEmoji = "indianwoman.json";
                activity.sendWink();

                break;
            }
            case 21: {
                activity.selectedEmoji = "witch.json";
                activity.sendWink();

                break;
            }
            case 22: {
                activity.selectedEmoji = "boy.json";
                activity.sendWink();

                break;
            }
            case 23: {
                activity.selectedEmoji = "girl.json";
                activity.sendWink();

                break;
            }
            case 24: {
                activity.selectedEmoji = "delivery.json";
                activity.sendWink();

                break;
            }
            case 25: {
                activity.selectedEmoji = "cinema.json";
                activity.sendWink();

                break;
            }
            case 26: {
                activity.selectedEmoji = "thumb.json";
                activity.sendWink();

                break;
            }
            case 27: {
                activity.selectedEmoji = "texting.json";
                activity.sendWink();

                break;
            }
            case 28: {
                activity.selectedEmoji = "cycling.json";
                activity.sendWink();

                break;
            }
            // Any id not matched above falls here and sends mercedes.json, so an unknown id still
            // sends a wink instead of doing nothing.
            default: {
                activity.selectedEmoji = "mercedes.json";
                activity.sendWink();

                break;
            }
        }
    }

    /**
     * Stores the id and the activity. The switch has only a default branch, so the activity is
     * assigned for every id.
     */
    public MessagingClickListener(WinkMessagingActivity activity, int actionId) {
        this.actionId = actionId;
        switch (actionId) {
            default:
                this.activity = activity;
                break;
        }
    }
}
