// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (the ad handle passed to listeners); no ad server here.
package com.facebook.ads;

public interface Ad {
    /** What buildLoadAdConfig() of an ad returns: withAdListener(listener) keeps the listener, build() is the config. */
    final class LoadConfig<L extends AdListener> {
        L listener;

        public LoadConfig<L> withAdListener(L adListener) {
            this.listener = adListener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }
    }
}
