// Stand-in for Facebook Audience Network's com.facebook.ads.AdOptionsView (the small "ad choices" marker of a native ad).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        TextView label = new TextView(context);
        label.setText("AdChoices");
        label.setTextSize(10);
        addView(label);
    }
}
