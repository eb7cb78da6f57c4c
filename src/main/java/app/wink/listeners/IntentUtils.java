package app.wink.listeners;

import android.content.Intent;
import android.view.View;

/**
 * Puts an extra on one intent, then starts another from the view's context.
 */
public final class IntentUtils {

    /**
     * The extra reaches the started activity only when intent and startIntent are the same object.
     */
    public static void putExtraAndStart(Intent intent, String key, String value, View view, Intent startIntent) {
        intent.putExtra(key, value);
        view.getContext().startActivity(startIntent);
    }
}
