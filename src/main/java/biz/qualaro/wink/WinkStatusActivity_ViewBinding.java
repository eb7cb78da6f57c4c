/*
 * Connects the views of one inflated layout to the fields of a WinkStatusActivity in a single pass
 * in the constructor, and keeps no fields of its own afterward. Each of the 94 assignments asks
 * ButterKnife's Utils for the view with a given resource id and checks it against the declared
 * class. When the id is absent or the class does not match, it throws IllegalStateException,
 * quoting the field text such as "field 'status'". The activity then reads the views straight from
 * its fields without searching the tree again.
 */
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

import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder through its single unbind method. The class declares no
 * fields, so an instance carries no state beyond its construction.
 */
public class WinkStatusActivity_ViewBinding implements Unbinder {

    /**
     * source must be the inflated tree holding every id below, and the target's view fields must
     * be assignable from this package. The statements run in order and none is guarded: the first
     * failing lookup stops the constructor, the fields above it stay set, and the fields after it
     * keep their old values.
     */
    public WinkStatusActivity_ViewBinding(WinkStatusActivity target, View source) {
        // The id main must resolve to a SwipeRefreshLayout for this screen. The messaging binding
        // expects a CoordinatorLayout under the same id, so the two layouts cannot be swapped.
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", SwipeRefreshLayout.class);
        target.internetIssue = Utils.findRequiredViewAsType(source, R.id.internet_issue, "field 'internetIssue'", LinearLayout.class);
        // Three nearby fields map to ids with other names: noData to no_message, noDataText to
        // no_data_text and tryAgainText to try_again_text. The messaging binding puts
        // try_again_text into a field called noDataText, so the same id feeds differently named
        // fields in the two activities.
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noData'", LinearLayout.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
        target.tryAgainText = Utils.findRequiredViewAsType(source, R.id.try_again_text, "field 'tryAgainText'", TextView.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", ImageView.class);
        // status only receives the RecyclerView reference; no adapter or layout manager is set
        // here.
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", RecyclerView.class);
        // progressBar is a LottieAnimationView found by the id loading, not a ProgressBar widget,
        // so code that uses this field works with the animation view's methods.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", LottieAnimationView.class);
        target.messengerView = Utils.findRequiredViewAsType(source, R.id.messenger_view, "field 'messengerView'", RelativeLayout.class);
        target.enterStatus = Utils.findRequiredViewAsType(source, R.id.enter_status, "field 'enterStatus'", EditText.class);
        target.imageWrap = Utils.findRequiredViewAsType(source, R.id.image_wrap, "field 'imageWrap'", LinearLayout.class);
        target.winks = Utils.findRequiredViewAsType(source, R.id.winks, "field 'winks'", HorizontalScrollView.class);
        target.emojiWrap = Utils.findRequiredViewAsType(source, R.id.emoji_wrap, "field 'emojiWrap'", RelativeLayout.class);
        // emoji, myEmoji and emoji1 to emoji45 make 47 LottieAnimationView fields, each with its
        // own id and line, nine more numbered ones than the messaging screen binds. For example,
        // if emoji40 were missing from the layout, the throw would come after emoji, myEmoji and
        // emoji1 to emoji39 were set, and emoji40 through searchView would stay unassigned.
        target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", LottieAnimationView.class);
        target.myEmoji = Utils.findRequiredViewAsType(source, R.id.my_emoji, "field 'myEmoji'", LottieAnimationView.class);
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
        target.emoji37 = Utils.findRequiredViewAsType(source, R.id.emoji37, "field 'emoji37'", LottieAnimationView.class);
        target.emoji38 = Utils.findRequiredViewAsType(source, R.id.emoji38, "field 'emoji38'", LottieAnimationView.class);
        target.emoji39 = Utils.findRequiredViewAsType(source, R.id.emoji39, "field 'emoji39'", LottieAnimationView.class);
        target.emoji40 = Utils.findRequiredViewAsType(source, R.id.emoji40, "field 'emoji40'", LottieAnimationView.class);
        target.emoji41 = Utils.findRequiredViewAsType(source, R.id.emoji41, "field 'emoji41'", LottieAnimationView.class);
        target.emoji42 = Utils.findRequiredViewAsType(source, R.id.emoji42, "field 'emoji42'", LottieAnimationView.class);
        target.emoji43 = Utils.findRequiredViewAsType(source, R.id.emoji43, "field 'emoji43'", LottieAnimationView.class);
        target.emoji44 = Utils.findRequiredViewAsType(source, R.id.emoji44, "field 'emoji44'", LottieAnimationView.class);
        target.emoji45 = Utils.findRequiredViewAsType(source, R.id.emoji45, "field 'emoji45'", LottieAnimationView.class);
        // sendStatus reads the id chat_send_msg. sendImage is a plain ImageView here, while the
        // messaging binding requires a CircleImageView for send_image.
        target.sendStatus = Utils.findRequiredViewAsType(source, R.id.chat_send_msg, "field 'sendStatus'", ImageView.class);
        target.sendImage = Utils.findRequiredViewAsType(source, R.id.send_image, "field 'sendImage'", ImageView.class);
        target.sImage = Utils.findRequiredViewAsType(source, R.id.s_image, "field 'sImage'", ImageView.class);
        // upButton and downButton take the ids up and down; the field names carry a suffix that
        // the ids lack.
        target.upButton = Utils.findRequiredViewAsType(source, R.id.up, "field 'upButton'", ImageView.class);
        target.downButton = Utils.findRequiredViewAsType(source, R.id.down, "field 'downButton'", ImageView.class);
        // mainMessage must be an androidx CardView under main_message, and videoPlayer an
        // android.widget.VideoView under video_player.
        target.mainMessage = Utils.findRequiredViewAsType(source, R.id.main_message, "field 'mainMessage'", CardView.class);
        target.videoWrapper = Utils.findRequiredViewAsType(source, R.id.video_wrapper, "field 'videoWrapper'", RelativeLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoView.class);
        target.myStatus = Utils.findRequiredViewAsType(source, R.id.my_status, "field 'myStatus'", LinearLayout.class);
        target.messageImage = Utils.findRequiredViewAsType(source, R.id.message_image, "field 'messageImage'", ImageView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", TextView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", ImageView.class);
        target.videoStatus = Utils.findRequiredViewAsType(source, R.id.video_status, "field 'videoStatus'", ImageView.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
        // twentyFive, fifty and sohMoja are three TextView fields bound from ids with the same
        // spelling in snake case.
        target.twentyFive = Utils.findRequiredViewAsType(source, R.id.twenty_five, "field 'twentyFive'", TextView.class);
        target.fifty = Utils.findRequiredViewAsType(source, R.id.fifty, "field 'fifty'", TextView.class);
        target.sohMoja = Utils.findRequiredViewAsType(source, R.id.soh_moja, "field 'sohMoja'", TextView.class);
        target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", ImageView.class);
        target.shortcutImage = Utils.findRequiredViewAsType(source, R.id.shortcut_image, "field 'shortcutImage'", ImageView.class);
        // open, buttons and messenger are LinearLayout fields while close is an ImageView. Because
        // the check is a cast, each layout element must be of the named class or a subclass of it.
        target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", LinearLayout.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.buttons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttons'", LinearLayout.class);
        target.messenger = Utils.findRequiredViewAsType(source, R.id.messenger, "field 'messenger'", LinearLayout.class);
        // The field and the id both use the spelling newMesssage and new_messsage. The R.id
        // reference must match the layout's id exactly, so renaming one side alone makes this line
        // fail to compile or the lookup throw.
        target.newMesssage = Utils.findRequiredViewAsType(source, R.id.new_messsage, "field 'newMesssage'", LottieAnimationView.class);
        target.messageDot = Utils.findRequiredViewAsType(source, R.id.message_dot, "field 'messageDot'", ImageView.class);
        // settingMenu and groupMenu are TextView fields, separate from the ImageView fields
        // setting and group bound above.
        target.settingMenu = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'settingMenu'", TextView.class);
        target.groupMenu = Utils.findRequiredViewAsType(source, R.id.group_menu, "field 'groupMenu'", TextView.class);
        target.notificationDot = Utils.findRequiredViewAsType(source, R.id.notification_dot, "field 'notificationDot'", ImageView.class);
        target.notificationIcon = Utils.findRequiredViewAsType(source, R.id.notification_icon, "field 'notificationIcon'", ImageView.class);
        target.seeMore = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'seeMore'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // searchView is the last lookup and uses android.widget.SearchView, as imported, not the
        // androidx one. Once it returns, all 94 fields are set.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    }

    /**
     * Has an empty body, so calling it clears no field and releases no view; the target keeps
     * every reference set by the constructor.
     */
    public void unbind() {

    }
}
