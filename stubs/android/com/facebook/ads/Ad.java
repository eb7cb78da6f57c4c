// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (the ad handle passed to listeners); no ad server here.
package com.facebook.ads;

public interface Ad {
}
