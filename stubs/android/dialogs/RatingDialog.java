// Stand-in for the RateThisApp library's RateThisApp.Callback under the code's invented name
// dialogs.RatingDialog.RatingListener. Its implementers are set as fb.f_2's callback, so it is that callback
// (fb.f_2.a_2) under readable names: a() = onCancel ("later"), b() = onYes ("rate now"), c() = onNo ("no, thanks").
package dialogs;

import fb.f_2;

public final class RatingDialog {
    private RatingDialog() {
    }

    public interface RatingListener extends f_2.a_2 {
        void onCancel();

        void onYes();

        void onNo();

        @Override
        default void a() {
            onCancel();
        }

        @Override
        default void b() {
            onYes();
        }

        @Override
        default void c() {
            onNo();
        }
    }
}
