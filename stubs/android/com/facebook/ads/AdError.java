// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (why an ad failed). The placeholder ads never fail,
// so nothing creates one; it exists for the listener signatures.
package com.facebook.ads;

public class AdError {
}
