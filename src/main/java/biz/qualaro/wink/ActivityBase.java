package biz.qualaro.wink;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Application class that initializes the Audience Network SDK
 **/
public class ActivityBase extends Application {
    /**
     * Runs once per process before any activity is created, so the Audience Network SDK is
     * initialized before any screen requests an ad.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        com.squareup.picasso.PicassoBackend.useBackend(this);
        // initialize the audience network ads
        // fb audience network sdk
        AudienceNetworkAds.initialize(this);
    }
}
