/*
 * Decides whether to start an indexing session when a flush is triggered. Both the settings flag g
 * and the user-settings setup flag must be true. Any failure while loading user settings is
 * reported to the crash guard and treated as disabled.
 */
package app.events;

import com.facebook.internal.l_2;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import safety.CrashGuard;

import sdk.SdkState;
import sdk.UserSettings;

public final class FlushTask implements FlushTrigger.Listener {
    public final String applicationId;
    public final l_2 settings;

    public FlushTask(l_2 appSettings, String applicationId) {
        this.settings = appSettings;
        this.applicationId = applicationId;
    }

    @Override
    public final void flush() {
        boolean enabled;
        boolean settingsEnabled = false;
        if (this.settings != null) {
            l_2 current = this.settings;
            // With no settings object, settingsEnabled stays false and the flush does nothing.
            if (current.g) {
                settingsEnabled = true;
            }
        }
        // Not used further; reading them loads the SDK classes.
        HashSet<com.facebook.c_2> hashSet = SdkState.loggingBehaviors;
        AtomicBoolean atomicBoolean = UserSettings.initialized;
        // A blocked class is skipped outright and counts as disabled.
        if (CrashGuard.isBlocked(UserSettings.class)) {
            enabled = false;
        } else {
            try {
                // Settings must be loaded before setupEnabled is read.
                UserSettings.loader.load();
                enabled = UserSettings.setupEnabled.getValue();
            } catch (Throwable th) {
                CrashGuard.handle(th, UserSettings.class);
                enabled = false;
            }
        }
        // Starting the session needs both flags true; either false returns early.
        if (!settingsEnabled || !enabled) {
            return;
        }
        IndexingSession.start(this.applicationId);
    }
}
