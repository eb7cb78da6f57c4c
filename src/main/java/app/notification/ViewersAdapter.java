/*
 * Lists who viewed a status. Each viewers_data row gets the viewer's profile picture loaded by
 * Glide, the name, a formatted view time, and a send button whose listener carries the ViewerItem.
 * onCreateViewHolder stores the parent's context, which onBindViewHolder needs for Glide, so a
 * holder must be created before any bind. Row views are reached through instance fields that
 * bindViews repoints at each holder.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.message.ViewInflater;
import app.status.ViewerItem;
import app.wink.listeners.ActionClickListener;
import app.wink.AppConfig;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ViewersAdapter extends RecyclerView.Adapter<ViewersAdapter.ViewerHolder> {
    /**
     * Must be non-null; getItemCount calls size on it directly.
     */
    public List<ViewerItem> viewers;
    /**
     * Each ViewerHolder overwrites these fields, and onBindViewHolder points them at its holder
     * argument's views before writing through them.
     */
    public CircleImageView profileImage;
    public TextView nameText, timeText;
    public ImageView sendButton;
    public Context context;

    public ViewersAdapter(List<ViewerItem> viewers){
        this.viewers = viewers;
    }

    @Override
    public ViewerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate2(parent, R.layout.viewers_data, parent, false);
        SharedPreferences preferences = parent.getContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        preferences.getString("accountMobile", null);
        preferences.getString("accountCCode", null);
        context = parent.getContext();

        return new ViewerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewerHolder holder, int position) {
        ViewerItem viewer = viewers.get(position);
        // Runs before any write, so the four view fields refer to this holder's views rather than
        // those of the last created holder.
        bindViews(holder.itemView);

        // The URL is wrapped by AppConfig.url and cached on disk in all forms. A failed load shows
        // no_image.
        String url = "https://api.example/app/images/profile_pictures/" + viewer.profilePicture;

        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(AppConfig.url(url)).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.no_image)).into(profileImage);
        profileImage.invalidate();

        sendButton.setOnClickListener(new ActionClickListener(viewer));

        nameText.setText(viewer.name);

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The doubled quote prints a literal apostrophe before the year. If parsing fails,
        // messageDate stays null and timeText is left untouched.
        SimpleDateFormat f2 = new SimpleDateFormat("EEE, d MMM, ''yyyy HH:mm:ss");
        Date messageDate = null;

        try {
            messageDate = f.parse(viewer.time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(messageDate != null){
            String dateDisplay = f2.format(messageDate);

            this.timeText.setText(dateDisplay);
        }

    }

    @Override
    public int getItemCount() {
        return viewers.size();
    }

    /**
     * Declared as an inner, non-static class so it can call the adapter's bindViews.
     */
    public class ViewerHolder extends RecyclerView.ViewHolder{

        public ViewerHolder (View itemView){
            super(itemView);

            bindViews(itemView);
        }
    }

    private void bindViews(View itemView) {
        nameText = (TextView) itemView.findViewById(R.id.name);
        timeText = (TextView) itemView.findViewById(R.id.time);
        profileImage = (CircleImageView) itemView.findViewById(R.id.commenter_image);
        RelativeLayout mainWrapper = (RelativeLayout) itemView.findViewById(R.id.main);
        sendButton = (ImageView) itemView.findViewById(R.id.send_message);
    }
}
