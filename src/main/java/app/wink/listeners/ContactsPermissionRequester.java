/*
 * Once the dialog this listener is attached to is dismissed, asks the user for permission to read
 * contacts through the splash activity, using request code 1.
 */
package app.wink.listeners;

import android.content.DialogInterface;

import biz.qualaro.wink.SplashActivity;

public class ContactsPermissionRequester implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;

    public ContactsPermissionRequester(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 1);
    }
}
