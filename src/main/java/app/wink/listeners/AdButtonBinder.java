package app.wink.listeners;

import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

/**
 * Static helper for populating the CTA button and the sponsored-translation
 * label on an inflated native ad view, then collecting clickable views for
 * Facebook's registerViewForInteraction call.
 */
public final class AdButtonBinder {

    /**
     * Binds the CTA button and the sponsored label.
     *
     * @param ctaButton            The inflated CTA button view
     * @param status               View.VISIBLE or View.INVISIBLE for the CTA button
     * @param nativeAd             The loaded NativeAd
     * @param sponsoredTranslation The translated "Sponsored" label view
     * @param model                The ad title view
     * @return An ArrayList containing the title view, ready for registerViewForInteraction
     */
    public static ArrayList bindAdControls(MaterialButton ctaButton, int status,
                                           NativeAd nativeAd, TextView sponsoredTranslation,
                                           TextView model) {
        // The caller passes VISIBLE or INVISIBLE based on hasCallToAction; INVISIBLE keeps the
        // button's layout space, so the ad view does not shift.
        ctaButton.setVisibility(status);
        ctaButton.setText(nativeAd.getAdCallToAction());

        // Set the translatable "Sponsored" label from the SDK
        sponsoredTranslation.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views for the ad
        ArrayList<View> clickableViews = new ArrayList<>();
        // The list starts with only the title. Both callers then append the CTA button and the
        // icon, so it must stay a mutable list.
        clickableViews.add(model);

        return clickableViews;
    }
}
