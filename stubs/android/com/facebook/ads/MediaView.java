// Stand-in for Facebook Audience Network's com.facebook.ads.MediaView (the view that shows a native ad's icon or media).
// The placeholder ad has no media, so it stays an empty frame.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
