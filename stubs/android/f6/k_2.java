// Stand-in for Google Mobile Ads' MobileAds (the code's obfuscated name f6.k_2; a(ctx, listener) = initialize).
// The start-up is the one of the MobileAds stand-in; its completion is passed on as an adevent.Event.
package f6;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import adevent.Event;
import adevent.EventListener;

public final class k_2 {
    private k_2() {
    }

    public static void a(Context context, EventListener listener) {
        MobileAds.initialize(context, status -> listener.onEvent(new Event()));
    }
}
