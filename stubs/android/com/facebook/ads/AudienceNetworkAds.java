// Stand-in for Facebook Audience Network's com.facebook.ads.AudienceNetworkAds (SDK start-up). There is no ad server
// here and the placeholder ads need no set-up, so initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
