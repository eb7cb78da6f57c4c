// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (SDK start-up). The ads API version the code
// calls is not served and there is no ad server here: start-up only reports completion to the listener (the code names
// OnInitializationCompleteListener by its obfuscated name j6.c_2).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j6.b_2;
import j6.c_2;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
