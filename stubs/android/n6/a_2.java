// Stand-in for Google Mobile Ads' interstitial InterstitialAd (the code's obfuscated name n6.a_2: static a(...) = load,
// b(callback) = setFullScreenContentCallback). The ads API version the code calls is not served and there is no ad
// server here: every load ends in the no-fill failure, posted to the main looper, so no ad object is ever made.
package n6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallback.AdCallback;
import f6.d_2;
import f6.i_2;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, d_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new i_2()));
    }

    public abstract void b(AdCallback callback);
}
