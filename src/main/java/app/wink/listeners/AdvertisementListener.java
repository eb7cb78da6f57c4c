/*
 * Reacts to two outcomes on WinkAdvertisementActivity. Method a drops the activity's adManager and
 * then routes onward according to launchType. Method b stores the received object as adManager and
 * registers an OwnerResetListener that wraps this listener. Each route checks and sets an activity
 * flag (adShown or adClosed) before starting the next screen, so a repeated call does not start
 * that screen again while the flag stays set.
 */
package app.wink.listeners;

import android.content.Intent;

import biz.qualaro.wink.Ad_Interstitial;
import biz.qualaro.wink.VerificationActivity;
import biz.qualaro.wink.WinkAdvertisementActivity;

public class AdvertisementListener extends n6.b_2 {
    public final WinkAdvertisementActivity activity;

    public AdvertisementListener(WinkAdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f6.i_2 adError) {
        // Cleared first, so the activity holds no manager even when launchType is null and nothing
        // else happens.
        this.activity.adManager = null;
        Intent intent;
        if (this.activity.launchType != null) {
            // Registration, Unverified and Revisit, compared without regard to case, lead to
            // VerificationActivity, which receives launchType as the "type" extra.
            if (this.activity.launchType.equalsIgnoreCase("Registration") || this.activity.launchType.equalsIgnoreCase("Unverified") || this.activity.launchType.equalsIgnoreCase("Revisit")) {
                if (!this.activity.adShown) {
                    this.activity.adShown = true;
                    intent = new Intent(this.activity, VerificationActivity.class);
                    intent.putExtra("type", this.activity.launchType);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            } else if (this.activity.launchType.equalsIgnoreCase("Verified") || this.activity.launchType.equalsIgnoreCase("backToStatus") || this.activity.launchType.equalsIgnoreCase("notification") || this.activity.launchType.equalsIgnoreCase("status")) {
                // A second call on this branch returns here; for example, two calls with "status"
                // start Ad_Interstitial only once.
                if (this.activity.adClosed) {
                    return;
                }

                this.activity.adClosed = true;
                intent = new Intent(this.activity, Ad_Interstitial.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", this.activity.launchType);
                this.activity.startActivity(intent);

                this.activity.finish();
            } else {
                // Any other non-null launchType closes the activity without starting another
                // screen.
                this.activity.finish();
            }

        }
    }

    @Override
    public void b(Object obj) {
        // The cast throws ClassCastException for any other type; the stored reference then
        // registers an OwnerResetListener built around this listener.
        this.activity.adManager = (n6.a_2) obj;
        this.activity.adManager.b(new OwnerResetListener(this));
    }
}
