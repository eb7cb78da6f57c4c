// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (an ad request with default targeting).
package com.google.android.gms.ads;

public class AdRequest {
    /** The no-fill error code: the request was fine but no ad was served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
