// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (a banner ad view usable in XML). The ads API version
// the code calls is not served and there is no ad server here: every load ends in the no-fill failure, posted to the
// main looper, and the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // the listener is read when the failure is delivered, so one set right after loadAd still hears it
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
