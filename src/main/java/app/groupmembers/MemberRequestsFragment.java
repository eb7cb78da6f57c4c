/*
 * Shows GroupRequest rows in a RecyclerView and sends status changes. The constructor reads the
 * account's country code and mobile from user_prefs; onBindViewHolder sets every label and button
 * for the row's status, starts the picture load and attaches fresh click listeners that get this
 * adapter, the request and the holder. Those listeners work through the public fields: the group
 * fields must be filled before reload() opens a chat, and updateStatus posts a new status to
 * group_member_update.php. The request list is held by reference and may be null.
 */
package app.groupmembers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.message.ViewInflater;
import app.network.ApiRequest;
import app.network.VolleySingleton;
import app.wink.AppConfig;
import app.wink.listeners.SharedCallbacks;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import model.GroupRequest;

import com.squareup.picasso.Picasso;

/**
 * The group requests addressed to the signed-in account (the second list of the my-groups
 * screen). Each row shows the group's picture or initial, its name, the date and the request's
 * state. A tap opens the group's chat when the request is approved; the approve button accepts a
 * pending request; the picture opens the group's details.
 */
public class MemberRequestsFragment extends RecyclerView.Adapter<MemberRequestsFragment.MemberRequestHolder> {

    /**
     * Replaced by the parent's context when holders are created, so later binds use the
     * RecyclerView's context.
     */
    public Context context;
    public List<GroupRequest> requests;
    /** The status last set from a row. */
    public String status;
    /** The group of the last opened row, kept while its approval is checked. */
    public String groupId;
    /**
     * Like groupId, groupCode, groupName, recipientName and groupType are not set in this class;
     * reload() turns them into the chat's extras.
     */
    public String groupCode;
    public String groupName;
    public String recipientName;
    public String groupType;
    /**
     * Null when no account is saved in user_prefs.
     */
    public String accountCode;
    public String accountMobile;

    /**
     * Finds each of the twenty views once per holder; binds only read these fields.
     */
    public static class MemberRequestHolder extends RecyclerView.ViewHolder {
        public LinearLayout requestView;
        public LinearLayout statusLayer;
        public LinearLayout requestLayer;
        public TextView letterView;
        public CircleImageView pictureView;
        public TextView nameView;
        public TextView dateView;
        public TextView pendingView;
        public TextView approvedView;
        public TextView rejectedView;
        public TextView blockView;
        public TextView removeView;
        public ProgressBar loadingView;
        public ImageView pendingBadge;
        public ImageView approveButton;
        public ImageView deleteButton;
        public ImageView blockButton;
        public ImageView leaveButton;
        public LinearLayout optionsLayer;
        public ImageView actionView;

        public MemberRequestHolder(View view) {
            super(view);
            requestView = view.findViewById(R.id.request_view);
            statusLayer = view.findViewById(R.id.status_layer);
            requestLayer = view.findViewById(R.id.request_layer);
            letterView = view.findViewById(R.id.message_id);
            pictureView = view.findViewById(R.id.profile_image);
            nameView = view.findViewById(R.id.sender);
            dateView = view.findViewById(R.id.time);
            pendingView = view.findViewById(R.id.pending_view);
            approvedView = view.findViewById(R.id.approved_view);
            rejectedView = view.findViewById(R.id.rejected_view);
            blockView = view.findViewById(R.id.block_view);
            removeView = view.findViewById(R.id.remove_view);
            loadingView = view.findViewById(R.id.loading_view);
            pendingBadge = view.findViewById(R.id.pending_badge);
            approveButton = view.findViewById(R.id.approve_button);
            deleteButton = view.findViewById(R.id.delete_button);
            blockButton = view.findViewById(R.id.block_button);
            leaveButton = view.findViewById(R.id.leave_button);
            optionsLayer = view.findViewById(R.id.options_layer);
            actionView = view.findViewById(R.id.action_view);
        }
    }

