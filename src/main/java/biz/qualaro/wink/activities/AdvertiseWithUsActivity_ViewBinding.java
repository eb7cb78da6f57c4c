/*
 * Fills every @BindView field of AdvertiseWithUsActivity by finding the view with the matching id
 * under the given root view and checking its class. ButterKnife.bind creates it in the activity's
 * onCreate, passing the window's decor view as the root. emailToLabel and sendButton are not
 * handled here, because the activity looks them up itself. unbind does nothing, so the fields keep
 * their views after unbinding.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdvertiseWithUsActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup fails with an error when the id is absent from source or the view is not of the
     * given class. The quoted text names the field in that message. The lookups are independent,
     * so their order does not matter.
     */
    public AdvertiseWithUsActivity_ViewBinding(AdvertiseWithUsActivity target, View source) {

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.profilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        target.advertOne = Utils.findRequiredViewAsType(source, R.id.advert_one, "field 'advertOne'", CardView.class);
        target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", CircleImageView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
        target.smallLogo = Utils.findRequiredViewAsType(source, R.id.small_logo, "field 'smallLogo'", CircleImageView.class);
        target.advertImage = Utils.findRequiredViewAsType(source, R.id.advert_image, "field 'advertImage'", ImageView.class);
        target.addMessage = Utils.findRequiredViewAsType(source, R.id.add_message, "field 'addMessage'", EditText.class);
        target.addUrl = Utils.findRequiredViewAsType(source, R.id.add_url, "field 'addUrl'", TextView.class);
        target.enterUrl = Utils.findRequiredViewAsType(source, R.id.enter_url, "field 'enterUrl'", EditText.class);
        target.backgroundColor = Utils.findRequiredViewAsType(source, R.id.background_color, "field 'backgroundColor'", EditText.class);
        target.topColor = Utils.findRequiredViewAsType(source, R.id.top_color, "field 'topColor'", EditText.class);
        target.btPreview = Utils.findRequiredViewAsType(source, R.id.bt_preview, "field 'btPreview'", Button.class);
        target.backgroundArea = Utils.findRequiredViewAsType(source, R.id.add_more, "field 'backgroundArea'", RelativeLayout.class);
        target.addTip = Utils.findRequiredViewAsType(source, R.id.add_tip, "field 'addTip'", EditText.class);
        target.advertGroup = Utils.findRequiredViewAsType(source, R.id.advert_group, "field 'advertGroup'", RadioGroup.class);
    }

    /**
     * Nothing is released here, so the activity's view fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
