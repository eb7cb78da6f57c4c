/*
 * Finds every view of one chat row once, in the constructor, so the adapter's binding code reads
 * these fields instead of searching the layout on each bind. The row carries both a received side
 * and a sent side. The chat tests show one side hidden per message (a received message has
 * sentLayout GONE), and they show the copy, reply and delete buttons appearing after a long press
 * on the bubble.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import biz.qualaro.wink.R;

/** The views of one chat row (activity_message_items): a received bubble and a sent bubble. */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Received side: the friend's picture, the text, the picture placeholder and picture, the
     * animation, the time, and the copy and reply buttons shown after a long press.
     */
    public final LinearLayout receivedLayout;
    public final ImageView friendProfileImage;
    public final TextView receivedText;
    public final ImageView receivedImagePlaceholder;
    public final ImageView receivedImage;
    public final LottieAnimationView receivedAnimation;
    public final TextView receivedTime;
    public final ImageView copyReceivedButton;
    public final ImageView replyReceivedButton;
    /**
     * Sent side: the delete, copy and reply buttons, the bubble with its text, picture or
     * animation, the time, the read indicator and the account's own picture.
     */
    public final LinearLayout sentLayout;
    public final ImageView deleteButton;
    public final ImageView copySentButton;
    public final ImageView replySentButton;
    public final LinearLayout sentBubble;
    public final TextView sentText;
    public final ImageView sentImage;
    public final LottieAnimationView sentAnimation;
    public final TextView sentTime;
    public final ImageView readIndicator;
    public final ImageView myProfileImage;

    public MessageViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from the inflated layout, so a field can be
        // null if the row layout changes.
        receivedLayout = itemView.findViewById(R.id.received_layout);
        friendProfileImage = itemView.findViewById(R.id.friend_profile_image);
        receivedText = itemView.findViewById(R.id.received_text);
        receivedImagePlaceholder = itemView.findViewById(R.id.received_image_placeholder);
        receivedImage = itemView.findViewById(R.id.received_image);
        receivedAnimation = itemView.findViewById(R.id.received_animation);
        receivedTime = itemView.findViewById(R.id.received_time);
        copyReceivedButton = itemView.findViewById(R.id.copy_received_button);
        replyReceivedButton = itemView.findViewById(R.id.reply_received_button);
        sentLayout = itemView.findViewById(R.id.sent_layout);
        deleteButton = itemView.findViewById(R.id.delete_button);
        copySentButton = itemView.findViewById(R.id.copy_sent_button);
        replySentButton = itemView.findViewById(R.id.reply_sent_button);
        sentBubble = itemView.findViewById(R.id.sent_bubble);
        sentText = itemView.findViewById(R.id.sent_text);
        sentImage = itemView.findViewById(R.id.sent_image);
        sentAnimation = itemView.findViewById(R.id.sent_animation);
        sentTime = itemView.findViewById(R.id.sent_time);
        readIndicator = itemView.findViewById(R.id.read_indicator);
        myProfileImage = itemView.findViewById(R.id.my_profile_image);
    }
}
