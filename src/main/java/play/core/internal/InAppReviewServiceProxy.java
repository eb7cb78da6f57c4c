/*
 * Wraps a remote IBinder as an InAppReviewService through BinderProxyBase, passing that
 * interface's descriptor string.
 */
package play.core.internal;

import android.os.IBinder;

import ads.core.BinderProxyBase;

public final class InAppReviewServiceProxy extends BinderProxyBase implements InAppReviewService {

  public InAppReviewServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService", 2);
  }
}
