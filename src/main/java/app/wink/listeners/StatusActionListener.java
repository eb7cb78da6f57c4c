/*
 * A single click handler for the status-user screen, whose integer kind, fixed at construction,
 * picks one action. The actions are showing the poster's profile dialog, following or unfollowing,
 * opening messaging, comments or full-screen images, retrying the fetch, listing viewers,
 * reporting, loving, unloving and deleting. Every action reads and writes public fields of the one
 * StatusUserActivity it holds, and those fields are the shared state. Kinds 0 and 6 store their
 * dialog in postDialog, and kind 8 and the default kind dismiss whatever is stored there. Network
 * actions build a Volley request with method 1, which is POST, and add it to the VolleySingleton
 * queue.
 */
package app.wink.listeners;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.notification.ViewersAdapter;
import app.wink.AppConfig;

import biz.qualaro.wink.Ad_Interstitial;
import biz.qualaro.wink.FullScreenImageActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.comments.CommentsActivity;

import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import network.VolleySingleton;

import java.util.ArrayList;

public final class StatusActionListener implements View.OnClickListener {
    public final int kind;
    public final StatusUserActivity activity;

    /**
     * Every kind value stores the activity the same way; values without a case in onClick fall to
     * the default dismiss.
     */
    public StatusActionListener(StatusUserActivity activity, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.activity = activity;
                return;
        }
    }

    @Override
    public final void onClick(View v) {
        // The kind chosen at construction selects the action of this click
        switch (kind) {
            case 0: {
                // Inflating against the content view with attachToRoot false gives the profile
                // view layout parameters from that parent without adding it; the dialog adds the
                // view later.
                View profileView = LayoutInflater.from(activity).inflate(
                        R.layout.user_profile,
                        (ViewGroup) activity.findViewById(android.R.id.content),
                        false
                );
                ImageView profileImage = profileView.findViewById(R.id.profile_image);
                LinearLayout mainBody = profileView.findViewById(R.id.main_body);
                LinearLayout profileWrapper = profileView.findViewById(R.id.profile_wrapper);
                TextView nameView = profileView.findViewById(R.id.name);
                TextView phoneView = profileView.findViewById(R.id.phone);
                CircleImageView femaleView = profileView.findViewById(R.id.female);
                CircleImageView maleView = profileView.findViewById(R.id.male);
                CountryCodePicker countryPicker = profileView.findViewById(R.id.country);
                // The ad container is placed on the activity before loadNativeAd is called. The
                // profile wrapper starts hidden and is handed to the Picasso callback below.
                activity.nativeAdLayout = profileView.findViewById(R.id.native_ad_container);
                profileWrapper.setVisibility(View.GONE);
                activity.loadNativeAd();

                Typeface font = Typeface.createFromAsset(activity.getAssets(), AppConfig.primaryFontPath);
                nameView.setTypeface(font);
                phoneView.setTypeface(font);
                nameView.setText(activity.userName);
                // This listener opens profileImageUrl full screen. The URL is assigned further
                // down in this same click, before the dialog is shown, so it is already set by the
                // time the image can be tapped.
                profileImage.setOnClickListener(new StatusActionListener(activity, 15));

                // Keep the first three characters of the number and replace the rest with '*'
                activity.maskedPhone = activity.userPhone.replaceAll("(^[^@]{3}|(?!^)\\G)[^@]", "$1*");
                // Example of the mask: 5551234567 becomes 555*******, because every character
                // after the third that is not '@' turns into '*'.
                if (activity.userCode.contains("+")) {
                    // Visits from a status or a notification show the masked number, and other
                    // visit types show the full one. Whether the stored code already contains '+'
                    // decides if one is added in front.
                    boolean masked = activity.visitType.equalsIgnoreCase("status")
                            || activity.visitType.equalsIgnoreCase("notification");
                    phoneView.setText(activity.userCode + (masked ? activity.maskedPhone : activity.userPhone));
                    // The stripped code is written back to the activity, so later kinds that use
                    // userCode, such as follow, messaging and comments, see digits only; for
                    // example, "+44" becomes "44".
                    activity.userCode = activity.userCode.replaceAll("[^0-9]", "");
                } else if (!activity.visitType.equalsIgnoreCase("status")
                        && !activity.visitType.equalsIgnoreCase("notification")) {
                    phoneView.setText("+" + activity.userCode + activity.userPhone);
                } else {
                    phoneView.setText("+" + activity.userCode + activity.maskedPhone);
                }

                // parseInt throws NumberFormatException on an empty code or on one that still
                // holds non-digits, and only the '+' branch removes those. Code 1 is shared by
                // several countries, so the picker is pinned to US instead of being left to
                // choose.
                int phoneCode = Integer.parseInt(activity.userCode);
                if (phoneCode == 1) {
                    countryPicker.setCountryForNameCode("US");
                } else {
                    countryPicker.setCountryForPhoneCode(phoneCode);
                }
                // The flag is for display only; the user cannot change the country here.
                countryPicker.setCcpClickable(false);

                // Any gender other than male, ignoring case, shows the female icon; this includes
                // an empty value.
                if (activity.gender.equalsIgnoreCase("male")) {
                    maleView.setVisibility(View.VISIBLE);
                    femaleView.setVisibility(View.GONE);
                } else {
                    maleView.setVisibility(View.GONE);
                    femaleView.setVisibility(View.VISIBLE);
                }

                // The URL is built even when the photo name is empty, but a load starts only for a
                // non-null, non-empty name. Otherwise the image view is removed from the layout.
                activity.profileImageUrl = "https://api.example/app/images/profile_pictures/" + activity.profilePhoto;
                String photo = activity.profilePhoto;
                if (photo != null && !TextUtils.isEmpty(photo)) {
                    Picasso.get().load(activity.profileImageUrl).into(profileImage, new LayoutVisibilityCallbacks(activity, profileWrapper));
                } else {
                    profileImage.setVisibility(View.GONE);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(profileView);
                // A null theme counts as light, so only a non-null value other than light selects
                // colorPrimary.
                if (activity.themeColor == null || activity.themeColor.equalsIgnoreCase("light")) {
                    mainBody.setBackgroundColor(activity.getResources().getColor(R.color.white));
                } else {
                    mainBody.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                }
                // Storing the dialog in postDialog lets kind 8 and the default kind, which dismiss
                // buttons use, close it later.
                activity.postDialog = builder.create();
                activity.postDialog.show();
                break;
            }
            case 1: {
                // The buttons swap before the request is sent; the view does not wait for the
                // server's reply.
                activity.follow.setVisibility(View.GONE);
                activity.unfollow.setVisibility(View.VISIBLE);
                // The account's country code, mobile and first name come first, and the viewed
                // user's code, phone and name come last.
                FriendRequest req = new FriendRequest(
                        activity,
                        1,
                        "https://api.example/app/follow.php",
                        new StatusResponseListener(activity, 6),
                        new StatusResponseListener(activity, 7),
                        activity.accountCountryCode,
                        activity.accountMobile,
                        activity.firstName,
                        activity.userCode,
                        activity.userPhone,
                        activity.userName
                );
                VolleySingleton.getRequestQueue(activity).add(req);
                break;
            }
            case 2: {
                activity.unfollow.setVisibility(View.GONE);
                activity.follow.setVisibility(View.VISIBLE);
                // Unfollowing needs only the follow id, and again the buttons swap before any
                // reply arrives.
                String followId = activity.followId;
                StatusResponseListener listener = new StatusResponseListener(activity, 9);
                StatusResponseListener errorListener = new StatusResponseListener(activity, 10);
                StatusIdRequest req = new StatusIdRequest(
                        activity,
                        1,
                        "https://api.example/app/unfollow.php",
                        listener,
                        errorListener,
                        followId
                );
                VolleySingleton.getRequestQueue(activity).add(req);
                break;
            }
            case 3: {
                // The recipient's code, phone and name and the visit type travel as extras; if
                // kind 0 ran first, the code has already lost its '+'.
                Intent intent = new Intent(activity, WinkMessagingActivity.class);
                intent.putExtra("id", activity.statusId);
                intent.putExtra("recipientCode", activity.userCode);
                intent.putExtra("recipient", activity.userPhone);
                intent.putExtra("recipientName", activity.userName);
                intent.putExtra("visit_type", activity.visitType);
                activity.startActivity(intent);
                break;
            }
            case 4: {
                // Greys the retry button, empties statusList and fetches again with the device
                // language in lowercase, so "EN" is sent as "en".
                activity.retryButton.setBackgroundColor(activity.getResources().getColor(R.color.dark_grey));
                activity.statusList.clear();
                activity.fetchStatusFull(
                        activity.deviceLanguage.toLowerCase(),
                        activity.userCode,
                        activity.userPhone
                );
                break;
            }
            case 5: {
                Intent intent = new Intent(activity, Ad_Interstitial.class);
                intent.putExtra("type", activity.visitType);
                activity.startActivity(intent);
                // finish closes this screen once the interstitial has started, so pressing back
                // does not return here.
                activity.finish();
                break;
            }
            case 6: {
                String statusId = activity.statusId;
                StatusResponseListener listener = new StatusResponseListener(activity, 18);
                StatusResponseListener errorListener = new StatusResponseListener(activity, 19);
                // Viewer data is requested for the current status id, and the reply goes to
                // StatusResponseListener kinds 18 and 19.
                StatusIdRequest3 req = new StatusIdRequest3(
                        activity,
                        1,
                        "https://api.example/app/status_viewership.php",
                        listener,
                        errorListener,
                        statusId
                );
                VolleySingleton.getRequestQueue(activity).add(req);
                View viewersAppView = LayoutInflater.from(activity).inflate(
                        R.layout.viewers_dialog,
                        (ViewGroup) activity.findViewById(android.R.id.content),
                        false
                );
                ImageView dismissButton = viewersAppView.findViewById(R.id.dismiss);
                LinearLayout mainView = viewersAppView.findViewById(R.id.main);

                // These views are stored on the activity rather than in local variables, so code
                // outside this method can reach the list, the empty-state wrapper and the error
                // text.
                activity.viewersRecycler = viewersAppView.findViewById(R.id.viewers);
                activity.optionsWrapper = viewersAppView.findViewById(R.id.no_display);
                activity.errorMessage = viewersAppView.findViewById(R.id.error_message);
                TextView viewersCount = viewersAppView.findViewById(R.id.count);

                // The header shows loveCount2 in brackets; for example, 12 appears as "( 12 )".
                viewersCount.setText("( " + activity.loveCount2 + " )");

                Typeface font = Typeface.createFromAsset(
                        activity.getAssets(),
                        AppConfig.primaryFontPath
                );

                activity.errorMessage.setTypeface(font);
                activity.viewersRecycler.setHasFixedSize(true);
                activity.viewersRecycler.setLayoutManager(
                        new LinearLayoutManager(
                                activity,
                                LinearLayoutManager.VERTICAL,
                                false
                        )
                );
                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        activity,
                        LinearLayoutManager.VERTICAL,
                        false
                );

                activity.viewersRecycler.setLayoutManager(layoutManager);
                activity.viewersRecycler.setAdapter(activity.viewerAdapter);
                activity.viewerList = new ArrayList<>();
                activity.viewerAdapter = new ViewersAdapter(activity.viewerList);
                AlertDialog.Builder viewersDialogBuilder = new AlertDialog.Builder(activity);

                viewersDialogBuilder.setView(viewersAppView);
                if (activity.themeColor == null || activity.themeColor.equalsIgnoreCase("light")) {
                    mainView.setBackgroundColor(activity.getResources().getColor(R.color.white));
                } else {
                    mainView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                }

                // Kind 16 has no case of its own, so the close button falls to the default branch
                // and dismisses postDialog, which is this dialog.
                dismissButton.setOnClickListener(new StatusActionListener(activity, 16));
                AlertDialog viewersDialog = activity.postDialog = viewersDialogBuilder.create();
                try {
                    viewersDialog.show();
                } catch (WindowManager.BadTokenException ignored) {
                    // The dialog cannot be shown once the activity window is gone
                }

                // After the dialog opens, the status list is emptied and fetched again, as kind 4
                // does.
                activity.statusList.clear();
                activity.fetchStatusFull(
                        activity.deviceLanguage.toLowerCase(),
                        activity.userCode,
                        activity.userPhone
                );
                break;
            }
            case 7: {
                Intent intent = new Intent(activity, CommentsActivity.class);
                intent.putExtra("id", activity.statusId);
                // The code and phone are joined without a separator; for example, "1" and
                // "5551234567" give "15551234567".
                intent.putExtra("phone", activity.userCode + activity.userPhone);
                intent.putExtra("name", activity.userName);
                activity.startActivity(intent);
                break;
            }
            case 8: {
                // In this listener, postDialog is set only by kinds 0 and 6. If neither has run
                // and nothing else has set it, this dismiss throws NullPointerException.
                this.activity.postDialog.dismiss();
                break;
            }
            case 9: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Reason for reporting this post");
                String[] reasons = new String[]{
                        activity.getResources().getString(R.string.none),
                        activity.getResources().getString(R.string.nudity),
                        activity.getResources().getString(R.string.inappropriate),
                        activity.getResources().getString(R.string.Disturbing),
                        activity.getResources().getString(R.string.violence),
                        activity.getResources().getString(R.string.other)
                };

                // The reason is reset to None so it matches item 0, which setSingleChoiceItems
                // preselects. StatusDialogClickListener kinds 1 and 2 handle the item choice and
                // the submit button.
                activity.reportReason = "None";
                builder.setSingleChoiceItems(reasons, 0, new StatusDialogClickListener(activity, 1));
                String submit = activity.getResources().getString(R.string.submit);
                builder.setPositiveButton(submit, new StatusDialogClickListener(activity, 2));
                String cancel = activity.getResources().getString(R.string.cancel);
                // Cancel only dismisses the dialog, and touches outside it are ignored, so it
                // closes only through a button or the back key.
                builder.setNegativeButton(cancel, DialogButtonListener.DISMISS_WITH_COUNTER);
                AlertDialog reportDialog = builder.create();
                reportDialog.setCanceledOnTouchOutside(false);
                reportDialog.show();
                break;
            }
            case 10: {
                Intent intent = new Intent(activity, FullScreenImageActivity.class);
                intent.putExtra("image", activity.imageUrl);
                activity.startActivity(intent);
                break;
            }
            case 11: {
                // Hides the love animation and clears any animation attached to the view.
                activity.lovedEmojiView.setVisibility(View.GONE);
                activity.lovedEmojiView.clearAnimation();
                break;
            }
            case 12: {

                // The increment is shown at once, before the server is told; for example, 4 loves
                // become 5 and the label reads "5".
                activity.loveTotal++;
                activity.loveCountLabel = String.valueOf(activity.loveTotal);
                activity.loveCount.setText(activity.loveCountLabel);
                activity.loveButton.setVisibility(View.GONE);
                activity.lovedButton.setVisibility(View.VISIBLE);
                activity.lovedEmojiView.setAnimation("loved.json");
                activity.lovedEmojiView.playAnimation();
                activity.lovedEmojiView.setVisibility(View.VISIBLE);

                // The Handler is created on the thread that runs the click, which is the main
                // thread, and runs DispatchRunnable 3000 ms later.
                Handler handler = new Handler();

                handler.postDelayed(
                        new DispatchRunnable(activity),
                        3000L
                );

                activity.extraText = "love";
                activity.notificationMessage = activity.firstName + " " + activity.getResources().getString(R.string.loved_your_post);
                // A null identifier becomes an empty string before it goes into both the
                // notification and the request.
                if (activity.statusIdentifier == null) {
                    activity.statusIdentifier = "";
                }

                // The notification is appended before the request is queued, and it is marked
                // Unread.
                activity.appendNotification(
                        activity.accountCountryCode,
                        activity.accountMobile,
                        activity.firstName,
                        activity.statusId,
                        activity.extraText,
                        activity.userCode,
                        activity.userPhone,
                        activity.userName,
                        activity.notificationMessage,
                        activity.formattedDate,
                        "Unread",
                        activity.statusIdentifier
                );
                String postId = activity.statusId;
                String code = activity.accountCountryCode;
                String mobile = activity.accountMobile;
                String name = activity.firstName;
                String identifier = activity.statusIdentifier;

                // Errors go to the shared messagingQueryCallback, and success goes to
                // StatusResponseListener kind 26.
                UserUpdateRequest req = new UserUpdateRequest(
                        activity,
                        1,
                        "https://api.example/app/status_update_loves.php",
                        new StatusResponseListener(activity, 26),
                        QueryCallback.messagingQueryCallback,
                        postId,
                        code,
                        mobile,
                        name,
                        identifier
                );
                VolleySingleton.getRequestQueue(activity).add(req);
                break;
            }
            case 13: {
                activity.lovedEmojiView.invalidate();
                activity.lovedEmojiView.setVisibility(View.GONE);
                int lovesCount = activity.loveTotal;
                // The count never goes below zero: 3 becomes 2, while at 0 the label shows "0" and
                // loveTotal stays 0.
                if (lovesCount > 0) {
                    activity.loveTotal = lovesCount - 1;
                    activity.loveCountLabel = String.valueOf(activity.loveTotal);
                    activity.loveCount.setText(activity.loveCountLabel);
                } else {
                    activity.loveCount.setText("0");
                }
                String statusId = activity.statusId;
                String country = activity.accountCountryCode;
                String mobile = activity.accountMobile;

                // The reply is handled by the shared successCallback and STATUS_LOGGER, not by
                // this activity's listeners.
                UserVerifyRequest req = new UserVerifyRequest(
                        activity,
                        1,
                        "https://api.example/app/status_love_delete.php",
                        ResponseCallback.successCallback,
                        GeneralCallback.STATUS_LOGGER,
                        statusId,
                        country,
                        mobile
                );
                VolleySingleton.getRequestQueue(activity).add(req);
                // recordLoveView receives the status id and the label as it stands after the
                // decrement.
                activity.recordLoveView(activity.statusId, String.valueOf(activity.loveCountLabel));
                activity.loveButton.setVisibility(View.VISIBLE);
                activity.lovedButton.setVisibility(View.GONE);
                break;
            }
            case 14: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setMessage(R.string.deleteMessage);
                // Only the yes button acts, through StatusDialogClickListener kind 0; the no
                // button just dismisses the dialog.
                builder.setPositiveButton(R.string.yes, new StatusDialogClickListener(activity, 0));
                builder.setNegativeButton(R.string.no, DismissListener.INSTANCE);

                AlertDialog deleteAlert = builder.create();
                deleteAlert.setTitle("Are you sure");
                deleteAlert.show();
                break;
            }
            case 15: {
                Intent intent = new Intent(activity, FullScreenImageActivity.class);
                // profileImageUrl comes from kind 0, the only place in this listener that assigns
                // it.
                intent.putExtra("image", activity.profileImageUrl);
                activity.startActivity(intent);
                break;
            }
            default: {
                // Covers kind 16 and any other value without a case, closing postDialog just as
                // kind 8 does.
                this.activity.postDialog.dismiss();
                break;
            }
        }
    }
}
