/*
 * Callback that, once events are sent, logs a fixed app-index message under the app-events logging
 * behavior.
 */
package app.events;

import checks.ArgumentChecks;

import com.facebook.internal.r_2;

import sdk.SdkRequest;
import sdk.SdkResponse;

public final class AppIndexLogger implements SdkRequest.Callback {
    public static final AppIndexLogger INSTANCE = new AppIndexLogger();

    @Override
    public final void onEventsSent(SdkResponse response) {
        ArgumentChecks.checkNotNull(response, "it");
        r_2.f.b(com.facebook.c_2.APP_EVENTS, LoveRequest.getTag(), "App index sent to FB!");
    }
}
