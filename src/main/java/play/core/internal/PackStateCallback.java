/*
 * Binder callback interface through which status, transfer progress, session updates and lists of
 * states arrive as Bundles.
 */
package play.core.internal;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface PackStateCallback extends IInterface {

  void onStatusChanged(Bundle state);

  void onTransferProgress(Bundle statuses, Bundle bundle);

  void onSessionUpdate(Bundle sessions, Bundle progress);

  void onPackStatesReceived(List<Bundle> bundles);
}