    public MemberRequestsFragment(List<GroupRequest> requests, Context context) {
        this.requests = requests;
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountCode = preferences.getString("accountCCode", null);
        accountMobile = preferences.getString("accountMobile", null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return requests == null ? 0 : requests.size();
    }

    @Override
    public MemberRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate2(parent, R.layout.group_request_data, parent, false);
        context = parent.getContext();
        return new MemberRequestHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberRequestHolder holder, int position) {
        GroupRequest request = requests.get(position);

        // The primary font is created from assets and applied to the name and the initial.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), AppConfig.primaryFontPath);
        holder.nameView.setTypeface(typeface);
        holder.letterView.setTypeface(typeface);
        holder.nameView.setText(request.recipientName);
        holder.dateView.setText(request.date);
        // isEmpty covers null and "", so substring(0, 1) cannot fail; e.g. "Hikers" shows "H".
        if (!TextUtils.isEmpty(request.recipientName)) {
            holder.letterView.setText(request.recipientName.substring(0, 1));
        }

        // One state label per request status: approve (pending), approved or admin, rejected,
        // block, left.
        String state = request.status == null ? "" : request.status;
        // A null status becomes "", so no label or action shows; matching ignores case, so "Admin"
        // counts as approved and "APPROVE" as pending.
        boolean pending = state.equalsIgnoreCase("approve");
        boolean approved = state.equalsIgnoreCase("approved") || state.equalsIgnoreCase("admin");
        holder.pendingView.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.approvedView.setVisibility(approved ? View.VISIBLE : View.GONE);
        holder.rejectedView.setVisibility(state.equalsIgnoreCase("rejected") ? View.VISIBLE : View.GONE);
        holder.blockView.setVisibility(state.equalsIgnoreCase("block") ? View.VISIBLE : View.GONE);
        holder.removeView.setVisibility(state.equalsIgnoreCase("left") ? View.VISIBLE : View.GONE);
        holder.loadingView.setVisibility(View.GONE);
        // Approve and delete are offered only for a pending request; the block and leave buttons
        // follow the block and left statuses.
        holder.approveButton.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.deleteButton.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.blockButton.setVisibility(state.equalsIgnoreCase("block") ? View.VISIBLE : View.GONE);
        holder.leaveButton.setVisibility(state.equalsIgnoreCase("left") ? View.VISIBLE : View.GONE);
        // Badge, options and loading are hidden on every bind so a recycled holder does not keep
        // them from an earlier row.
        holder.pendingBadge.setVisibility(View.GONE);
        holder.optionsLayer.setVisibility(View.GONE);
        // The action view reacts to taps only for approved or admin requests.
        holder.actionView.setClickable(approved);

        // The group picture replaces the initial once it has loaded.
        if (TextUtils.isEmpty(request.photo)) {
            // Without a photo the status layer is shown and the request layer hidden.
            holder.statusLayer.setVisibility(View.VISIBLE);
            holder.requestLayer.setVisibility(View.GONE);
        } else {
            String url = "https://www.service.example/app/images/group_pictures/" + request.photo;
            // GroupRequestCallback gets the adapter and the holder so the load result can change
            // this row.
            Picasso.get().load(url).into(holder.pictureView, new GroupRequestCallback(this, holder));
        }

        // Kinds passed to GroupActionClickListener: 0 for the row tap, 2 for approve, 3 for the
        // rejected label; the action view uses a separate constructor without a kind.
        holder.requestView.setOnClickListener(new GroupActionClickListener(this, request, holder, 0));
        holder.requestView.setOnLongClickListener(new GroupLongClickListener(request, holder));
        holder.approveButton.setOnClickListener(new GroupActionClickListener(this, request, holder, 2));
        holder.deleteButton.setOnClickListener(new ActionClickListener(this, holder));
        holder.rejectedView.setOnClickListener(new GroupActionClickListener(this, request, holder, 3));
        holder.actionView.setOnClickListener(new GroupActionClickListener(this, holder, request));
        // Three different classes share the name ActionClickListener here, told apart by package:
        // the delete button's comes from this package, the badge's from app.wink.listeners and the
        // picture layers' from app.actions.
        holder.pendingBadge.setOnClickListener(new app.wink.listeners.ActionClickListener(this));
        holder.statusLayer.setOnClickListener(new app.actions.ActionClickListener(this, request));
        holder.requestLayer.setOnClickListener(new app.actions.ActionClickListener(this, request));
    }

    /**
     * Sends the request's new status; the row has already been changed by the caller.
     */
    public final void updateStatus(final String requestId, final String status) {
        // Method 1 is Volley's POST; the body is the form fields id and status from the final
        // parameters, and SharedCallbacks.groupNotifier handles both the reply and the error.
        ApiRequest request = new ApiRequest(1,
                "https://www.groupchat.example/app/group_member_update.php",
                SharedCallbacks.groupNotifier, SharedCallbacks.groupNotifier) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", requestId);
                params.put("status", status);
                return params;
            }
        };
        // Queued on the shared Volley queue; the method returns at once and the reply arrives
        // asynchronously.
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * The membership of the private group kept by the last open tap was confirmed: opens its
     * chat.
     */
    public void reload() {
        // groupName goes out as recipient and groupCode as recipientCode, and visit_type is fixed
        // to "group".
        Intent intent = new Intent(context, WinkMessagingActivity.class);
        intent.putExtra("id", groupId);
        intent.putExtra("recipientCode", groupCode);
        intent.putExtra("recipient", groupName);
        intent.putExtra("recipientName", recipientName);
        intent.putExtra("group_type", groupType);
        intent.putExtra("visit_type", "group");
        context.startActivity(intent);
    }
}
