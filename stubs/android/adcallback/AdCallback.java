// Stand-in for Google Mobile Ads' FullScreenContentCallback (the code's invented name adcallback.AdCallback). The
// stand-in never serves a full-screen ad, so nothing calls these; empty defaults to override.
package adcallback;

public abstract class AdCallback {
    public void onReset() {
    }

    public void onResult(AdResult result) {
    }

    public void clearReference() {
    }
}
