/*
 * Binds a list of StatusItem records into rows of the status_user_data layout, showing the sender,
 * a country flag, text or image or video, compact view and love counts, a formatted date and an
 * optional looping Lottie emoji. onCreateViewHolder inflates a row, and the holder copies its
 * views into the adapter's static fields. onBindViewHolder repoints those fields at the holder
 * being bound, so every write in a bind must come after its bindViews call. Each bind also posts a
 * love query for the status, with the account's country code and mobile from user_prefs, and hands
 * the reply to a TaskDispatcher built on this adapter. Text-only rows take their background colour
 * from colorIndex, a counter shared across all binds.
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
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.actions.ActionClickListener;
import app.actions.TaskDispatcher;
import app.message.ViewInflater;
import app.status.StatusItem;
import app.wink.AppConfig;
import app.wink.listeners.QueryCallback;
import app.network.VolleySingleton;
import chat.TextColors;
import app.util.StringAppender;

public class StatusAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Held by reference, not copied. getItemCount tolerates null, but onBindViewHolder and
     * getItemId index it directly.
     */
    public ArrayList<StatusItem> statuses;
    /**
     * These view fields are static. Each new StatusViewHolder overwrites them, and
     * onBindViewHolder points them at the holder being bound before writing through them.
     */
    public static TextView senderText, messageText, soloMessageText, timeText;
    public static CardView mainMessageCard;
    public static LinearLayout mainWrapper;
    public static RelativeLayout imageWrapper, videoWrapper;
    public static ImageView messageImage;
    public static CircleImageView profileImage;
    public static LottieAnimationView emojiAnimation;
    public static CountryCodePicker countryPicker;
    public static VideoView videoPlayer;
    public static TextView viewsCountView;
    public static TextView loveCountView;
    public String viewsCountText;
    public String loveCountText;
    public static ImageView loveButton;
    public static ImageView lovedButton;
    /**
     * viewsCount and loveCount hold the numbers of the most recently bound status and are
     * overwritten on every bind.
     */
    public int viewsCount;
    public int loveCount;
    public boolean playing;
    /* Set once the account's love of the bound status is known (TaskDispatcher kind 4). */
    public boolean isSelected;
    public static ImageView playButton;
    public Context context;
    /**
     * Holds the id of the last bound status; the love request uses its own captured copy instead.
     */
    public String statusId;
    public String statusMessage;
    /**
     * Starts at 1 and is advanced once per text-only bind, and is never reset here. A row's colour
     * therefore depends on how many text-only binds came before it, not on its position.
     */
    public int colorIndex = 1;
    /**
     * Re-read from user_prefs on every bind; both are null when the keys are absent.
     */
    public String accountMobile, accountCCode;

    /**
     * The given context is replaced by the parent's context in onCreateViewHolder.
     */
    public StatusAdapter2(ArrayList<StatusItem> statuses, Context context){
        this.statuses = statuses;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate2(parent, R.layout.status_user_data, parent, false);
        // Overwrites the constructor's context with the RecyclerView's own, which the binds then
        // use for preferences, assets and colours.
        context = parent.getContext();
        return new StatusViewHolder(view);
    }

    /**
     * The holder is marked not recyclable and every position has its own view type. The static
     * view fields are pointed at this holder's views first.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((StatusViewHolder) holder).setIsRecyclable(false);
        bindViews(holder.itemView);
        // position must be valid for statuses; no bounds check is made.
        StatusItem status = statuses.get(position);
        statusId = status.id;
        SharedPreferences preferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountMobile = preferences.getString("accountMobile", null);
        accountCCode = preferences.getString("accountCCode", null);
        preferences.getString("firstName", null);

        // The typeface is loaded from assets at AppConfig.fontPath on every bind and applied to
        // six text views.
        Typeface font = Typeface.createFromAsset(context.getAssets(), AppConfig.fontPath);

        senderText.setTypeface(font);
        messageText.setTypeface(font);
        soloMessageText.setTypeface(font);
        timeText.setTypeface(font);
        viewsCountView.setTypeface(font);
        loveCountView.setTypeface(font);

        // The request keeps the values of this bind, not the fields at send time
        final String requestStatusId = statusId;
        final String requestCCode = accountCCode;
        final String requestMobile = accountMobile;

        // POSTs form fields id, code and phone to the status_loves endpoint; the reply goes to a
        // TaskDispatcher on this adapter, along with QueryCallback.notificationQueryCallback.
        StringRequest loveRequest = new network.ApiRequest(Request.Method.POST, "https://api.example/app/status_loves.php", new TaskDispatcher(this), QueryCallback.notificationQueryCallback){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", requestStatusId);
                params.put("code", requestCCode);
                params.put("phone", requestMobile);

                return params;
            }
        };

        // One request is queued per bind, so a row that is bound again sends the query again.
        VolleySingleton.getInstance(context).addToRequestQueue(loveRequest);

        SharedPreferences themePrefs = context.getSharedPreferences("themePref", Context.MODE_PRIVATE);
        String theme = themePrefs.getString("themeColor", null);

        // A missing value or "light" in any case gives a white card with dark grey message and
        // time text; any other stored value gives a black card with primary-coloured text. Solo
        // text is white in both.
        if(theme == null || theme.equalsIgnoreCase("light")) {
            mainMessageCard.setBackgroundColor(context.getResources().getColor(R.color.white));
            TextColors.setTextColor(context, R.color.white, soloMessageText);
            TextColors.setTextColor(context, R.color.dark_grey, messageText);
            TextColors.setTextColor(context, R.color.mainPrimary, senderText);
            timeText.setTextColor(context.getResources().getColor(R.color.dark_grey));
        }else{
            mainMessageCard.setBackgroundColor(context.getResources().getColor(R.color.black));
            TextColors.setTextColor(context, R.color.white, soloMessageText);
            TextColors.setTextColor(context, R.color.mainPrimary, messageText);
            TextColors.setTextColor(context, R.color.mainPrimary, senderText);
            timeText.setTextColor(context.getResources().getColor(R.color.mainPrimary));
        }

        // countryCode must parse as an int; a non-numeric value throws NumberFormatException,
        // which is not caught here. Code 1 picks the flag by the name code "US", because several
        // countries share phone code 1.
        if(Integer.parseInt(status.countryCode) == 1){
            countryPicker.setCountryForNameCode("US");
        }else{
            countryPicker.setCountryForPhoneCode(Integer.parseInt(status.countryCode));
        }

        senderText.setText(status.senderName);
        status.senderName.substring(0, Math.min(1, status.senderName.length()));

        // The digit count picks the unit: 10 or more digits is billions, 7–9 millions, 4–6
        // thousands, and fewer digits are shown raw. Within a unit, values above the unit's base
        // use one decimal. A value equal to the base uses "%.0f" with "+" passed along. For
        // example, 999 shows "999", 1500 has 4 digits and exceeds 1000 so it takes "%.1fK", and
        // exactly 1000 takes the "%.0fK" path.
        if(String.valueOf(viewsCount = status.viewsCount).length() >= 10 ){
            if(viewsCount > 1000000000 ){
                viewsCountText = String.format("%.1fB", RatioUtils.divide((double) viewsCount, (double) viewsCount, (double) viewsCount, (double) viewsCount, 1000000000.0 ));
            }else{
                viewsCountText = StringAppender.append(new StringBuilder(), String.format("%.0fB", RatioUtils.divide((double) viewsCount, (double) viewsCount, (double) viewsCount, (double) viewsCount, 1000000000.0 )), "+");
            }
        }else if(String.valueOf(viewsCount).length() >= 7){
            if(viewsCount > 1000000 ){
                viewsCountText = String.format("%.1fM", RatioUtils.divide((double) viewsCount, (double) viewsCount, (double) viewsCount, (double) viewsCount, 1000000.0 ));
            }else{
                viewsCountText = StringAppender.append(new StringBuilder(), String.format("%.0fM", RatioUtils.divide((double) viewsCount, (double) viewsCount, (double) viewsCount, (double) viewsCount, 1000000.0 )), "+");
            }
        }else if(String.valueOf(viewsCount).length() >= 4){
            if(viewsCount > 1000 ){
                viewsCountText = String.format("%.1fK", RatioUtils.divide((double) viewsCount, (double) viewsCount, (double) viewsCount, (double) viewsCount, 1000.0 ));
            }else{
                viewsCountText = StringAppender.append(new StringBuilder(), String.format("%.0fK", RatioUtils.divide((double) viewsCount, (double) viewsCount, (double) viewsCount, (double) viewsCount, 1000.0 )), "+");
            }
        }else{
            viewsCountText = String.valueOf(viewsCount);
        }

        viewsCountView.setText(viewsCountText);

        // Same scheme as the views count. For example, 2500000 has 7 digits and exceeds 1000000,
        // so it takes the "%.1fM" branch.
        if(String.valueOf(loveCount = status.loveCount).length() >= 10 ){
            if(loveCount > 1000000000 ){
                loveCountText = String.format("%.1fB", RatioUtils.divide((double) loveCount, (double) loveCount, (double) loveCount, (double) loveCount, 1000000000.0 ));
            }else{
                loveCountText = StringAppender.append(new StringBuilder(), String.format("%.0fB", RatioUtils.divide((double) loveCount, (double) loveCount, (double) loveCount, (double) loveCount, 1000000000.0 )), "+");
            }
        }else if(String.valueOf(loveCount).length() >= 7){
            if(loveCount > 1000000 ){
                loveCountText = String.format("%.1fM", RatioUtils.divide((double) loveCount, (double) loveCount, (double) loveCount, (double) loveCount, 1000000.0 ));
            }else{
                loveCountText = StringAppender.append(new StringBuilder(), String.format("%.0fM", RatioUtils.divide((double) loveCount, (double) loveCount, (double) loveCount, (double) loveCount, 1000000.0 )), "+");
            }
        }else if(String.valueOf(loveCount).length() >= 4){
            if(loveCount > 1000 ){
                loveCountText = String.format("%.1fK", RatioUtils.divide((double) loveCount, (double) loveCount, (double) loveCount, (double) loveCount, 1000.0  ));
            }else{
                loveCountText = StringAppender.append(new StringBuilder(), String.format("%.0fK", RatioUtils.divide((double) loveCount, (double) loveCount, (double) loveCount, (double) loveCount, 1000.0 )), "+");
            }
        }else{
            loveCountText = String.valueOf(loveCount);
        }

        loveCountView.setText(loveCountText);

        // A non-null, non-empty imageName takes the image path. Null or empty falls to the
        // text-only layout below.
        if(!TextUtils.isEmpty(status.imageName) && !status.imageName.isEmpty() && !status.imageName.equalsIgnoreCase("") && !status.imageName.equalsIgnoreCase(null)){
            String imagePath = "https://api.example/app/images/status_images/" + status.imageName;

            // Picasso loads the picture asynchronously into messageImage; StatusImageCallback
            // receives this adapter and the status.
            Picasso.get()
                    .load(imagePath)
                    .into(messageImage, new StatusImageCallback(this, status));

        }else{
            // For text-only rows, the image and the secondary message text are hidden, and
            // mainWrapper shows the solo text at size 20 (scaled pixels, TextView's default unit).
            messageImage.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            mainWrapper.setVisibility(View.VISIBLE);
            soloMessageText.setTextSize(20);
            // The counter is read and then advanced, so each text-only bind uses one value.
            int currentIndex = colorIndex;
            colorIndex += 1;

            // Text-only statuses get a background color picked from the running counter
            if(currentIndex == 4 || currentIndex == 7){
                mainWrapper.setBackgroundColor(context.getResources().getColor(R.color.black));
            }else if(currentIndex == 6 || currentIndex == 17 || currentIndex > 30 && currentIndex == 32){
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_light));
            }else if(currentIndex > 12 && currentIndex < 15){
                mainWrapper.setBackgroundColor(context.getResources().getColor(R.color.darker_grey));
            }else if(currentIndex > 22 && currentIndex < 25 || currentIndex == 36){
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_purple));
            }else if(currentIndex > 45 && currentIndex < 48 || currentIndex == 55){
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_dark));
            }else if(currentIndex > 76 && currentIndex < 88 || currentIndex == 5){
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            }else if(currentIndex > 100 && currentIndex < 110){
                mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }else {
                if (currentIndex > 50 && currentIndex % 2 != 0) {
                    mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
                } else if (currentIndex > 50 && currentIndex % 2 == 0) {
                    mainWrapper.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_dark));
                }
            }

            // message must be non-null here; every "~" is shown as an apostrophe.
            String message = status.message;

            if(message.contains("~")){
                message = message.replace("~", "'");
            }

            soloMessageText.setText(message);
        }

        // A non-empty profileImage only turns the solo text white; otherwise the circle image is
        // hidden.
        if(!TextUtils.isEmpty(status.profileImage) && !status.profileImage.equalsIgnoreCase("")){
            TextColors.setTextColor(context, R.color.white, soloMessageText);
        }else{
            profileImage.setVisibility(View.GONE);
        }

        // The card and the play button get listeners from two different ActionClickListener
        // classes, each built from this adapter and the bound status.
        mainMessageCard.setOnClickListener(new ActionClickListener(this, status));

        playButton.setOnClickListener(new app.groupmembers.ActionClickListener(this, status));

        // A null or empty name hides the emoji. Otherwise Lottie loads that asset name and plays
        // it in a loop.
        if(TextUtils.isEmpty(status.animation)){
            emojiAnimation.setVisibility(View.GONE);
        }else{
            emojiAnimation.setAnimation(status.animation);
            emojiAnimation.playAnimation();
            emojiAnimation.loop(true);
            emojiAnimation.setVisibility(View.VISIBLE);
        }

        // An empty message hides messageText. Otherwise the text is set with "~" turned into
        // apostrophes. For text-only rows, the text is still set but stays hidden from the earlier
        // step.
        if(TextUtils.isEmpty(statusMessage = status.message)){
            messageText.setVisibility(View.GONE);
        }else{
            TextUtils.isEmpty(status.imageName);

            if(statusMessage.contains("~")){
                statusMessage = statusMessage.replace("~", "'");
            }

            messageText.setText(statusMessage);
        }

        // A non-empty video name shows the video wrapper and hides the image and text wrappers.
        // The player gets the status_videos URL and a hidden MediaController, then seeks to 10 ms
        // without starting playback.
        if(!TextUtils.isEmpty(status.video)){
            videoWrapper.setVisibility(View.VISIBLE);
            imageWrapper.setVisibility(View.GONE);
            mainWrapper.setVisibility(View.GONE);

            String videoPath = "https://api.example/app/status_videos/" + status.video;

            videoPlayer.setVideoURI(Uri.parse(videoPath));

            MediaController mc = new MediaController(context);
            mc.setAnchorView(videoPlayer);
            mc.setVisibility(View.GONE);
            videoPlayer.setMediaController(mc);
            videoPlayer.seekTo(10);
        }else{
            // Without a video, mainWrapper keeps whatever visibility the image or text branch gave
            // it.
            videoWrapper.setVisibility(View.GONE);
            imageWrapper.setVisibility(View.VISIBLE);
        }

        // The date is parsed as "yyyy-MM-dd HH:mm:ss" in the default locale and shown as weekday,
        // day, short month and year. Any failure, including a null date, is caught and printed,
        // and timeText keeps the text it already had.
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat f2 = new SimpleDateFormat("EEE, d MMM yyyy");

            Date date = f.parse(status.date);
            String time = f2.format(date);
            timeText.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position){
        // Returning the position gives every row its own view type, so the pool never hands one
        // position's holder to another.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Each id must parse as a long, or NumberFormatException is thrown.
        return Long.parseLong(statuses.get(position).id);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(statuses == null){
            return 0;
        }
        return statuses.size();
    }

    /**
     * Only stores its views into the adapter's static fields. Unassigned lookups have no effect
     * beyond findViewById.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder{

        /**
         * Copies this row's views into the static fields at once. The newest holder owns them
         * until the next bind repoints them.
         */
        public StatusViewHolder(final View itemView){
            super(itemView);
            bindViews(itemView);
        }
    }

    /**
     * Each lookup searches this itemView's tree only; an id missing from the layout leaves null in
     * its field.
     */
    private static void bindViews(View itemView) {
        senderText = (TextView) itemView.findViewById(R.id.sender);
        messageText = (TextView) itemView.findViewById(R.id.message);
        soloMessageText = (TextView) itemView.findViewById(R.id.solo_message);
        timeText = (TextView) itemView.findViewById(R.id.time);
        mainMessageCard = (CardView) itemView.findViewById(R.id.main_message);
        mainWrapper = (LinearLayout) itemView.findViewById(R.id.main_wrapper);
        imageWrapper = (RelativeLayout) itemView.findViewById(R.id.image_wrapper);
        videoWrapper = (RelativeLayout) itemView.findViewById(R.id.video_wrapper);
        ImageView deleteButton = (ImageView) itemView.findViewById(R.id.delete);
        playButton = (ImageView) itemView.findViewById(R.id.play);
        ImageView incomingStatusIcon = (ImageView) itemView.findViewById(R.id.incoming_status);
        messageImage = (ImageView) itemView.findViewById(R.id.message_image);
        profileImage = (CircleImageView) itemView.findViewById(R.id.profile_image);
        emojiAnimation = (LottieAnimationView) itemView.findViewById(R.id.emoji);
        countryPicker = (CountryCodePicker) itemView.findViewById(R.id.ccp);
        videoPlayer = (VideoView) itemView.findViewById(R.id.video_player);
        viewsCountView = (TextView) itemView.findViewById(R.id.views_count);
        loveCountView = (TextView) itemView.findViewById(R.id.love_count);
        loveButton = (ImageView) itemView.findViewById(R.id.loveButton);
        lovedButton = (ImageView) itemView.findViewById(R.id.lovedButton);
        ImageView offlineIcon = (ImageView) itemView.findViewById(R.id.offline_icon);
        ImageView onlineIcon = (ImageView) itemView.findViewById(R.id.online_icon);
        LinearLayout onlineStatus = (LinearLayout) itemView.findViewById(R.id.online_status);
    }
}
