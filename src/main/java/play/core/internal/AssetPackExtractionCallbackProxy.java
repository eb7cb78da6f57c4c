/*
 * Client-side binder proxy for a remote status callback: onStatusChanged writes the Bundle into a
 * parcel from obtainParcel and sends it as transaction 3 through BinderProxyBase.
 */
package play.core.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import ads.core.BinderProxyBase;

public final class AssetPackExtractionCallbackProxy extends BinderProxyBase {

  public final void onStatusChanged(Bundle state) {
    Parcel in = obtainParcel();
    // Marks the bundle as present before writing it
    in.writeInt(1);
    state.writeToParcel(in, 0);
    transact(3, in);
  }

  public AssetPackExtractionCallbackProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback", 2);
  }
}
