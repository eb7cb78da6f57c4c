package compat;

/** ActivityCompat.requestPermissions (as permissionrequest.PermissionRequester) under the name the callers import. */
public class PermissionRequester extends permissionrequest.PermissionRequester {
    private PermissionRequester() {
    }
}
