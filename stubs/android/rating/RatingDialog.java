// Stand-in for the RateThisApp library's RateThisApp.Callback under the code's invented name rating.RatingDialog.RatingListener
// (the callback fb.RatingDialog calls: later, rate now, no thanks).
package rating;

public final class RatingDialog {
    private RatingDialog() {
    }

    public interface RatingListener {
        void showLaterToast();

        void showThanksToast();

        void showOuchToast();
    }
}
