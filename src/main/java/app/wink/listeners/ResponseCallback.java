/*
 * Inspects reply strings for ten shared instances that differ only in kind, and also supplies a
 * JSON reading delegate and an error handler that ignores errors. In d, kinds 1 and 6 search the
 * text for "success". Every other kind parses the text as a JSON object and, when its "error"
 * field is true, searches "error_msg" for "exists".
 */
package app.wink.listeners;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCallback implements l3.p_2.a_2, l3.p_2.b_2, u9.a_2.a_3 {
    public static final ResponseCallback splashCallback = new ResponseCallback(0);
    public static final ResponseCallback successCallback = new ResponseCallback(1);
    public static final ResponseCallback statusCallback = new ResponseCallback(2);
    public static final ResponseCallback messagingCallback = new ResponseCallback(3);
    public static final ResponseCallback messagingRequestCallback = new ResponseCallback(4);
    public static final ResponseCallback editCallback = new ResponseCallback(5);
    public static final ResponseCallback splashVersionCallback = new ResponseCallback(6);
    public static final ResponseCallback videoCallback = new ResponseCallback(7);
    public static final ResponseCallback groupCallback = new ResponseCallback(8);
    public static final ResponseCallback notificationCallback = new ResponseCallback(9);
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object b(JsonReader p0) throws IOException {
        // The same reader goes straight to u9.a_2.a, and any IOException propagates to the caller.
        return u9.a_2.a(p0);
    }

    @Override
    public void e(l3.t_2 err) {
        // Errors are ignored.
    }

    @Override
    public void d(Object p0) {
        switch (kind) {
            case 1: {
                String result = (String) p0;
                // This is a plain substring test, so a reply such as "unsuccessful" also contains
                // "success".
                result.contains("success");
                break;
            }
            case 5: {
                String result = (String) p0;

                try {
                    // Text that is not a JSON object, a missing "error" key or a non-boolean value
                    // raises JSONException, which is caught and printed below. For example,
                    // {"error":"no"} fails at getBoolean, while {"error":"true"} passes, because
                    // org.json accepts the string forms.
                    JSONObject response = new JSONObject(result);
                    boolean error = response.getBoolean("error");
                    if (error) {
                        // getString throws JSONException when error_msg is absent, and that is
                        // caught too. When "error" is false, this lookup never runs.
                        response.getString("error_msg").contains("exists");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                String result = (String) p0;
                result.contains("success");
                break;
            }
            // Covers kinds 0, 2, 3, 4, 7, 8 and 9 with the same JSON handling as kind 5.
            default: {
                String result = (String) p0;

                try {
                    JSONObject response = new JSONObject(result);
                    boolean error = response.getBoolean("error");
                    if (error) {
                        response.getString("error_msg").contains("exists");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
