/*
 * Holds thirteen shared callback instances, kinds 0 to 12, each implementing five callback
 * interfaces. a() either turns cursor rows into a list of built objects (kind 9) or encodes a
 * report as UTF-8 bytes (other kinds). b() reads a JSON object with a filename and Base64 contents
 * into a t9.f_2, and c() reports the app's minimum SDK version. Only a() and d() look at kind.
 */
package app.message;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import l3.p_2;
import l3.t_2;

import t9.a0_2;

/**
 * Shared callback instances; {@link #kind} selects the behaviour.
 */
public final class DataCallbacks
    implements p_2.a_2,
        p_2.b_2,
        a6.k_2.b_2,
        sa.g_2.a_2,
        u9.a_2.a_3 {

  public static final DataCallbacks zero = new DataCallbacks(0);
  public static final DataCallbacks one = new DataCallbacks(1);
  public static final DataCallbacks two = new DataCallbacks(2);
  public static final DataCallbacks three = new DataCallbacks(3);
  public static final DataCallbacks four = new DataCallbacks(4);
  public static final DataCallbacks five = new DataCallbacks(5);
  public static final DataCallbacks six = new DataCallbacks(6);
  public static final DataCallbacks seven = new DataCallbacks(7);
  public static final DataCallbacks eight = new DataCallbacks(8);
  public static final DataCallbacks nine = new DataCallbacks(9);
  public static final DataCallbacks ten = new DataCallbacks(10);
  public static final DataCallbacks eleven = new DataCallbacks(11);
  public static final DataCallbacks twelve = new DataCallbacks(12);

  /**
   * Set once in the constructor; b(), c() and e() behave the same for every value.
   */
  public final int kind;

  public DataCallbacks(int kind) {
    this.kind = kind;
  }

  @Override
  public Object a(Object callback) {
    switch (kind) {
      case 9:
        {
          // Builds one entry per cursor row
          Cursor cursor = (Cursor) callback;
          ArrayList<Object> messages = new ArrayList<>();
          // Starts from the cursor's current position, so an empty cursor, or one already past its
          // last row, yields an empty list.
          while (cursor.moveToNext()) {
            v5.h_2.a_2 messageBuilder = v5.h_2.a();
            messageBuilder.a(cursor.getString(1));
            // Column 1 is a string, column 2 an int mapped through d6.a_2.b, and column 3 an
            // optional Base64 string.
            s5.b_2 messageType = d6.a_2.b(cursor.getInt(2));
            v5.b_2.b_3 extensionBuilder = (v5.b_2.b_3) messageBuilder;
            extensionBuilder.c = messageType;
            String encoded = cursor.getString(3);
            // A null column stays null rather than reaching Base64.decode.
            extensionBuilder.b = encoded == null ? null : Base64.decode(encoded, 0);
            messages.add(extensionBuilder.b());
          }
          return messages;
        }
      default:
        {
          a0_2 report = (a0_2) callback;
          // Reached by every kind except 9; the argument must be an a0_2, else the cast throws
          // ClassCastException.
          return x9.a_2.b.h(report).getBytes(Charset.forName("UTF-8"));
        }
    }
  }

  @Override
  public Object b(JsonReader reader) throws IOException {
    String filename = null;
    byte[] contents = null;

    reader.beginObject();
    // Keys may come in any order; unknown keys are skipped with their values, and a repeated key
    // keeps its last value.
    while (reader.hasNext()) {
      String jsonName = reader.nextName();
      switch (jsonName) {
        case "filename":
          filename = reader.nextString();
          if (filename == null) {
            throw new NullPointerException("Null filename");
          }
          break;
        case "contents":
          contents = Base64.decode(reader.nextString(), 2);
          if (contents == null) {
            throw new NullPointerException("Null contents");
          }
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    // Collects every missing field before failing, e.g. an object with only filename throws
    // "Missing required properties: contents".
    String missing = "";
    if (filename == null) {
      missing += " filename";
    }
    if (contents == null) {
      missing += " contents";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new t9.f_2(filename, contents, null);
  }

  /** Returns the minimum SDK version of the application. */
  @Override
  public String c(Object callback) {
    ApplicationInfo appInfo = ((Context) callback).getApplicationInfo();
    if (appInfo != null) {
      // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an empty
      // string, as when no ApplicationInfo is returned.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        return "";
      }
      return String.valueOf(appInfo.minSdkVersion);
    }
    return "";
  }

  @Override
  public void d(Object callback) {

    switch (kind) {
      case 6:
        String sender = (String) callback;
        boolean result = sender.contains("success");
        break;
      case 7:
        String sender1 = (String) callback;
        boolean result1 = sender1.contains("success");
        break;
      default:
        String sender2 = (String) callback;
        boolean result2 = sender2.contains("successfully");
    }
  }

  @Override
  public void e(t_2 error) {
  }
}
