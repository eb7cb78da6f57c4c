package biz.qualaro.wink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import v2.a_2;

public class VerificationActivity_ViewBinding implements Unbinder{
    /**
     * view is the root given to ButterKnife.bind, the window's decor view, so every id must exist
     * in activity_verification.
     */
    public VerificationActivity_ViewBinding(VerificationActivity verificationActivity,View view) {
        verificationActivity.main = a_2.a(view, R.id.main, "field 'main'", LinearLayout.class);
        verificationActivity.codeOne = a_2.a(view, R.id.code1, "field 'codeOne'", EditText.class);
        verificationActivity.codeTwo = a_2.a(view, R.id.code2, "field 'codeTwo'", EditText.class);
        verificationActivity.codeThree = a_2.a(view, R.id.code3, "field 'codeThree'", EditText.class);
        verificationActivity.codeFour = a_2.a(view, R.id.code4, "field 'codeFour'", EditText.class);
        verificationActivity.clearText = a_2.a(view, R.id.clear_text, "field 'clearText'", TextView.class);
        verificationActivity.appTitle = a_2.a(view, R.id.app_title, "field 'appTitle'", TextView.class);
        verificationActivity.check = a_2.a(view, R.id.check, "field 'check'", Button.class);
        verificationActivity.title = a_2.a(view, R.id.title, "field 'title'", TextView.class);
        verificationActivity.description = a_2.a(view, R.id.description, "field 'description'", TextView.class);
        verificationActivity.errorText = a_2.a(view, R.id.error_text, "field 'errorText'", TextView.class);
        verificationActivity.resendCode = a_2.a(view, R.id.resend_code, "field 'resendCode'", TextView.class);
        verificationActivity.timer = a_2.a(view, R.id.timer, "field 'timer'", TextView.class);

        verificationActivity.game = a_2.a(view, R.id.game, "field 'game'", LinearLayout.class);
        verificationActivity.chat = a_2.a(view, R.id.chat, "field 'chat'", LinearLayout.class);
        verificationActivity.gaming = a_2.a(view, R.id.gaming, "field 'gaming'", LottieAnimationView.class);
        verificationActivity.chatting = a_2.a(view, R.id.chatting, "field 'chatting'", LottieAnimationView.class);
    }

    /**
     * Nothing is reset here, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {}
}
