// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (why an ad load failed; here always no fill,
// and the callers do not look inside).
package com.google.android.gms.ads;

public class LoadAdError {
}
