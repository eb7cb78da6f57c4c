/*
 * Assigns twelve view fields of MakePaymentActivity from the inflated tree, with one
 * findRequiredViewAsType call each and the field's name in the failure message, so a missing or
 * wrongly typed view is reported when binding runs. The ids and field names here must stay in step
 * with the layout and with the activity's fields.
 */
package biz.qualaro.wink.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MakePaymentActivity_ViewBinding implements Unbinder {
    /**
     * Each cast repeats the class passed to the lookup; a view of another type is rejected by the
     * lookup itself, before the cast.
     */
    public MakePaymentActivity_ViewBinding(MakePaymentActivity makePaymentActivity, View view) {
        makePaymentActivity.currency = (TextView) Utils.findRequiredViewAsType(view, R.id.currency, "field 'currency'", TextView.class);
        makePaymentActivity.amount = (EditText) Utils.findRequiredViewAsType(view, R.id.amount, "field 'amount'", EditText.class);
        makePaymentActivity.paymentGroup = (RadioGroup) Utils.findRequiredViewAsType(view, R.id.payment_group, "field 'paymentGroup'", RadioGroup.class);
        makePaymentActivity.btnPaypal = (Button) Utils.findRequiredViewAsType(view, R.id.btn_paypal, "field 'btnPaypal'", Button.class);
        makePaymentActivity.loader = (LottieAnimationView) Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", LottieAnimationView.class);
        makePaymentActivity.main = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.main, "field 'main'", RelativeLayout.class);
        // progress is a LinearLayout held apart from the loader animation bound just above.
        makePaymentActivity.progress = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", LinearLayout.class);
        makePaymentActivity.title = (TextView) Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        makePaymentActivity.contact = (TextView) Utils.findRequiredViewAsType(view, R.id.contact, "field 'contact'", TextView.class);
        makePaymentActivity.profilePhoto = (CircleImageView) Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profilePhoto'", CircleImageView.class);
        // mAdView and loader are library views, an ad banner and a Lottie animation, found the
        // same way as the plain widgets.
        makePaymentActivity.mAdView = (AdView) Utils.findRequiredViewAsType(view, R.id.adView, "field 'mAdView'", AdView.class);
        makePaymentActivity.back = (ImageView) Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
