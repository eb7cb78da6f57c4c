package app.wink.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsView;

/**
 * Puts the ad options view into the layout and looks up a view by id.
 */
public final class AdViewUtils {

    /**
     * After removeAllViews the container is empty, so index must be 0 or -1. The lookup searches
     * base, not container.
     */
    public static View addAdView(LinearLayout container, AdOptionsView adView, int index, View base, int adChoicesId) {
        container.removeAllViews();
        container.addView(adView, index);
        return base.findViewById(adChoicesId);
    }
}
