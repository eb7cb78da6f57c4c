/*
 * Shows a list of groups in a RecyclerView, one row per GroupInfo, with a first-letter badge, the
 * name, the date and an optional photo loaded by Picasso. Each bind hides the options strip and
 * wires four listeners: the settings icon opens group details through ActionClickListener, the
 * delete icon and the main layer get listeners built elsewhere, and a long press reveals the
 * options strip. Because the strip is hidden again on every bind, a reused row does not keep an
 * earlier revealed state.
 */
package app.groupmembers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.message.MessageClickListener;
import app.message.ViewInflater;
import app.wink.AppConfig;
import biz.qualaro.wink.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import model.GroupInfo;

import com.squareup.picasso.Picasso;

public class GroupListAdapter extends RecyclerView.Adapter {

    public ArrayList<GroupInfo> groups;
    public Context context;

    @Override
    public long getItemId(int position) {
        // Stable ids come from parsing each group's id string as a long, so an id that is not a
        // plain number throws NumberFormatException.
        return Long.parseLong(this.groups.get(position).id);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        GroupInfo grp = this.groups.get(position);

        groupViewHolder.otherOptions.setVisibility(View.GONE);
        // Takes the first character of the name for the badge; an empty name throws
        // StringIndexOutOfBoundsException here.
        String firstLetter = grp.name.substring(0, 1);
        groupViewHolder.messageIdView.setText(firstLetter);
        groupViewHolder.senderView.setText(grp.name);

        // With no photo name, null or empty, only the letter badge shows; otherwise the badge
        // stays visible while Picasso loads, and GroupImageCallback later picks which of badge and
        // photo remains.
        if (TextUtils.isEmpty(grp.photo)) {
            groupViewHolder.messageIdView.setVisibility(View.VISIBLE);
            groupViewHolder.profileImage.setVisibility(View.GONE);
        } else {
            groupViewHolder.profileImage.invalidate();
            // The stored photo value is a file name appended to the group pictures folder URL.
            String imageUrl = "https://www.service.example/app/images/group_pictures/" + grp.photo;
            groupViewHolder.messageIdView.setVisibility(View.VISIBLE);

            Picasso.get().load(imageUrl).into(groupViewHolder.profileImage, new GroupImageCallback(this, groupViewHolder));
            groupViewHolder.profileImage.invalidate();
        }
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), AppConfig.primaryFontPath);
        groupViewHolder.messageIdView.setTypeface(typeface);
        groupViewHolder.senderView.setTypeface(typeface);
        groupViewHolder.timeView.setTypeface(typeface);
        groupViewHolder.timeView.setText(grp.date);

        groupViewHolder.settingButton.setOnClickListener(new ActionClickListener(this, grp));

        groupViewHolder.deleteButton.setOnClickListener(new MessageClickListener(this, groupViewHolder, grp));

        groupViewHolder.mainLayer.setOnClickListener(new app.actions.ActionClickListener(this, grp));
        groupViewHolder.mainLayer.setOnLongClickListener(new OptionsLongClickListener(groupViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Also replaces the context given to the constructor with the parent's context, which the
        // click handlers later use to start activities.
        View view = ViewInflater.inflate2(viewGroup, R.layout.group_data, viewGroup, false);
        context = viewGroup.getContext();
        return new GroupViewHolder(view);
    }

    public GroupListAdapter(ArrayList<GroupInfo> arrayList, Context context) {
        this.groups = arrayList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (this.groups == null) {
            return 0;
        }
        return this.groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    /**
     * Holds the row views found once in the group_data layout, so binding does not search the
     * layout again.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView messageIdView;
        public TextView senderView;
        public TextView timeView;
        public LinearLayout mainLayer;
        public ImageView settingButton;
        public ImageView deleteButton;
        public LinearLayout otherOptions;
        public CircleImageView profileImage;

        public GroupViewHolder(View view) {
            super(view);

            messageIdView = (TextView) view.findViewById(R.id.message_id);
            senderView = (TextView) view.findViewById(R.id.sender);
            timeView = (TextView) view.findViewById(R.id.time);

            mainLayer = (LinearLayout) view.findViewById(R.id.main_layer);
            settingButton = (ImageView) view.findViewById(R.id.setting);
            deleteButton = (ImageView) view.findViewById(R.id.delete);

            otherOptions = (LinearLayout) view.findViewById(R.id.other_options);
            profileImage = (CircleImageView) view.findViewById(R.id.profile_image);
        }
    }
}
