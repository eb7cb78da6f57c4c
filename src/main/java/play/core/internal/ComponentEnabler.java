package play.core.internal;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {

  /**
   * Enables the component only when its current state does not already leave it enabled.
   */
  public static void ensureComponentEnabled(PackageManager manager, ComponentName name, int flags) {
    switch (manager.getComponentEnabledSetting(name)) {
      case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
        return;

      // An explicit disable is overridden: this branch falls through to the enabling code.
      case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
        break;

      // In the default state, the manifest decides whether the component is enabled.
      default:
        // Get the app's manifest and find the component
        String packageName = name.getPackageName();
        String className = name.getClassName();
        try {
          // Only services are requested, so activities and providers are usually null and skipped
          // by the check below.
          PackageInfo pkgInfo = manager.getPackageInfo(packageName,
              PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS);
          // Search through each component type of the manifest...
          ComponentInfo[][] componentInfoLists = {
              pkgInfo.activities, pkgInfo.services, pkgInfo.providers
          };
          search:
          for (ComponentInfo[] componentInfoList : componentInfoLists) {
            if (componentInfoList != null) {
              for (ComponentInfo componentInfo : componentInfoList) {
                // ...until the component is found
                if (componentInfo.name.equals(className)) {
                  // Already enabled by the manifest, nothing to change
                  if (componentInfo.isEnabled()) {
                    return;
                  }
                  // The component is declared but disabled, so stop searching and enable it.
                  break search;
                }
              }
            }
          }
        } catch (PackageManager.NameNotFoundException e) {
          // If we can't find it, enable it anyway
        }
    }
    int status = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    int flags2 = PackageManager.DONT_KILL_APP;
    // DONT_KILL_APP keeps the app's process running while the setting changes.
    manager.setComponentEnabledSetting(name, status, flags2);
  }
}
