// Stand-in for the RateThisApp library's RateThisApp.Callback under the code's invented name dialogs.RatingDialog.RatingListener:
// the same callback as fb.f_2.a_2 (later, rate now, no thanks), so a listener of either name goes into fb.f_2.f.
package dialogs;

public final class RatingDialog {
    private RatingDialog() {
    }

    public interface RatingListener extends fb.f_2.a_2 {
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
