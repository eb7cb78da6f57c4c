/*
 * Fills the ten @BindView fields of CheckUserActivity, looking each one up by id under the given
 * root view and checking its class. ButterKnife.bind creates it in that activity's onCreate.
 * unbind releases nothing.
 */
package biz.qualaro.wink.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

public class CheckUserActivity_ViewBinding implements Unbinder {

    /**
     * A missing id or a view of another class fails with an error naming the quoted field. The
     * lookups are independent of each other.
     */
    public CheckUserActivity_ViewBinding(CheckUserActivity target, View source) {

        target.phoneInput = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'phoneInput'", EditText.class);
        target.emailInput = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailInput'", EditText.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", Button.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
        target.game = Utils.findRequiredViewAsType(source, R.id.game, "field 'game'", LinearLayout.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", LinearLayout.class);
        target.gaming = Utils.findRequiredViewAsType(source, R.id.gaming, "field 'gaming'", LottieAnimationView.class);
        target.chatting = Utils.findRequiredViewAsType(source, R.id.chatting, "field 'chatting'", LottieAnimationView.class);
        target.codePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'codePicker'", CountryCodePicker.class);
    }

    @Override
    public void unbind() {
    }
}
