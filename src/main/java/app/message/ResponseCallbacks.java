/*
 * Holds thirteen shared callback instances, kinds 0 to 12, each implementing five callback
 * interfaces. b() reads a JSON object with name, importance and frames into a q_2, c() names the
 * device type from system features, a() advances a cursor, and d() inspects a response string.
 * Only d() reads kind.
 */
package app.message;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;

import java.io.IOException;

import app.wink.listeners.ResponseCallback;
import l3.p_2;
import l3.t_2;

import org.json.JSONException;
import org.json.JSONObject;

import t9.b0_2;
import t9.q_2;

/**
 * Shared callback instances; {@link #kind} selects the behaviour.
 */
public final class ResponseCallbacks
    implements p_2.a_2,
        p_2.b_2,
        a6.k_2.b_2,
        sa.g_2.a_2,
        u9.a_2.a_3 {

  public static final ResponseCallbacks zero = new ResponseCallbacks(0);
  public static final ResponseCallbacks one = new ResponseCallbacks(1);
  public static final ResponseCallbacks two = new ResponseCallbacks(2);
  public static final ResponseCallbacks three = new ResponseCallbacks(3);
  public static final ResponseCallbacks four = new ResponseCallbacks(4);
  public static final ResponseCallbacks five = new ResponseCallbacks(5);
  public static final ResponseCallbacks six = new ResponseCallbacks(6);
  public static final ResponseCallbacks seven = new ResponseCallbacks(7);
  public static final ResponseCallbacks eight = new ResponseCallbacks(8);
  public static final ResponseCallbacks nine = new ResponseCallbacks(9);
  public static final ResponseCallbacks ten = new ResponseCallbacks(10);
  public static final ResponseCallbacks eleven = new ResponseCallbacks(11);
  public static final ResponseCallbacks twelve = new ResponseCallbacks(12);

  /**
   * Kinds 1 and 2 only cast the argument in d(); every other kind takes its JSON branch.
   */
  public final int kind;

  public ResponseCallbacks(int kind) {
    this.kind = kind;
  }

  @Override
  public Object b(JsonReader reader) throws IOException {
    String name = null;
    Integer importance = null;
    b0_2 vibration = null;
    reader.beginObject();
    // Keys may appear in any order; unknown keys are skipped and a repeated key keeps its last
    // value.
    while (reader.hasNext()) {
      String jsonName = reader.nextName();
      switch (jsonName) {
        case "name":
          name = reader.nextString();
          if (name == null) {
            throw new NullPointerException("Null name");
          }
          break;
        case "importance":
          // JsonReader.nextInt accepts a number or numeric string that fits in an int and throws
          // otherwise.
          importance = reader.nextInt();
          break;
        case "frames":
          // Parsing of the frames value is handed to u9.a_2.c together with
          // ResponseCallback.notificationCallback.
          vibration = u9.a_2.c(reader, ResponseCallback.notificationCallback);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    // Lists every missing field before failing, e.g. an object with only name throws "Missing
    // required properties: importance frames".
    String missing = "";
    if (name == null) {
      missing += " name";
    }
    if (importance == null) {
      missing += " importance";
    }
    if (vibration == null) {
      missing += " frames";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new q_2(name, importance, vibration, null);
  }

  /** Returns the device type derived from the system features. */
  @Override
  public String c(Object callback) {
    Context context = (Context) callback;
    // Checks stop at the first match, so a device with both television and watch features reports
    // "tv"; later checks run only from their API level up, and no match gives an empty string.
    if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
      return "tv";
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
        && context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
      return "watch";
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
      return "auto";
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
      return "embedded";
    } else {
      return "";
    }
  }

  @Override
  public void d(Object callback) {
    switch (kind) {
      case 1:
        {
          String sender = (String) callback;
          boolean result = sender.contains("successful");
          break;
        }
      case 2:
        {
          String sender = (String) callback;
          boolean result = sender.contains("successful");
          break;
        }
      default:
        {
          String sender = (String) callback;
          try {
            JSONObject jsonObj = new JSONObject(sender);
            // getBoolean throws JSONException when "error" is missing or not coercible to a
            // boolean, as getString does for a missing "error_msg"; both land in the catch, as
            // does non-JSON text.
            if (jsonObj.getBoolean("error")) {
              jsonObj.getString("error_msg").contains("exists");
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
    }
  }

  @Override
  public Object a(Object callback) {
    // Returns a Boolean: false for an empty cursor or once the last row has been passed.
    return ((Cursor) callback).moveToNext();
  }

  @Override
  public void e(t_2 error) {
  }
}
