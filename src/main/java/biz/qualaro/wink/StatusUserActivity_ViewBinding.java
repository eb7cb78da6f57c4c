/*
 * Fills StatusUserActivity's view fields from source, one required lookup per field, each cast to
 * the class the field declares. The binding must happen once the layout is set and before the
 * activity uses any of these views. After that the instance holds no state, and the activity alone
 * decides which of the loader, empty, error and main parts are visible.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the @BindView fields of StatusUserActivity (activity_user_status); ButterKnife.bind finds
 * this class by its name.
 */
public class StatusUserActivity_ViewBinding implements Unbinder {
    /**
     * source is the root searched for every id; a missing id or a view of another class throws at
     * once, with the quoted field name in the message.
     */
    public StatusUserActivity_ViewBinding(StatusUserActivity target, View source) {
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.onlineStatus = Utils.findRequiredViewAsType(source, R.id.onlineStatus, "field 'onlineStatus'", LinearLayout.class);
        target.onlineIcon = Utils.findRequiredViewAsType(source, R.id.onlineIcon, "field 'onlineIcon'", ImageView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LottieAnimationView.class);
        // The country picker is bound like any other view; its selected code is read by the
        // activity, not here.
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'countryCode'", CountryCodePicker.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
        target.internetIssue = Utils.findRequiredViewAsType(source, R.id.internetIssue, "field 'internetIssue'", LinearLayout.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
        // male and female are separate image views, both cast to CircleImageView, so the layout
        // must declare both with that class.
        target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", CircleImageView.class);
        target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", CircleImageView.class);
        target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
        target.offlineIcon = Utils.findRequiredViewAsType(source, R.id.offlineIcon, "field 'offlineIcon'", ImageView.class);
        target.secureChat = Utils.findRequiredViewAsType(source, R.id.secure_chat, "field 'secureChat'", ImageView.class);
        target.following = Utils.findRequiredViewAsType(source, R.id.following, "field 'following'", TextView.class);
        target.followers = Utils.findRequiredViewAsType(source, R.id.followers, "field 'followers'", TextView.class);
        target.followingLabel = Utils.findRequiredViewAsType(source, R.id.followingLabel, "field 'followingLabel'", TextView.class);
        target.followersLabel = Utils.findRequiredViewAsType(source, R.id.followersLabel, "field 'followersLabel'", TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", Button.class);
        target.unfollow = Utils.findRequiredViewAsType(source, R.id.unfollow, "field 'unfollow'", Button.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        // Only the RecyclerView itself is bound; its adapter and layout manager have to be set by
        // the activity before rows can appear.
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", RecyclerView.class);
        // The field name retryButton differs from the id retry; the quoted text names the field,
        // so an error message points at retryButton.
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryButton'", ImageView.class);
        // The native ad container is required like the others, so the layout must include it even
        // when no ad is shown.
        target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'nativeAdLayout'", NativeAdLayout.class);
    }

    /**
     * unbind leaves every field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
