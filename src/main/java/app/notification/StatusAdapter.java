/*
 * Shows status posts in a RecyclerView, one status_data row per StatusItem. The row views live in
 * static fields, and onBindViewHolder refills them from the holder being bound, so every write
 * during a bind lands on that row. Each bind reads account and theme settings from shared
 * preferences and queues a request carrying the status id and account details. It then colours the
 * row, shortens the view and love counts with K, M or B suffixes, picks an image, text-only or
 * video layout, and formats the date. Holders are never recycled, and every position gets its own
 * view type.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.actions.ActionClickListener;
import app.actions.TaskDispatcher;
import app.message.ViewInflater;
import app.network.VolleySingleton;
import app.status.StatusItem;
import app.util.StringAppender;
import app.wink.AppConfig;
import app.wink.listeners.QueryCallback;
import chat.TextColors;

/**
 * Binds StatusItem rows into the status_data layout. The view fields are static and set by each
 * holder's constructor; onBindViewHolder points them at the holder being bound before writing
 * through them.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    /**
     * Shared by all rows: they point at whichever row bindViews last ran on, so they are only
     * meaningful straight after that call.
     */
    public static TextView senderView, messageView, soloMessageView, timeView, viewsCountView, loveCountView;
    public Context context;
    public static CardView mainMessageCard;
    public static LinearLayout mainWrapper;
    public static RelativeLayout imageWrapper, videoWrapper;
    public static ImageView loveButton, lovedButton, playButton, messageImage;
    public ArrayList<StatusItem> statuses;
    public static CircleImageView profileImage;
    /**
     * Overwritten on every bind, so they hold the account details and status id of the most
     * recently bound row, not of any particular row.
     */
    public String accountMobile, accountCountryCode, statusId;
    public static LottieAnimationView emojiAnimation;
    /**
     * replyCounter starts at 1 and is advanced only when a text-only status is bound, so it counts
     * text-only binds across the whole adapter rather than following item position.
     */
    public int replyCounter = 1, loveCount;
    public static CountryCodePicker countryPicker;
    public static VideoView videoPlayer;
    public int viewsCount;
    public String viewsText, loveText, messageText;
    public boolean isEnabled;

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public StatusViewHolder(View view) {
            super(view);
            // Points the shared static view fields at this new row as soon as it is inflated.
            bindViews(view);
        }

    }

    /**
     * Looks up every row view by id and assigns it to the static fields. Lookups stored in locals
     * (delete button, status and online icons, online_status) are discarded when the method
     * returns.
     */
    private static void bindViews(View view) {
        senderView = view.findViewById(R.id.sender);
        messageView = view.findViewById(R.id.message);
        soloMessageView = view.findViewById(R.id.solo_message);
        timeView = view.findViewById(R.id.time);
        mainMessageCard = view.findViewById(R.id.main_message);
        mainWrapper = view.findViewById(R.id.main_wrapper);
        imageWrapper = view.findViewById(R.id.image_wrapper);
        videoWrapper = view.findViewById(R.id.video_wrapper);
        ImageView deleteButton = view.findViewById(R.id.delete);
        playButton = view.findViewById(R.id.play);
        ImageView incomingStatusIcon = view.findViewById(R.id.incoming_status);
        messageImage = view.findViewById(R.id.message_image);
        profileImage = view.findViewById(R.id.profile_image);
        emojiAnimation = view.findViewById(R.id.emoji);
        countryPicker = view.findViewById(R.id.ccp);
        videoPlayer = view.findViewById(R.id.video_player);
        viewsCountView = view.findViewById(R.id.views_count);
        loveCountView = view.findViewById(R.id.love_count);
        loveButton = view.findViewById(R.id.loveButton);
        lovedButton = view.findViewById(R.id.lovedButton);
        ImageView offlineIcon = view.findViewById(R.id.offline_icon);
        ImageView onlineIcon = view.findViewById(R.id.online_icon);
        LinearLayout onlineStatus = view.findViewById(R.id.online_status);
    }

    /**
     * The list is held by reference, and its size and contents drive getItemCount and every bind.
     * The context is replaced by the parent's context once a holder is created.
     */
    public StatusAdapter(ArrayList<StatusItem> statuses, Context context) {
        this.statuses = statuses;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from parsing the status id, so each id must be a decimal string that fits
        // in a long, or a NumberFormatException is thrown.
        return Long.parseLong(statuses.get(position).id);
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate2(parent, R.layout.status_data, parent, false);
        // Takes the parent's context so later resource, asset and preference lookups use the
        // hosting view's context.
        context = parent.getContext();
        return new StatusViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final StatusViewHolder holder, final int position) {
        // Keeps this holder out of the recycling pool, so its row is never rebound to another
        // status.
        holder.setIsRecyclable(false);
        // Must run before any view is touched: it redirects the static fields from whatever row
        // was bound last to this holder's row.
        bindViews(holder.itemView);
        final StatusItem model = statuses.get(position);
        statusId = model.id;
        // A null mobile or country code from the preferences is passed on unchanged to the request
        // below.
        SharedPreferences sPref = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountMobile = sPref.getString("accountMobile", null);
        accountCountryCode = sPref.getString("accountCCode", null);
        String myFirstName = sPref.getString("firstName", null);
        // The font is loaded from assets on every bind and applied to all six text views of the
        // row.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), AppConfig.primaryFontPath);
        senderView.setTypeface(tf);
        messageView.setTypeface(tf);
        soloMessageView.setTypeface(tf);
        timeView.setTypeface(tf);
        viewsCountView.setTypeface(tf);
        loveCountView.setTypeface(tf);
        String statusId2 = statusId;
        String url = "https://www.chatapp.example/app/status_loves.php";
        // One request per bind, queued at once on the shared Volley queue, with the status id,
        // country code and mobile as arguments. Its results are handled by the TaskDispatcher and
        // the notification query callback.
        AccountVerifyRequest loveProfileRequest = new AccountVerifyRequest(this, 1, url, new TaskDispatcher(this), QueryCallback.notificationQueryCallback, statusId2, accountCountryCode, accountMobile);
        VolleySingleton.getInstance(context).add(loveProfileRequest);
        SharedPreferences sp = context.getSharedPreferences("themePref", Context.MODE_PRIVATE);
        String selectedTheme = sp.getString("themeColor", null);
        // A missing theme preference counts as light. Any value other than "light", compared
        // ignoring case, gets the dark palette.
        if (selectedTheme == null || selectedTheme.equalsIgnoreCase("light")) {
            mainMessageCard.setBackgroundColor(context.getResources().getColor(R.color.white));
            TextColors.setTextColor(context, R.color.white, soloMessageView);
            TextColors.setTextColor(context, R.color.dark_grey, messageView);
            TextColors.setTextColor(context, R.color.mainPrimary, senderView);
            timeView.setTextColor(context.getResources().getColor(R.color.dark_grey));
        } else {
            mainMessageCard.setBackgroundColor(context.getResources().getColor(R.color.black));
            TextColors.setTextColor(context, R.color.white, soloMessageView);
            TextColors.setTextColor(context, R.color.mainPrimary, messageView);
            TextColors.setTextColor(context, R.color.mainPrimary, senderView);
            timeView.setTextColor(context.getResources().getColor(R.color.mainPrimary));
        }
        // The country code must be a numeric string or parseInt throws. Code 1 is set by region
        // name because several countries share calling code 1, so a plain phone-code lookup would
        // not settle on the US.
        int recipCode = Integer.parseInt(model.countryCode);
        if (recipCode == 1) {
            countryPicker.setCountryForNameCode("US");
        } else {
            countryPicker.setCountryForPhoneCode(recipCode);
        }
        String recipFirstName = model.sender;
        senderView.setText(recipFirstName);
        // Takes the first character of the sender name, so an empty sender throws
        // StringIndexOutOfBoundsException.
        String recFirstLetter = recipFirstName.substring(0, 1);
        viewsCount = model.views;
        // Tiers are chosen by digit count. Example: 2500 has four digits and is above 1000, so it
        // gets the one-decimal K format. A count with exactly the threshold's digits but not above
        // it (1000, 1000000 or 1000000000) gets the whole-number form with a "+" appended. Fewer
        // than four digits are shown as is.
        if (String.valueOf(viewsCount).length() >= 10) {
            if (viewsCount > 1000000000) {
                viewsText = String.format("%.1fB", RatioUtils.divide(viewsCount, viewsCount, viewsCount, viewsCount, 1000000000.0));
            } else {
                viewsText = StringAppender.append(new StringBuilder(), String.format("%.0fB", RatioUtils.divide(viewsCount, viewsCount, viewsCount, viewsCount, 1000000000.0)), "+");
            }
        } else if (String.valueOf(viewsCount).length() >= 7) {
            if (viewsCount > 1000000) {
                viewsText = String.format("%.1fM", RatioUtils.divide(viewsCount, viewsCount, viewsCount, viewsCount, 1000000.0));
            } else {
                viewsText = StringAppender.append(new StringBuilder(), String.format("%.0fM", RatioUtils.divide(viewsCount, viewsCount, viewsCount, viewsCount, 1000000.0)), "+");
            }
        } else if (String.valueOf(viewsCount).length() >= 4) {
            if (viewsCount > 1000) {
                viewsText = String.format("%.1fK", RatioUtils.divide(viewsCount, viewsCount, viewsCount, viewsCount, 1000.0));
            } else {
                viewsText = StringAppender.append(new StringBuilder(), String.format("%.0fK", RatioUtils.divide(viewsCount, viewsCount, viewsCount, viewsCount, 1000.0)), "+");
            }
        } else {
            viewsText = String.valueOf(viewsCount);
        }
        viewsCountView.setText(viewsText);
        loveCount = model.loves;
        // Same digit-count tiering as the view count, applied to the love count.
        if (String.valueOf(loveCount).length() >= 10) {
            if (loveCount > 1000000000) {
                loveText = String.format("%.1fB", RatioUtils.divide(loveCount, loveCount, loveCount, loveCount, 1000000000.0));
            } else {
                loveText = StringAppender.append(new StringBuilder(), String.format("%.0fB", RatioUtils.divide(loveCount, loveCount, loveCount, loveCount, 1000000000.0)), "+");
            }
        } else if (String.valueOf(loveCount).length() >= 7) {
            if (loveCount > 1000000) {
                loveText = String.format("%.1fM", RatioUtils.divide(loveCount, loveCount, loveCount, loveCount, 1000000.0));
            } else {
                loveText = StringAppender.append(new StringBuilder(), String.format("%.0fM", RatioUtils.divide(loveCount, loveCount, loveCount, loveCount, 1000000.0)), "+");
            }
        } else if (String.valueOf(loveCount).length() >= 4) {
            if (loveCount > 1000) {
                loveText = String.format("%.1fK", RatioUtils.divide(loveCount, loveCount, loveCount, loveCount, 1000.0));
            } else {
                loveText = StringAppender.append(new StringBuilder(), String.format("%.0fK", RatioUtils.divide(loveCount, loveCount, loveCount, loveCount, 1000.0)), "+");
            }
        } else {
            loveText = String.valueOf(loveCount);
        }
        loveCountView.setText(loveText);
        // The branch needs a non-empty image name. equalsIgnoreCase(null) is always false, so that
        // last check never blocks the branch.
        if (!TextUtils.isEmpty(model.image) && !model.image.isEmpty()&& !model.image.equalsIgnoreCase("") && !model.image.equalsIgnoreCase(null)) {
            String imageUrl = "https://www.chatapp.example/app/images/status_images/" + model.image;
            RequestCreator p = Picasso.get().load(imageUrl);
            // Picasso loads asynchronously, and the listener gets the adapter and this row's
            // status for when the load finishes.
            ImageLoadListener loadListener = new ImageLoadListener(this, model);
            p.into(messageImage, loadListener);
        } else {
            // Text-only layout: the image and the captioned message view are hidden, and the
            // message shows in the larger solo view on the coloured wrapper.
            messageImage.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            mainWrapper.setVisibility(View.VISIBLE);
            soloMessageView.setTextSize(20f);
            // Text-only statuses get a background colour picked by the counter value before it is advanced
            if (replyCounter == 4 || replyCounter == 7) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(R.color.black));
            } else if (replyCounter == 6 || replyCounter == 17 || replyCounter > 30 && replyCounter == 32) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_light));
            } else if (replyCounter > 12 && replyCounter < 15) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(R.color.darker_grey));
            } else if (replyCounter > 22 && replyCounter < 25 || replyCounter == 36) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_purple));
            } else if (replyCounter > 45 && replyCounter < 48 || replyCounter == 55) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_dark));
            } else if (replyCounter > 76 && replyCounter < 88 || replyCounter == 5) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            } else if (replyCounter > 100 && replyCounter < 110) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_dark));
            } else if (replyCounter > 50 && replyCounter % 2 != 0) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
            } else if (replyCounter > 50 && replyCounter % 2 == 0) {
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            replyCounter++;
            String adminMessageNoImg = model.message;
            // Each "~" in the message text is replaced with an apostrophe before display.
            if (adminMessageNoImg.contains("~")) {
                adminMessageNoImg = adminMessageNoImg.replace("~", "'");
            }
            soloMessageView.setText(adminMessageNoImg);
        }
        // A status with a profile image keeps the profile view and sets the solo text white.
        // Without one, the profile view is hidden.
        if (!TextUtils.isEmpty(model.profileImage) && !model.profileImage.equalsIgnoreCase("")) {
            TextColors.setTextColor(context, R.color.white, soloMessageView);
        } else {
            profileImage.setVisibility(View.GONE);
        }
        // The card and the play button get separate click listeners, each built with the adapter
        // and this row's status.
        mainMessageCard.setOnClickListener(new app.groupmembers.ActionClickListener(this, model));
        playButton.setOnClickListener(new ActionClickListener(this, model));
        // The animation name comes straight from the status. When one is set it plays in a loop,
        // and when it is empty the animation view is hidden.
        if (TextUtils.isEmpty(model.animation)) {
            emojiAnimation.setVisibility(View.GONE);
        } else {
            emojiAnimation.setAnimation(model.animation);
            emojiAnimation.playAnimation();
            emojiAnimation.loop(true);
            emojiAnimation.setVisibility(View.VISIBLE);
        }
        messageText = model.message;
        // An empty message hides the captioned view. Otherwise the same "~" substitution is done
        // before setting the text.
        if (TextUtils.isEmpty(messageText)) {
            messageView.setVisibility(View.GONE);
        } else {
            TextUtils.isEmpty(model.image);
            if (messageText.contains("~")) {
                messageText = messageText.replace("~", "'");
            }
            messageView.setText(messageText);
        }
        // A video takes over the row: the image and text wrappers are hidden and the video wrapper
        // is shown. The controller is attached but kept invisible, and the player seeks 10 ms in
        // without starting playback.
        if (!TextUtils.isEmpty(model.video)) {
            videoWrapper.setVisibility(View.VISIBLE);
            imageWrapper.setVisibility(View.GONE);
            mainWrapper.setVisibility(View.GONE);
            String videoUrl = "https://www.chatapp.example/app/status_videos/"+model.video;
            videoPlayer.setVideoURI(Uri.parse(videoUrl));
            MediaController mediaController = new MediaController(context);
            mediaController.setAnchorView(videoPlayer);
            mediaController.setVisibility(View.GONE);
            videoPlayer.setMediaController(mediaController);
            videoPlayer.seekTo(10);
        } else {
            // Without a video, the image wrapper is shown even when the text-only branch above hid
            // the image itself.
            videoWrapper.setVisibility(View.GONE);
            imageWrapper.setVisibility(View.VISIBLE);
        }
        try {
            // Converts the stored "yyyy-MM-dd HH:mm:ss" text into a weekday, day, month and year
            // label, using the default locale.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat fmt = new SimpleDateFormat("EEE, d MMM yyyy");
            Date date = df.parse(model.date);
            timeView.setText(fmt.format(date));
        } catch (Exception e) {
            // A null or badly formed date is only logged, and the time view keeps whatever text
            // the layout gave it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return statuses == null ? 0 : statuses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never shared
        // between positions.
        return position;
    }

}
