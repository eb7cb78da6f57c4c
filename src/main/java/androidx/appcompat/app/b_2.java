package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** AlertDialog as the app names it; made by b_2.a_2 (AlertDialog.Builder). */
public class b_2 extends AlertDialog {
    protected b_2(Context context) {
        super(context, 0);
    }

    /** AlertDialog.Builder: a = its settings, b = setMessage, c/d = set negative/positive button, a() = create(). */
    public static class a_2 {
        public final Params a = new Params();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 b(int messageId) {
            a.message = context.getText(messageId);
            return this;
        }

        public a_2 c(int textId, DialogInterface.OnClickListener listener) {
            a.negativeText = context.getText(textId);
            a.negativeListener = listener;
            return this;
        }

        public a_2 d(int textId, DialogInterface.OnClickListener listener) {
            a.positiveText = context.getText(textId);
            a.positiveListener = listener;
            return this;
        }

        /** The dialog with the settings made so far, through AlertDialog's own setters. */
        public b_2 a() {
            b_2 dialog = new b_2(context);
            dialog.setView(a.t);
            dialog.setMessage(a.message);
            if (a.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            dialog.setCancelable(a.m);
            return dialog;
        }

        /** The builder's settings: t = the content view, m = cancelable. */
        public static class Params {
            public View t;
            public boolean m = true;
            CharSequence message;
            CharSequence positiveText;
            CharSequence negativeText;
            DialogInterface.OnClickListener positiveListener;
            DialogInterface.OnClickListener negativeListener;
        }
    }
}
