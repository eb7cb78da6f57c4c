// Stand-in for Google Mobile Ads' MobileAds (the code's obfuscated name f6.k_2; a(ctx, listener) = initialize).
// The ads API version the code calls is not served and there is no ad server here: start-up only reports completion.
package f6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adevent.Event;
import adevent.EventListener;

public final class k_2 {
    private k_2() {
    }

    public static void a(Context context, EventListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(new Event()));
    }
}
