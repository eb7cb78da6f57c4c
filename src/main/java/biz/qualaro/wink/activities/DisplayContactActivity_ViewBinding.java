/*
 * Assigns the six @BindView fields of DisplayContactActivity from the given root view. Each view
 * is looked up by id and cast to its declared type, and DisplayContactActivity finds its other
 * views itself with findViewById in onCreate. The parameter named sendMessageActivity is the
 * DisplayContactActivity being bound, and unbind does nothing.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

public class DisplayContactActivity_ViewBinding implements Unbinder {

    public DisplayContactActivity_ViewBinding(DisplayContactActivity sendMessageActivity, View view) {
        sendMessageActivity.codePicker = Utils.findRequiredViewAsType(view, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
        sendMessageActivity.shareWrapper = Utils.findRequiredViewAsType(view, R.id.share_wrapper, "field 'shareWrapper'", LinearLayout.class);
        sendMessageActivity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
        sendMessageActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        sendMessageActivity.contact = Utils.findRequiredViewAsType(view, R.id.contact, "field 'contact'", TextView.class);
        sendMessageActivity.profilePhoto = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
    }

    @Override
    public void unbind() {

    }
}
