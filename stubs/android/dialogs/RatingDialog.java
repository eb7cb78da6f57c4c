// Stand-in for the rate prompt's callback fb.f_2.a_2 (later, rate now, no thanks) under the code's other name for it.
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
