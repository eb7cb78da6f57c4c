/*
 * One ServiceConnection class whose behaviour is chosen by mode, which the constructor fixes. Mode
 * 0 serves ServiceConnectionManager, and modes 1 to 7 each serve one activity type. In mode 0,
 * both callbacks only log and post work to the manager's handler: a ServiceConnectedRunnable on
 * connect and a ServiceCleanupTask on disconnect. State changes therefore run on that handler's
 * thread. In the activity modes, connect casts the binder to ServiceBinder and stores its service
 * on the activity. Every activity mode except 3 then calls h with a ConnectionCallback, and
 * disconnect sets the stored field back to null.
 */
package play.core.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import com.paypal.android.sdk.payments.PaymentMethodActivity;

import checkout.BaseServiceActivity;
import checkout.ConnectionCallback;
import checkout.ExtrasValidator;
import checkout.ProfileSharingCallback;
import checkout.ServiceBinder;

import binding.ServiceConnectedRunnable;

import java.util.Calendar;

public final class ServiceConnectionImpl implements ServiceConnection {

  /**
   * Picks the switch branch in both callbacks; only the constructors set it.
   */
  public final int mode;

  /**
   * Object the callbacks act on, cast according to mode; ServiceCleanupTask reads it back to reach
   * the manager.
   */
  public Object target;

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    switch (mode) {
      // Nothing is done with the binder here; it travels inside the posted runnable, so the
      // manager's state changes happen on its handler.
      case 0:
        ((ServiceConnectionManager) target).logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name);
        ServiceConnectionManager manager = (ServiceConnectionManager) target;
        Handler handler = manager.handler();
        Runnable task = new ServiceConnectedRunnable(this, binder);
        handler.post(task);
        break;
      // Unlike modes 2, 4 and 6 there is no isFinishing check; the service is stored and b is
      // called whenever h returns true.
      case 1:
        LoginActivity activity = ((LoginActivity) target);
        activity.D = ((ServiceBinder) binder).service;
        if (activity.D.h(new ConnectionCallback(this))) {
          activity.b();
        }
        break;
      // A finishing activity neither receives the service nor runs its follow-up.
      case 2:
        if (!((PayPalFuturePaymentActivity) target).isFinishing()) {
          PayPalFuturePaymentActivity futurePaymentActivity = ((PayPalFuturePaymentActivity) target);
          futurePaymentActivity.p = ((ServiceBinder) binder).service;
          // The cast null only selects which ConnectionCallback constructor overload is used.
          if (futurePaymentActivity.p.h(new ConnectionCallback(this, (android.support.v4.media.a_2) null))) {
            PayPalFuturePaymentActivity.b((PayPalFuturePaymentActivity)target);
          }
        }
        break;
      // The service is checked before use. A null p.p, invalid extras, or valid extras for which
      // hasTimeout is false each end in a logged message, result code 2 and finish.
      case 3:
        if (!((com.paypal.android.sdk.payments.PayPalProfileSharingActivity)target).isFinishing()) {
          PayPalProfileSharingActivity activity0 = (PayPalProfileSharingActivity)target;
          activity0.p = ((ServiceBinder) binder).service;
          String message = null;
          if (activity0.p.p == null) {
            message = "Service state invalid.  Did you start the PayPalService?";
          } else {
            ExtrasValidator ebi = new ExtrasValidator(activity0.getIntent(), ((com.paypal.android.sdk.payments.PayPalProfileSharingActivity)target).p.p, true);
            if (!ebi.isValid()) {
              message = "Service extras invalid.  Please see the docs.";
            } else if (ebi.hasTimeout()) {
              // If o returns true, the static a runs at once; otherwise n gets a time one second
              // ahead and g is called with a ProfileSharingCallback. Both branches break out of
              // the switch, skipping the error path.
              if (((com.paypal.android.sdk.payments.PayPalProfileSharingActivity)target).p.o()) {
                com.paypal.android.sdk.payments.PayPalProfileSharingActivity.a(((com.paypal.android.sdk.payments.PayPalProfileSharingActivity)target));
                break;
              } else {
                Calendar calendar = Calendar.getInstance();
                // Field 13 is Calendar.SECOND, so this moves the time forward by one second.
                calendar.add(13, 1);
                ((com.paypal.android.sdk.payments.PayPalProfileSharingActivity)target).n = calendar.getTime();
                PayPalProfileSharingActivity activity1 = (PayPalProfileSharingActivity)target;
                activity1.p.g(new ProfileSharingCallback(activity1), false);
                break;
              }
            } else {
              message = "Extras invalid.  Please see the docs.";
            }
          }
          if(message!=null){
            Log.e("PayPalProfileSharingActivity", message);
            ((com.paypal.android.sdk.payments.PayPalProfileSharingActivity)target).setResult(2);
            ((com.paypal.android.sdk.payments.PayPalProfileSharingActivity)target).finish();
          }
        }
        break;
      // Same guarded flow as mode 2, storing into p and calling the static b when h returns true.
      case 4:
        if (!((PaymentActivity) target).isFinishing()) {
          PaymentActivity activity1 = ((PaymentActivity) target);
          activity1.p = ((ServiceBinder) binder).service;
          if (activity1.p.h(new ConnectionCallback(this, (android.support.v4.media.b_2) null))) {
            com.paypal.android.sdk.payments.PaymentActivity.b((PaymentActivity)target);
          }
        }
        break;
      // There is no finishing check here; the c_2 cast selects the ConnectionCallback overload,
      // and h returning true leads to the static h.
      case 5:
        ((PaymentConfirmActivity) target).w = ((ServiceBinder) binder).service;
        if (((PaymentConfirmActivity) target).w.h(new ConnectionCallback(this, (android.support.v4.media.c_2) null))) {
          PaymentConfirmActivity.h((PaymentConfirmActivity) target);
        }
        break;
      // The two cast nulls select a further ConnectionCallback overload; the static c runs when h
      // returns true.
      case 6:
        if (!((PaymentMethodActivity) target).isFinishing()) {
          PaymentMethodActivity methodActivity = ((PaymentMethodActivity) target);
          methodActivity.u = ((ServiceBinder) binder).service;
          if (methodActivity.u.h(new ConnectionCallback(this, (android.support.v4.media.a_2) null,
              (android.support.v4.media.a_2) null))) {
            com.paypal.android.sdk.payments.PaymentMethodActivity.c((PaymentMethodActivity)target);
          }
        }
        break;
      // Same flow for BaseServiceActivity, storing into service and calling onServiceBound when h
      // returns true.
      case 7:
        BaseServiceActivity serviceActivity = ((BaseServiceActivity) target);
        serviceActivity.service = ((ServiceBinder) binder).service;
        if (serviceActivity.service.h(new ConnectionCallback(this, (android.support.v4.media.a_2) null,
            (android.support.v4.media.b_2) null))) {
          BaseServiceActivity.onServiceBound((BaseServiceActivity) target);
        }
        break;
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    switch (mode) {
      case 0:
        ((ServiceConnectionManager) target).logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        ServiceConnectionManager manager = (ServiceConnectionManager) target;
        Handler handler = manager.handler();
        Runnable task = new ServiceCleanupTask(this);
        handler.post(task);
        break;
      case 1:
        ((LoginActivity) target).D = null;
        break;
      case 2:
        ((PayPalFuturePaymentActivity)target).p = null;
        break;
      case 3:
        ((PayPalProfileSharingActivity)target).p = null;
        break;
      case 4:
        ((PaymentActivity) target).p = null;
        break;
      case 5:
        ((PaymentConfirmActivity) target).w = null;
        break;
      case 6:
        ((PaymentMethodActivity) target).u = null;
        break;
      case 7:
        ((BaseServiceActivity) target).service = null;
        break;
    }
  }

  /**
   * Each constructor pairs one target type with its mode, so the casts in the callbacks match;
   * BindServiceTask uses this mode 0 form.
   */
  public ServiceConnectionImpl(ServiceConnectionManager manager) {
    mode = 0;
    target = manager;
  }

  public ServiceConnectionImpl(LoginActivity activity) {
    mode = 1;
    target = activity;
  }

  public ServiceConnectionImpl(PayPalFuturePaymentActivity activity) {
    mode = 2;
    target = activity;
  }

  public ServiceConnectionImpl(PayPalProfileSharingActivity activity) {
    mode = 3;
    target = activity;
  }

  public ServiceConnectionImpl(PaymentActivity activity) {
    mode = 4;
    target = activity;
  }

  public ServiceConnectionImpl(PaymentConfirmActivity activity) {
    mode = 5;
    target = activity;
  }

  public ServiceConnectionImpl(PaymentMethodActivity activity) {
    mode = 6;
    target = activity;
  }

  public ServiceConnectionImpl(BaseServiceActivity activity) {
    mode = 7;
    target = activity;
  }
}
