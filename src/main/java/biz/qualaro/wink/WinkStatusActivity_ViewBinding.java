package biz.qualaro.wink;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import v2.ViewBinders;

/**
 * Fills the view fields of a WinkStatusActivity from its inflated view tree, once, in the
 * constructor. Many ids are shared with the messaging screen: main, winks, the emoji ids, s_image,
 * send_image, internet_issue, retry_button and title. Each binding searches only its own source
 * tree, so equal ids in the two layouts do not clash.
 */
public class WinkStatusActivity_ViewBinding implements Unbinder {

    /**
     * source must contain every id listed below. The fields on target must remain non-private so
     * that this same-package class can assign them.
     */
    public WinkStatusActivity_ViewBinding(WinkStatusActivity target, View source) {
        // R.id.main is a SwipeRefreshLayout on this screen but a CoordinatorLayout on the
        // messaging screen. The class given here has to match this layout's view and the field's
        // declared type.
        target.main = ViewBinders.findRequiredViewAsType(source, R.id.main, "field 'main'", SwipeRefreshLayout.class);
        target.internetIssue = ViewBinders.findRequiredViewAsType(source, R.id.internet_issue, "field 'internetIssue'", LinearLayout.class);
        // R.id.no_message fills noData here, while the messaging screen binds it to noMessage.
        target.noData = ViewBinders.findRequiredViewAsType(source, R.id.no_message, "field 'noData'", LinearLayout.class);
        // This screen has two text fields where the messaging screen has one: noDataText comes
        // from R.id.no_data_text, and tryAgainText from R.id.try_again_text. The messaging screen
        // binds try_again_text to a field also named noDataText. The same field name therefore
        // points at different ids in the two activities.
        target.noDataText = ViewBinders.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
        target.tryAgainText = ViewBinders.findRequiredViewAsType(source, R.id.try_again_text, "field 'tryAgainText'", TextView.class);
        target.retryButton = ViewBinders.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", ImageView.class);
        target.status = ViewBinders.findRequiredViewAsType(source, R.id.status, "field 'status'", RecyclerView.class);
        // progressBar is a LottieAnimationView found by R.id.loading, not an Android ProgressBar.
        // Code that drives it must use the Lottie API.
        target.progressBar = ViewBinders.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", LottieAnimationView.class);
        target.messengerView = ViewBinders.findRequiredViewAsType(source, R.id.messenger_view, "field 'messengerView'", RelativeLayout.class);
        target.enterStatus = ViewBinders.findRequiredViewAsType(source, R.id.enter_status, "field 'enterStatus'", EditText.class);
        target.imageWrap = ViewBinders.findRequiredViewAsType(source, R.id.image_wrap, "field 'imageWrap'", LinearLayout.class);
        target.winks = ViewBinders.findRequiredViewAsType(source, R.id.winks, "field 'winks'", HorizontalScrollView.class);
        target.emojiWrap = ViewBinders.findRequiredViewAsType(source, R.id.emoji_wrap, "field 'emojiWrap'", RelativeLayout.class);
        target.emoji = ViewBinders.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", LottieAnimationView.class);
        // myEmoji is separate from emoji and from the emoji1 to emoji45 series, and has its own
        // id, my_emoji.
        target.myEmoji = ViewBinders.findRequiredViewAsType(source, R.id.my_emoji, "field 'myEmoji'", LottieAnimationView.class);
        // This screen binds emoji1 to emoji45, nine more than the messaging screen's emoji1 to
        // emoji36. So emoji37 to emoji45 must be present in this layout. Nothing iterates over the
        // series; every entry needs its own id, field and line.
        target.emoji1 = ViewBinders.findRequiredViewAsType(source, R.id.emoji1, "field 'emoji1'", LottieAnimationView.class);
        target.emoji2 = ViewBinders.findRequiredViewAsType(source, R.id.emoji2, "field 'emoji2'", LottieAnimationView.class);
        target.emoji3 = ViewBinders.findRequiredViewAsType(source, R.id.emoji3, "field 'emoji3'", LottieAnimationView.class);
        target.emoji4 = ViewBinders.findRequiredViewAsType(source, R.id.emoji4, "field 'emoji4'", LottieAnimationView.class);
        target.emoji5 = ViewBinders.findRequiredViewAsType(source, R.id.emoji5, "field 'emoji5'", LottieAnimationView.class);
        target.emoji6 = ViewBinders.findRequiredViewAsType(source, R.id.emoji6, "field 'emoji6'", LottieAnimationView.class);
        target.emoji7 = ViewBinders.findRequiredViewAsType(source, R.id.emoji7, "field 'emoji7'", LottieAnimationView.class);
        target.emoji8 = ViewBinders.findRequiredViewAsType(source, R.id.emoji8, "field 'emoji8'", LottieAnimationView.class);
        target.emoji9 = ViewBinders.findRequiredViewAsType(source, R.id.emoji9, "field 'emoji9'", LottieAnimationView.class);
        target.emoji10 = ViewBinders.findRequiredViewAsType(source, R.id.emoji10, "field 'emoji10'", LottieAnimationView.class);
        target.emoji11 = ViewBinders.findRequiredViewAsType(source, R.id.emoji11, "field 'emoji11'", LottieAnimationView.class);
        target.emoji12 = ViewBinders.findRequiredViewAsType(source, R.id.emoji12, "field 'emoji12'", LottieAnimationView.class);
        target.emoji13 = ViewBinders.findRequiredViewAsType(source, R.id.emoji13, "field 'emoji13'", LottieAnimationView.class);
        target.emoji14 = ViewBinders.findRequiredViewAsType(source, R.id.emoji14, "field 'emoji14'", LottieAnimationView.class);
        target.emoji15 = ViewBinders.findRequiredViewAsType(source, R.id.emoji15, "field 'emoji15'", LottieAnimationView.class);
        target.emoji16 = ViewBinders.findRequiredViewAsType(source, R.id.emoji16, "field 'emoji16'", LottieAnimationView.class);
        target.emoji17 = ViewBinders.findRequiredViewAsType(source, R.id.emoji17, "field 'emoji17'", LottieAnimationView.class);
        target.emoji18 = ViewBinders.findRequiredViewAsType(source, R.id.emoji18, "field 'emoji18'", LottieAnimationView.class);
        target.emoji19 = ViewBinders.findRequiredViewAsType(source, R.id.emoji19, "field 'emoji19'", LottieAnimationView.class);
        target.emoji20 = ViewBinders.findRequiredViewAsType(source, R.id.emoji20, "field 'emoji20'", LottieAnimationView.class);
        target.emoji21 = ViewBinders.findRequiredViewAsType(source, R.id.emoji21, "field 'emoji21'", LottieAnimationView.class);
        target.emoji22 = ViewBinders.findRequiredViewAsType(source, R.id.emoji22, "field 'emoji22'", LottieAnimationView.class);
        target.emoji23 = ViewBinders.findRequiredViewAsType(source, R.id.emoji23, "field 'emoji23'", LottieAnimationView.class);
        target.emoji24 = ViewBinders.findRequiredViewAsType(source, R.id.emoji24, "field 'emoji24'", LottieAnimationView.class);
        target.emoji25 = ViewBinders.findRequiredViewAsType(source, R.id.emoji25, "field 'emoji25'", LottieAnimationView.class);
        target.emoji26 = ViewBinders.findRequiredViewAsType(source, R.id.emoji26, "field 'emoji26'", LottieAnimationView.class);
        target.emoji27 = ViewBinders.findRequiredViewAsType(source, R.id.emoji27, "field 'emoji27'", LottieAnimationView.class);
        target.emoji28 = ViewBinders.findRequiredViewAsType(source, R.id.emoji28, "field 'emoji28'", LottieAnimationView.class);
        target.emoji29 = ViewBinders.findRequiredViewAsType(source, R.id.emoji29, "field 'emoji29'", LottieAnimationView.class);
        target.emoji30 = ViewBinders.findRequiredViewAsType(source, R.id.emoji30, "field 'emoji30'", LottieAnimationView.class);
        target.emoji31 = ViewBinders.findRequiredViewAsType(source, R.id.emoji31, "field 'emoji31'", LottieAnimationView.class);
        target.emoji32 = ViewBinders.findRequiredViewAsType(source, R.id.emoji32, "field 'emoji32'", LottieAnimationView.class);
        target.emoji33 = ViewBinders.findRequiredViewAsType(source, R.id.emoji33, "field 'emoji33'", LottieAnimationView.class);
        target.emoji34 = ViewBinders.findRequiredViewAsType(source, R.id.emoji34, "field 'emoji34'", LottieAnimationView.class);
        target.emoji35 = ViewBinders.findRequiredViewAsType(source, R.id.emoji35, "field 'emoji35'", LottieAnimationView.class);
        target.emoji36 = ViewBinders.findRequiredViewAsType(source, R.id.emoji36, "field 'emoji36'", LottieAnimationView.class);
        target.emoji37 = ViewBinders.findRequiredViewAsType(source, R.id.emoji37, "field 'emoji37'", LottieAnimationView.class);
        target.emoji38 = ViewBinders.findRequiredViewAsType(source, R.id.emoji38, "field 'emoji38'", LottieAnimationView.class);
        target.emoji39 = ViewBinders.findRequiredViewAsType(source, R.id.emoji39, "field 'emoji39'", LottieAnimationView.class);
        target.emoji40 = ViewBinders.findRequiredViewAsType(source, R.id.emoji40, "field 'emoji40'", LottieAnimationView.class);
        target.emoji41 = ViewBinders.findRequiredViewAsType(source, R.id.emoji41, "field 'emoji41'", LottieAnimationView.class);
        target.emoji42 = ViewBinders.findRequiredViewAsType(source, R.id.emoji42, "field 'emoji42'", LottieAnimationView.class);
        target.emoji43 = ViewBinders.findRequiredViewAsType(source, R.id.emoji43, "field 'emoji43'", LottieAnimationView.class);
        target.emoji44 = ViewBinders.findRequiredViewAsType(source, R.id.emoji44, "field 'emoji44'", LottieAnimationView.class);
        target.emoji45 = ViewBinders.findRequiredViewAsType(source, R.id.emoji45, "field 'emoji45'", LottieAnimationView.class);
        // sendStatus is bound from R.id.chat_send_msg. Field and id names differ, so search by the
        // id when tracing it in the layout.
        target.sendStatus = ViewBinders.findRequiredViewAsType(source, R.id.chat_send_msg, "field 'sendStatus'", ImageView.class);
        // sendImage is a plain ImageView here, while the messaging screen binds the same id as a
        // CircleImageView. The class here follows this screen's layout.
        target.sendImage = ViewBinders.findRequiredViewAsType(source, R.id.send_image, "field 'sendImage'", ImageView.class);
        target.sImage = ViewBinders.findRequiredViewAsType(source, R.id.s_image, "field 'sImage'", ImageView.class);
        // upButton and downButton use the short ids up and down.
        target.upButton = ViewBinders.findRequiredViewAsType(source, R.id.up, "field 'upButton'", ImageView.class);
        target.downButton = ViewBinders.findRequiredViewAsType(source, R.id.down, "field 'downButton'", ImageView.class);
        target.mainMessage = ViewBinders.findRequiredViewAsType(source, R.id.main_message, "field 'mainMessage'", CardView.class);
        target.videoWrapper = ViewBinders.findRequiredViewAsType(source, R.id.video_wrapper, "field 'videoWrapper'", RelativeLayout.class);
        target.videoPlayer = ViewBinders.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoView.class);
        target.myStatus = ViewBinders.findRequiredViewAsType(source, R.id.my_status, "field 'myStatus'", LinearLayout.class);
        target.messageImage = ViewBinders.findRequiredViewAsType(source, R.id.message_image, "field 'messageImage'", ImageView.class);
        target.message = ViewBinders.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.time = ViewBinders.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.views = ViewBinders.findRequiredViewAsType(source, R.id.views, "field 'views'", TextView.class);
        target.group = ViewBinders.findRequiredViewAsType(source, R.id.group, "field 'group'", ImageView.class);
        target.videoStatus = ViewBinders.findRequiredViewAsType(source, R.id.video_status, "field 'videoStatus'", ImageView.class);
        target.setting = ViewBinders.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
        // twentyFive, fifty and sohMoja are TextViews whose ids are the same names in snake case.
        target.twentyFive = ViewBinders.findRequiredViewAsType(source, R.id.twenty_five, "field 'twentyFive'", TextView.class);
        target.fifty = ViewBinders.findRequiredViewAsType(source, R.id.fifty, "field 'fifty'", TextView.class);
        target.sohMoja = ViewBinders.findRequiredViewAsType(source, R.id.soh_moja, "field 'sohMoja'", TextView.class);
        target.sendMessage = ViewBinders.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", ImageView.class);
        target.shortcutImage = ViewBinders.findRequiredViewAsType(source, R.id.shortcut_image, "field 'shortcutImage'", ImageView.class);
        target.open = ViewBinders.findRequiredViewAsType(source, R.id.open, "field 'open'", LinearLayout.class);
        target.close = ViewBinders.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.buttons = ViewBinders.findRequiredViewAsType(source, R.id.buttons, "field 'buttons'", LinearLayout.class);
        target.messenger = ViewBinders.findRequiredViewAsType(source, R.id.messenger, "field 'messenger'", LinearLayout.class);
        // The id new_messsage and the field newMesssage are used exactly as spelled in the layout
        // and the activity. Renaming either means renaming it in both places and here.
        target.newMesssage = ViewBinders.findRequiredViewAsType(source, R.id.new_messsage, "field 'newMesssage'", LottieAnimationView.class);
        target.messageDot = ViewBinders.findRequiredViewAsType(source, R.id.message_dot, "field 'messageDot'", ImageView.class);
        target.settingMenu = ViewBinders.findRequiredViewAsType(source, R.id.setting_menu, "field 'settingMenu'", TextView.class);
        target.groupMenu = ViewBinders.findRequiredViewAsType(source, R.id.group_menu, "field 'groupMenu'", TextView.class);
        target.notificationDot = ViewBinders.findRequiredViewAsType(source, R.id.notification_dot, "field 'notificationDot'", ImageView.class);
        target.notificationIcon = ViewBinders.findRequiredViewAsType(source, R.id.notification_icon, "field 'notificationIcon'", ImageView.class);
        target.seeMore = ViewBinders.findRequiredViewAsType(source, R.id.see_more, "field 'seeMore'", TextView.class);
        target.title = ViewBinders.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // searchView is the platform android.widget.SearchView, not the AndroidX one, so the
        // layout element must be that class.
        target.searchView = ViewBinders.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    }

    public void unbind() {

    }
}
