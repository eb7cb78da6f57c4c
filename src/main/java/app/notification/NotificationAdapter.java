/*
 * Binds notification rows in a RecyclerView, choosing colours by theme and read state, loading the
 * row image with Glide, and rewriting the message text when the signed-in user sent it. The row's
 * views live in static fields, so they are shared by every adapter instance and by
 * ShowDeleteOnLongClickListener. bindViews must run before any view setter in a bind, because the
 * setters write through those static fields. Each bind also wires row, message and delete click
 * listeners, passing along the adapter and the notification.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.message.ViewInflater;
import app.wink.AppConfig;
import biz.qualaro.wink.R;
import chat.TextColors;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import de.hdodenhof.circleimageview.CircleImageView;
import model.NotificationItem;

import java.util.ArrayList;

/**
 * Binding writes to the static view fields. Each bind first points them at the views of the holder
 * passed in.
 */
public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * countryCode, firstName and mobile are read again from the user_prefs store on every bind,
     * and messageText and imageUrl are overwritten for each row, so these fields only hold the
     * values of the row bound last.
     */
    public String countryCode;
    public String firstName;
    public String mobile;
    public String messageText;
    public String imageUrl;
    public Context context;
    public ArrayList<NotificationItem> notifications;
    /**
     * bindViews reassigns all six static views each time a holder is created and each time one is
     * bound.
     */
    public static LinearLayout mainLayer;
    public static ImageView deleteButton;
    public static TextView senderView;
    public static TextView messageView;
    public static TextView timeView;
    public static CircleImageView profileImage;

    public NotificationAdapter(ArrayList<NotificationItem> arrayList, Context context) {
        this.notifications = arrayList;
        this.context = context;
    }

    // Every position gets its own view type, so rows are never shared between positions.
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Throws NumberFormatException when a notification id is not a whole number, for example
        // an empty id.
        return Long.parseLong(this.notifications.get(i).id);
    }

    @Override
    public int getItemCount() {
        ArrayList<NotificationItem> arrayList = this.notifications;
        // A null list counts as empty, so the RecyclerView shows no rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgGroup, int i) {
        View view = ViewInflater.inflate2(viewgGroup, R.layout.notification_data, viewgGroup, false);
        // Replaces the constructor's context with the parent's. Later binds use it for
        // preferences, assets, colours and Glide.
        this.context = viewgGroup.getContext();
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((NotificationViewHolder) viewHolder).setIsRecyclable(false);
        bindViews(viewHolder.itemView);
        NotificationItem notification = this.notifications.get(i);
        // A missing key yields null. A null country code or mobile makes the equalsIgnoreCase
        // checks below false, so the row is then treated as not sent by the user.
        SharedPreferences prefs = this.context.getSharedPreferences("user_prefs", 0);
        this.mobile = prefs.getString("accountMobile", null);
        this.countryCode = prefs.getString("accountCCode", null);
        this.firstName = prefs.getString("firstName", null);

        // The typeface is created from the asset again on every bind.
        Typeface font = Typeface.createFromAsset(this.context.getAssets(), AppConfig.primaryFontPath);
        senderView.setTypeface(font);
        messageView.setTypeface(font);
        timeView.setTypeface(font);

        String themeColor = this.context.getSharedPreferences("themePref", 0).getString("themeColor", null);
        // The dark palette is used when the theme preference is set to anything other than
        // "light", in any case. A null value or "light" falls to the light palette. Each palette
        // has a highlighted variant and a plain variant, and all four set the sender text to the
        // status.
        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            // Highlighted only when unread and not from the account's own country code and
            // mobile.
            if (notification.status.equalsIgnoreCase("Unread")
                    && !(notification.countryCode.equalsIgnoreCase(this.countryCode)
                    && notification.mobile.equalsIgnoreCase(this.mobile))) {
                senderView.setText(notification.status);
                mainLayer.setBackgroundColor(this.context.getResources().getColor(R.color.lighterTransparent));
                TextColors.setTextColor(this.context, R.color.dark_grey, messageView);
                senderView.setTextColor(this.context.getResources().getColor(R.color.mainPrimary));
                timeView.setTextColor(this.context.getResources().getColor(R.color.dark_grey));
            } else {
                senderView.setText(notification.status);
                mainLayer.setBackgroundColor(this.context.getResources().getColor(R.color.black));
                TextColors.setTextColor(this.context, R.color.white, messageView);
                TextColors.setTextColor(this.context, R.color.white, senderView);
                timeView.setTextColor(this.context.getResources().getColor(R.color.white));
            }
        } else if (notification.status.equalsIgnoreCase("Unread")
                && !(notification.countryCode.equalsIgnoreCase(this.countryCode)
                && notification.mobile.equalsIgnoreCase(this.mobile))) {
            senderView.setText(notification.status);
            mainLayer.setBackgroundColor(this.context.getResources().getColor(R.color.darkerTransparent));
            TextColors.setTextColor(this.context, R.color.lighterTransparent, messageView);
            senderView.setTextColor(this.context.getResources().getColor(R.color.lighterTransparent));
            timeView.setTextColor(this.context.getResources().getColor(R.color.lighterTransparent));
        } else {
            senderView.setText(notification.status);
            mainLayer.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            TextColors.setTextColor(this.context, R.color.dark_grey, messageView);
            senderView.setTextColor(this.context.getResources().getColor(R.color.mainPrimary));
            timeView.setTextColor(this.context.getResources().getColor(R.color.dark_grey));
        }

        // Comment, report and message notifications take their image from the profile-picture
        // folder, and every other type takes it from the status-image folder. Types are compared
        // case-insensitively.
        if (notification.type.equalsIgnoreCase("comment")
                || notification.type.equalsIgnoreCase("report")
                || notification.type.equalsIgnoreCase("message")) {
            this.imageUrl = "https://www.api-server.example/app/images/profile_pictures/" + notification.image;
        } else {
            this.imageUrl = "https://www.api-server.example/app/images/status_images/" + notification.image;
        }

        // Caches every kind of image on disk and shows no_image if loading fails.
        Glide.with(this.context).load(AppConfig.url(this.imageUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.no_image)
                .into(profileImage);
        profileImage.invalidate();

        this.messageText = notification.message;
        // Every tilde becomes an apostrophe, so "can~t" is shown as "can't".
        if (this.messageText.contains("~")) {
            this.messageText = this.messageText.replace("~", "'");
        }

        // Notifications sent by the current user are rewritten from their own point of view.
        if (notification.countryCode.equalsIgnoreCase(this.countryCode) && notification.mobile.equalsIgnoreCase(this.mobile)) {
            senderView.setVisibility(View.GONE);
            // Every case-sensitive occurrence of the first name becomes the you string. If that
            // leaves the you string twice in a row with a single space between, the pair collapses
            // to one.
            if (this.messageText.contains(this.firstName)) {
                this.messageText = this.messageText.replace(this.firstName,
                        this.context.getResources().getString(R.string.you));
                if (this.messageText.contains(this.context.getResources().getString(R.string.you)
                        + " " + this.context.getResources().getString(R.string.you))) {
                    this.messageText = this.messageText.replace(
                            this.context.getResources().getString(R.string.you)
                                    + " " + this.context.getResources().getString(R.string.you),
                            this.context.getResources().getString(R.string.you));
                }
            }
            // Runs whether or not the first name was found. Every occurrence of the your string
            // becomes the receiver name plus "'s".
            if (this.messageText.contains(this.context.getResources().getString(R.string.your))) {
                this.messageText = this.messageText.replace(
                        this.context.getResources().getString(R.string.your),
                        notification.receiverName + "'s");
            }
        }

        // One shared listener serves every row.
        mainLayer.setOnLongClickListener(ShowDeleteOnLongClickListener.instance);

        mainLayer.setOnClickListener(new app.groupmembers.ActionClickListener(this, notification));
        messageView.setOnClickListener(new app.actions.ActionClickListener(this, notification));
        // The position is passed in, but the listener looks the row up again by its notification
        // when clicked.
        deleteButton.setOnClickListener(new NotificationDeleteListener(this, i, notification));

        // The text is set only after all the rewriting above.
        messageView.setText(this.messageText);
        timeView.setText(notification.time);
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public NotificationViewHolder(View view) {
            super(view);
            // A newly created row's views become the static targets even before it is bound.
            bindViews(view);
        }
    }

    /**
     * Any id missing from the layout leaves its field null.
     */
    private static void bindViews(View view) {
        senderView = (TextView) view.findViewById(R.id.sender);
        messageView = (TextView) view.findViewById(R.id.message);
        timeView = (TextView) view.findViewById(R.id.time);
        mainLayer = (LinearLayout) view.findViewById(R.id.main_layer);
        profileImage = (CircleImageView) view.findViewById(R.id.profile_image);
        deleteButton = (ImageView) view.findViewById(R.id.delete);
    }
}
