package content;

/** ContextCompat.checkSelfPermission (as permissioncheck.PermissionChecker) under the name the callers import. */
public class PermissionChecker extends permissioncheck.PermissionChecker {
    private PermissionChecker() {
    }
}
