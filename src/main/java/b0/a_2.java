package b0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** ActivityCompat: d = requestPermissions. */
public final class a_2 {
    private a_2() {
    }

    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
