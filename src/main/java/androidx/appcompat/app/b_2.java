package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

/** AlertDialog as the app names it; made by b_2.a_2 (AlertDialog.Builder). */
public class b_2 extends AlertDialog {
    protected b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder: a = its AlertParams, b = setMessage, c = setNegativeButton, d = setPositiveButton, a() = create(). */
    public static class a_2 {
        public final Params a;
        private final int theme;

        public a_2(Context context) {
            this.theme = resolveDialogTheme(context, 0);
            this.a = new Params(new ContextThemeWrapper(context, theme));
        }

        public a_2 b(int messageId) {
            a.mMessage = a.mContext.getText(messageId);
            return this;
        }

        public a_2 c(int textId, DialogInterface.OnClickListener listener) {
            a.mNegativeButtonText = a.mContext.getText(textId);
            a.mNegativeButtonListener = listener;
            return this;
        }

        public a_2 d(int textId, DialogInterface.OnClickListener listener) {
            a.mPositiveButtonText = a.mContext.getText(textId);
            a.mPositiveButtonListener = listener;
            return this;
        }

        /** Same steps as AlertDialog.Builder.create(). */
        public b_2 a() {
            a.mView = a.t;
            a.mCancelable = a.m;
            b_2 dialog = new b_2(a.mContext, theme);
            a.apply(dialog.mAlert);
            dialog.setCancelable(a.mCancelable);
            if (a.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(a.mOnCancelListener);
            dialog.setOnDismissListener(a.mOnDismissListener);
            if (a.mOnKeyListener != null) {
                dialog.setOnKeyListener(a.mOnKeyListener);
            }
            return dialog;
        }

        /** AlertController.AlertParams with t = mView, m = mCancelable. */
        public static class Params extends AlertController.AlertParams {
            public View t;
            public boolean m = true;

            Params(Context context) {
                super(context);
            }
        }
    }
}
