/*
 * Binds each view of the verification layout to its VerificationActivity field. The constructor
 * looks every id up under the given root view and assigns the result straight into the activity's
 * public fields. ButterKnife.bind finds this class by the activity's class name plus
 * "_ViewBinding" and calls its (activity, View) constructor.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public class VerificationActivity_ViewBinding implements Unbinder{
    /**
     * Each lookup is required and typed. A missing id, or a view of another class, throws with the
     * quoted field text in the message, so the layout and these ids must change together.
     */
    public VerificationActivity_ViewBinding(VerificationActivity verificationActivity,View view) {
        verificationActivity.main = Utils.findRequiredViewAsType(view, R.id.main, "field 'main'", LinearLayout.class);
        verificationActivity.codeOne = Utils.findRequiredViewAsType(view, R.id.code1, "field 'codeOne'", EditText.class);
        verificationActivity.codeTwo = Utils.findRequiredViewAsType(view, R.id.code2, "field 'codeTwo'", EditText.class);
        verificationActivity.codeThree = Utils.findRequiredViewAsType(view, R.id.code3, "field 'codeThree'", EditText.class);
        verificationActivity.codeFour = Utils.findRequiredViewAsType(view, R.id.code4, "field 'codeFour'", EditText.class);
        verificationActivity.clearText = Utils.findRequiredViewAsType(view, R.id.clear_text, "field 'clearText'", TextView.class);
        verificationActivity.appTitle = Utils.findRequiredViewAsType(view, R.id.app_title, "field 'appTitle'", TextView.class);
        verificationActivity.check = Utils.findRequiredViewAsType(view, R.id.check, "field 'check'", Button.class);
        verificationActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        verificationActivity.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
        verificationActivity.errorText = Utils.findRequiredViewAsType(view, R.id.error_text, "field 'errorText'", TextView.class);
        verificationActivity.resendCode = Utils.findRequiredViewAsType(view, R.id.resend_code, "field 'resendCode'", TextView.class);
        verificationActivity.timer = Utils.findRequiredViewAsType(view, R.id.timer, "field 'timer'", TextView.class);

        // The loader containers, and the Lottie views inside them that onCreate starts playing.
        verificationActivity.game = Utils.findRequiredViewAsType(view, R.id.game, "field 'game'", LinearLayout.class);
        verificationActivity.chat = Utils.findRequiredViewAsType(view, R.id.chat, "field 'chat'", LinearLayout.class);
        verificationActivity.gaming = Utils.findRequiredViewAsType(view, R.id.gaming, "field 'gaming'", LottieAnimationView.class);
        verificationActivity.chatting = Utils.findRequiredViewAsType(view, R.id.chatting, "field 'chatting'", LottieAnimationView.class);
    }

    /**
     * Does nothing, so the activity keeps its view references after unbind is called.
     */
    @Override
    public void unbind() {}
}
