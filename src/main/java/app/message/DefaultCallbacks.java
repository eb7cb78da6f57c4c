/*
 * Holds eleven shared callback instances whose kind is stored but never read, so all behave alike:
 * a() always throws b6.a_2 with a lock-timeout message around the given Throwable, b() hands JSON
 * parsing to u9.a_2.d, and c() reports the app's target SDK version.
 */
package app.message;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import java.io.IOException;

import l3.p_2;
import l3.t_2;

/**
 * Shared callback instances; {@link #kind} tells them apart.
 */
public final class DefaultCallbacks
    implements p_2.a_2,
        p_2.b_2,
        a6.k_2.b_2,
        sa.g_2.a_2,
        u9.a_2.a_3 {

  public static final DefaultCallbacks zero = new DefaultCallbacks(0);
  public static final DefaultCallbacks one = new DefaultCallbacks(1);
  public static final DefaultCallbacks two = new DefaultCallbacks(2);
  public static final DefaultCallbacks three = new DefaultCallbacks(3);
  public static final DefaultCallbacks four = new DefaultCallbacks(4);
  public static final DefaultCallbacks five = new DefaultCallbacks(5);
  public static final DefaultCallbacks six = new DefaultCallbacks(6);
  public static final DefaultCallbacks seven = new DefaultCallbacks(7);
  public static final DefaultCallbacks eight = new DefaultCallbacks(8);
  public static final DefaultCallbacks ten = new DefaultCallbacks(10);
  public static final DefaultCallbacks eleven = new DefaultCallbacks(11);

  public final int kind;

  public DefaultCallbacks(int kind) {
    this.kind = kind;
  }

  @Override
  public Object a(Object callback) {
    Throwable cause = (Throwable) callback;
    // Never returns normally; the argument must be a Throwable, which becomes the cause.
    throw new b6.a_2("Timed out while trying to acquire the lock.", cause);
  }

  @Override
  public Object b(JsonReader reader) throws IOException {
    return u9.a_2.d(reader);
  }

  /** Returns the target SDK version of the application. */
  @Override
  public String c(Object callback) {
    ApplicationInfo appInfo = ((Context) callback).getApplicationInfo();
    // Unlike the minimum SDK lookup in DataCallbacks, this needs no API level check; it returns an
    // empty string only when no ApplicationInfo is available.
    if (appInfo != null) {
      return String.valueOf(appInfo.targetSdkVersion);
    }
    return "";
  }

  @Override
  public void d(Object callback) {
    // The argument must be a String; anything else throws ClassCastException.
    String sender = (String) callback;
    boolean result = sender.contains("successfully");
  }

  @Override
  public void e(t_2 error) {
  }
}
