/*
 * Fills the view fields of SendMessageActivity from a root view; each assignment looks up one id
 * under source and casts the result to the declared field type. Most fields are bound to the id of
 * the same name, with the few exceptions noted below. The constructor keeps no reference to the
 * target and unbind has no body, so after unbinding the activity's fields still point at the same
 * views.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendMessageActivity_ViewBinding implements Unbinder {
  /**
   * The source view must already contain every id below; findRequiredViewAsType throws on the
   * first one that is absent or of another class, and the fields after it stay unassigned.
   */
  public SendMessageActivity_ViewBinding(SendMessageActivity target, View source) {
    // The quoted names in the description strings appear only in error messages; they follow the
    // target field, not always the id, as with noDataText and shareLocation below.
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", CoordinatorLayout.class);
    target.chatWrapper = Utils.findRequiredViewAsType(source, R.id.chat_wrapper, "field 'chatWrapper'", RelativeLayout.class);
    target.onlineStatus = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'onlineStatus'", LinearLayout.class);
    target.scrollUp = Utils.findRequiredViewAsType(source, R.id.scroll_up, "field 'scrollUp'", ImageView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
    // title, contact and typing must be TextViews; a layout that swaps any of them for another
    // view class fails the cast here at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.typing = Utils.findRequiredViewAsType(source, R.id.typing, "field 'typing'", TextView.class);
    target.sImage = Utils.findRequiredViewAsType(source, R.id.s_image, "field 'sImage'", ImageView.class);
    target.moreOptions = Utils.findRequiredViewAsType(source, R.id.more_options, "field 'moreOptions'", ImageView.class);
    target.offlineIcon = Utils.findRequiredViewAsType(source, R.id.offline_icon, "field 'offlineIcon'", ImageView.class);
    target.onlineIcon = Utils.findRequiredViewAsType(source, R.id.online_icon, "field 'onlineIcon'", ImageView.class);
    // winks is a HorizontalScrollView, so changing that container's type in the layout fails here
    // rather than later in the activity.
    target.winks = Utils.findRequiredViewAsType(source, R.id.winks, "field 'winks'", HorizontalScrollView.class);
    // profileImage must be a CircleImageView in the layout; a plain ImageView under this id would
    // fail the type check.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    target.sendImage = Utils.findRequiredViewAsType(source, R.id.send_image, "field 'sendImage'", ImageView.class);
    target.emojiWrap = Utils.findRequiredViewAsType(source, R.id.emoji_wrap, "field 'emojiWrap'", RelativeLayout.class);
    // emojiAction and every emoji field that follows are LottieAnimationViews; the unnumbered
    // emoji plus emoji1 through emoji36 make 37 separate fields, each bound to the id of the same
    // name.
    target.emojiAction = Utils.findRequiredViewAsType(source, R.id.emoji_action, "field 'emojiAction'", LottieAnimationView.class);
    target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", LottieAnimationView.class);
    target.emoji1 = Utils.findRequiredViewAsType(source, R.id.emoji1, "field 'emoji1'", LottieAnimationView.class);
    target.emoji2 = Utils.findRequiredViewAsType(source, R.id.emoji2, "field 'emoji2'", LottieAnimationView.class);
    target.emoji3 = Utils.findRequiredViewAsType(source, R.id.emoji3, "field 'emoji3'", LottieAnimationView.class);
    target.emoji4 = Utils.findRequiredViewAsType(source, R.id.emoji4, "field 'emoji4'", LottieAnimationView.class);
    target.emoji5 = Utils.findRequiredViewAsType(source, R.id.emoji5, "field 'emoji5'", LottieAnimationView.class);
    target.emoji6 = Utils.findRequiredViewAsType(source, R.id.emoji6, "field 'emoji6'", LottieAnimationView.class);
    target.emoji7 = Utils.findRequiredViewAsType(source, R.id.emoji7, "field 'emoji7'", LottieAnimationView.class);
    target.emoji8 = Utils.findRequiredViewAsType(source, R.id.emoji8, "field 'emoji8'", LottieAnimationView.class);
    target.emoji9 = Utils.findRequiredViewAsType(source, R.id.emoji9, "field 'emoji9'", LottieAnimationView.class);
    target.emoji10 = Utils.findRequiredViewAsType(source, R.id.emoji10, "field 'emoji10'", LottieAnimationView.class);
    target.emoji11 = Utils.findRequiredViewAsType(source, R.id.emoji11, "field 'emoji11'", LottieAnimationView.class);
    target.emoji12 = Utils.findRequiredViewAsType(source, R.id.emoji12, "field 'emoji12'", LottieAnimationView.class);
    target.emoji13 = Utils.findRequiredViewAsType(source, R.id.emoji13, "field 'emoji13'", LottieAnimationView.class);
    target.emoji14 = Utils.findRequiredViewAsType(source, R.id.emoji14, "field 'emoji14'", LottieAnimationView.class);
    target.emoji15 = Utils.findRequiredViewAsType(source, R.id.emoji15, "field 'emoji15'", LottieAnimationView.class);
    target.emoji16 = Utils.findRequiredViewAsType(source, R.id.emoji16, "field 'emoji16'", LottieAnimationView.class);
    target.emoji17 = Utils.findRequiredViewAsType(source, R.id.emoji17, "field 'emoji17'", LottieAnimationView.class);
    target.emoji18 = Utils.findRequiredViewAsType(source, R.id.emoji18, "field 'emoji18'", LottieAnimationView.class);
    target.emoji19 = Utils.findRequiredViewAsType(source, R.id.emoji19, "field 'emoji19'", LottieAnimationView.class);
    target.emoji20 = Utils.findRequiredViewAsType(source, R.id.emoji20, "field 'emoji20'", LottieAnimationView.class);
    target.emoji21 = Utils.findRequiredViewAsType(source, R.id.emoji21, "field 'emoji21'", LottieAnimationView.class);
    target.emoji22 = Utils.findRequiredViewAsType(source, R.id.emoji22, "field 'emoji22'", LottieAnimationView.class);
    target.emoji23 = Utils.findRequiredViewAsType(source, R.id.emoji23, "field 'emoji23'", LottieAnimationView.class);
    target.emoji24 = Utils.findRequiredViewAsType(source, R.id.emoji24, "field 'emoji24'", LottieAnimationView.class);
    target.emoji25 = Utils.findRequiredViewAsType(source, R.id.emoji25, "field 'emoji25'", LottieAnimationView.class);
    target.emoji26 = Utils.findRequiredViewAsType(source, R.id.emoji26, "field 'emoji26'", LottieAnimationView.class);
    target.emoji27 = Utils.findRequiredViewAsType(source, R.id.emoji27, "field 'emoji27'", LottieAnimationView.class);
    target.emoji28 = Utils.findRequiredViewAsType(source, R.id.emoji28, "field 'emoji28'", LottieAnimationView.class);
    target.emoji29 = Utils.findRequiredViewAsType(source, R.id.emoji29, "field 'emoji29'", LottieAnimationView.class);
    target.emoji30 = Utils.findRequiredViewAsType(source, R.id.emoji30, "field 'emoji30'", LottieAnimationView.class);
    target.emoji31 = Utils.findRequiredViewAsType(source, R.id.emoji31, "field 'emoji31'", LottieAnimationView.class);
    target.emoji32 = Utils.findRequiredViewAsType(source, R.id.emoji32, "field 'emoji32'", LottieAnimationView.class);
    target.emoji33 = Utils.findRequiredViewAsType(source, R.id.emoji33, "field 'emoji33'", LottieAnimationView.class);
    target.emoji34 = Utils.findRequiredViewAsType(source, R.id.emoji34, "field 'emoji34'", LottieAnimationView.class);
    target.emoji35 = Utils.findRequiredViewAsType(source, R.id.emoji35, "field 'emoji35'", LottieAnimationView.class);
    target.emoji36 = Utils.findRequiredViewAsType(source, R.id.emoji36, "field 'emoji36'", LottieAnimationView.class);
    // The offline and empty-chat containers are separate LinearLayouts bound to different ids.
    target.internetIssue = Utils.findRequiredViewAsType(source, R.id.internet_issue, "field 'internetIssue'", LinearLayout.class);
    target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
    // noDataText is bound to R.id.try_again_text, so a renamed id must be changed here while the
    // error message still names noDataText.
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.try_again_text, "field 'noDataText'", TextView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", ImageView.class);
    target.inviteWrapper = Utils.findRequiredViewAsType(source, R.id.invite_wrapper, "field 'inviteWrapper'", LinearLayout.class);
    // layoutBottomSheet is a RelativeLayout; bottomSheetActions and launchActions are looked up
    // separately under the same root rather than inside it.
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", RelativeLayout.class);
    target.bottomSheetActions = Utils.findRequiredViewAsType(source, R.id.bottom_actions, "field 'bottomSheetActions'", LinearLayout.class);
    target.launchActions = Utils.findRequiredViewAsType(source, R.id.launch_actions, "field 'launchActions'", ImageView.class);
    target.shareInvite = Utils.findRequiredViewAsType(source, R.id.share_invite, "field 'shareInvite'", LottieAnimationView.class);
    // back is an ImageView and invite a TextView, each bound to the id of the same name.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", TextView.class);
    target.replyDisplay = Utils.findRequiredViewAsType(source, R.id.reply_display, "field 'replyDisplay'", LinearLayout.class);
    target.replyMessage = Utils.findRequiredViewAsType(source, R.id.reply_message, "field 'replyMessage'", TextView.class);
    target.shareContact = Utils.findRequiredViewAsType(source, R.id.share_contact, "field 'shareContact'", ImageView.class);
    // shareLocation is bound to R.id.location, not to an id named after the field.
    target.shareLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'shareLocation'", ImageView.class);
    target.file = Utils.findRequiredViewAsType(source, R.id.file, "field 'file'", ImageView.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", ImageView.class);
    // audioStop is the only LottieAnimationView among the audio controls; audio, playAudio,
    // pauseAudio, uploadAudio and dismissAudio are plain ImageViews.
    target.audioStop = Utils.findRequiredViewAsType(source, R.id.audio_stop, "field 'audioStop'", LottieAnimationView.class);
    target.playAudio = Utils.findRequiredViewAsType(source, R.id.play_audio, "field 'playAudio'", ImageView.class);
    target.pauseAudio = Utils.findRequiredViewAsType(source, R.id.pause_audio, "field 'pauseAudio'", ImageView.class);
    target.uploadAudio = Utils.findRequiredViewAsType(source, R.id.upload_audio, "field 'uploadAudio'", ImageView.class);
    target.dismissAudio = Utils.findRequiredViewAsType(source, R.id.dismiss_audio, "field 'dismissAudio'", ImageView.class);
    // oneTimeButton and noTimeButton are plain ImageViews bound to one_time and no_time.
    target.oneTimeButton = Utils.findRequiredViewAsType(source, R.id.one_time, "field 'oneTimeButton'", ImageView.class);
    target.noTimeButton = Utils.findRequiredViewAsType(source, R.id.no_time, "field 'noTimeButton'", ImageView.class);
    // audioWrap is the last lookup, so a missing or mistyped id anywhere above leaves it
    // unassigned.
    target.audioWrap = Utils.findRequiredViewAsType(source, R.id.audio_wrap, "field 'audioWrap'", RelativeLayout.class);
  }

  /**
   * Has no body: no field is cleared, and since the constructor stores no target there is nothing
   * here to release.
   */
  @Override
  public void unbind() {
  }
}
