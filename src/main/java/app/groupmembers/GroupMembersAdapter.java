/*
 * RecyclerView adapter for a group's member list. Each row shows the member's initial, photo,
 * masked name or phone and country, and admin actions appear only when the signed-in account owns
 * the group. The account and the owner are compared as country code plus mobile strings; on a
 * match, long-press options and status-dependent badges appear. Row buttons create
 * MemberOptionsClickListener confirmations, which lead to MemberDialogClickListener and then to
 * updateStatus or a member removal request. context is captured in onCreateViewHolder and must be
 * set before onBindViewHolder or updateStatus run.
 */
package app.groupmembers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.message.DataCallbacks;
import app.message.ResponseCallbacks;
import app.message.ViewInflater;
import model.MessageRecipient;
import app.network.ApiRequest;
import app.network.VolleySingleton;
import app.wink.AppConfig;
import app.wink.listeners.TextAppender;
import app.wink.listeners.TextMatchUtils;

public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.MemberViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used for preferences, fonts, dialogs and the
     * request queue.
     */
    public Context context;
    public List<MessageRecipient> members;
    public final String ownerCode;
    public final String ownerMobile;
    public String accountMobile;
    public String accountCountryCode;
    public String maskedPhone;

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayer;
        public TextView messageId;
        public TextView senderName;
        public ImageView adminBadge;
        public CountryCodePicker countryPicker;
        public ImageView chatButton;
        public ImageView deleteButton;
        public LinearLayout otherOptions;
        public LinearLayout unblockOptions;
        public CircleImageView profileImage;

        public MemberViewHolder(View itemView) {
            super(itemView);
            mainLayer = itemView.findViewById(R.id.main_layer);
            messageId = itemView.findViewById(R.id.message_id);
            senderName = itemView.findViewById(R.id.sender);
            countryPicker = itemView.findViewById(R.id.country);
            chatButton = itemView.findViewById(R.id.chat);
            deleteButton = itemView.findViewById(R.id.delete);
            otherOptions = itemView.findViewById(R.id.other_options);
            unblockOptions = itemView.findViewById(R.id.unblock_options);
            profileImage = itemView.findViewById(R.id.profile_image);
            adminBadge = itemView.findViewById(R.id.admin);
        }
    }

    /**
     * code and number identify the group owner and are later joined as ownerCode + ownerMobile.
     */
    public GroupMembersAdapter(List<MessageRecipient> members, String code, String number) {
        this.members = members;
        ownerCode = code;
        ownerMobile = number;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Member ids must be decimal integer strings, otherwise Long.parseLong throws
        // NumberFormatException.
        return Long.parseLong(members.get(position).id);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (members == null) ? 0 : members.size();
    }

    @Override
    public GroupMembersAdapter.MemberViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final int layout = R.layout.member_data;
        View view = ViewInflater.inflate2(parent, layout, parent, false);
        context = parent.getContext();
        return new GroupMembersAdapter.MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupMembersAdapter.MemberViewHolder holder, int position) {
        final MessageRecipient message = members.get(position);
        // Preferences are re-read on every bind.
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountMobile = sharedPreferences.getString("accountMobile", null);
        accountCountryCode = sharedPreferences.getString("accountCCode", null);

        //if the current account owns the group
        String accountKey = accountCountryCode + accountMobile;
        // For example, code 254 and mobile 712345678 give 254712345678. The joined strings have no
        // separator, and the match ignores case.
        String ownerKey = ownerCode + ownerMobile;
        if (accountKey.equalsIgnoreCase(ownerKey)) {
            // The admin badge starts hidden and reappears only for approved members, where tapping
            // it starts the make-admin confirmation. Blocked members get the unblock options in
            // place of the other options.
            holder.adminBadge.setVisibility(View.GONE);
            if (message.status.equalsIgnoreCase("blocked")) {
                holder.otherOptions.setVisibility(View.GONE);
                holder.unblockOptions.setVisibility(View.VISIBLE);
            } else if (message.status.equalsIgnoreCase("approved")) {
                holder.adminBadge.setVisibility(View.VISIBLE);
            } else {
                holder.otherOptions.setVisibility(View.VISIBLE);
                holder.unblockOptions.setVisibility(View.GONE);
            }
            // Long-press options are attached only for the group owner.
            holder.mainLayer.setOnLongClickListener(new OptionsLongClickListener(holder));
        } else {
            holder.otherOptions.setVisibility(View.GONE);
            holder.adminBadge.setVisibility(View.GONE);
        }

        //name symbol
        if (!TextUtils.isEmpty(message.name)) {
            // Only the first character of the name is shown; MemberPhotoCallback hides it once a
            // picture loads.
            final String capital = message.name.substring(0, 1);
            holder.messageId.setText(capital);
        }
        String path = "https://www.groupchat.example/app/images/profile_pictures/" + message.photo;

        // A photo loads through Picasso, and MemberPhotoCallback then switches between the picture
        // and the initial. With no photo name, the image view is hidden.
        if (message.photo != null && !TextUtils.isEmpty(message.photo)) {
            Picasso.get().load(path).into(holder.profileImage, new MemberPhotoCallback(this, holder));
        } else {
            holder.profileImage.setVisibility(View.GONE);
        }

        //mask every character after the first seven
        if (!TextUtils.isEmpty(message.name)) {
            // Every character after the first seven is replaced until an @ is met, so 0712345678
            // becomes 0712345***. Strings of seven characters or fewer stay unchanged.
            maskedPhone = message.name.replaceAll("(^[^@]{7}|(?!^)\\G)[^@]", "$1*");
            holder.senderName.setText(maskedPhone);
        } else {
            // With no name, the phone is masked the same way and passed, with a builder holding
            // "0", to TextAppender for display.
            maskedPhone = message.phone.replaceAll("(^[^@]{7}|(?!^)\\G)[^@]", "$1*");
            StringBuilder maskedSet = new StringBuilder("0");
            final TextView senderView = holder.senderName;
            TextAppender.appendText(maskedSet, maskedPhone, senderView);
        }

        // When the helper matches the member's country code and phone against accountKey, the chat
        // and delete buttons are hidden; otherwise they are shown.
        if (TextMatchUtils.appendAndMatch(new StringBuilder().append(message.countryCode),
                message.phone, accountKey)) {
            //don't show a message option
            holder.chatButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.chatButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        //fonts
        Typeface tf = Typeface.createFromAsset(context.getAssets(), AppConfig.primaryFontPath);
        holder.messageId.setTypeface(tf);
        holder.senderName.setTypeface(tf);
        // countryCode must be a plain integer string such as 254, or Integer.parseInt throws.
        final int parsedPhone = Integer.parseInt(message.countryCode);
        holder.countryPicker.setCountryForPhoneCode(parsedPhone);

        //options button
        holder.deleteButton.setOnClickListener(new MemberOptionsClickListener(this, message, holder, 0));
        //unblock button
        holder.unblockOptions.setOnClickListener(new MemberOptionsClickListener(this, message, holder, 1));
        //admin button
        holder.adminBadge.setOnClickListener(new MemberOptionsClickListener(this, message, holder, 2));

        //chat button
        holder.chatButton.setOnClickListener(new ActionClickListener(this, message));

    }

    /**
     * Posts the member id and the new status to the member update endpoint, with replies going to
     * shared callbacks. Callers adjust the row's views themselves.
     */
    public final void updateStatus(final String recipientId, final String status) {
        ApiRequest stringRequest = new ApiRequest(1,
                "https://www.groupchat.example/app/group_member_update.php", ResponseCallbacks.one, DataCallbacks.six) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", recipientId);
                params.put("status", status);
                return params;
            }
        };
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
