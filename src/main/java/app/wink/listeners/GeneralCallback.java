/*
 * Nine shared instances of one callback class, told apart only by mode, serve as response and
 * error listeners and as a database function. a(Object) takes an open SQLiteDatabase, lists the
 * transport contexts that have events and converts the cursor through a6.k_2.Q with
 * DataCallbacks.nine. d(Object) casts the response to a String and, for most modes, parses it as
 * JSON and reads its error flag and message, while e(...) branches on mode for failures. No
 * instance holds state besides its mode.
 */
package app.wink.listeners;

import android.database.sqlite.SQLiteDatabase;

import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.WinkStatusActivity;
import biz.qualaro.wink.shared.NotificationService;

import java.util.List;

import app.message.DataCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeneralCallback implements
        l3.p_2.a_2,
        l3.p_2.b_2,
        a6.k_2.b_2 {

    /**
     * One instance per mode value 0 to 8; behaviour follows mode, not the field name.
     */
    public static final GeneralCallback STATUS_LOGGER = new GeneralCallback(0);
    public static final GeneralCallback SUCCESS_LOGGER = new GeneralCallback(1);
    public static final GeneralCallback STATUS_SUCCESS_LOGGER = new GeneralCallback(2);
    public static final GeneralCallback MESSAGING_LOGGER = new GeneralCallback(3);
    public static final GeneralCallback MESSAGING_OTHER_LOGGER = new GeneralCallback(4);
    public static final GeneralCallback WINK_STATUS_LOGGER = new GeneralCallback(5);
    public static final GeneralCallback NO_OP = new GeneralCallback(6);
    public static final GeneralCallback NOTIFICATION_OTHER_LOGGER = new GeneralCallback(7);
    public static final GeneralCallback NOTIFICATION_LOGGER = new GeneralCallback(8);

    @Override // a6.k_2.b_2
    public Object a(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        s5.a_2 q_executor = a6.k_2.r;
        // The join keeps only contexts with at least one event, and DISTINCT collapses a context
        // referenced by several events into one row. The empty argument array fills no
        // placeholders because the query has none.
        return (List) a6.k_2.Q(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), DataCallbacks.nine);
    }

    /**
     * Set once in the constructor and read by d and e to pick a branch.
     */
    public final int mode;

    public GeneralCallback(int mode) {
        this.mode = mode;
    }

    @Override // l3.p_2.b_2
    public void d(Object result) {
        // Modes 0 and 7 take the first JSON branch, and mode 1 only tests the text for
        // "successful". Modes 2 to 6, 8 and any other value take the default JSON branch.
        switch (this.mode) {
            case 0:
            case 7:
                String response = (String) result;
                try {
                    // Invalid JSON, or a missing "error" or "error_msg" key, throws JSONException,
                    // which is printed and swallowed.
                    JSONObject j = new JSONObject(response);
                    if (j.getBoolean("error")) {
                        String msg = j.getString("error_msg");
                        if (msg.contains("exists")) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                String mStatus = (String) result;
                int status_life = StatusUserActivity.ZERO;
                if (mStatus.contains("successful")) {
                }
                break;
            case 2:
            case 8:
            default:
                String r = (String) result;
                try {
                    JSONObject j = new JSONObject(r);
                    if (j.getBoolean("error")) {
                        String m = j.getString("error_msg");
                        if (m.contains("exists")) {
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override // l3.p_2.a_2
    public void e(l3.t_2 error) {
        // A mode outside 0 to 8 matches no case.
        switch (this.mode) {
            case 0:
                int status_life = StatusUserActivity.ZERO;
                break;
            case 1:
                int serviceId = NotificationService.NOTIFICATION_ID;
                break;
            case 2:
                int statusLife = StatusUserActivity.ZERO;
                break;
            case 3:
                int msg = WinkMessagingActivity.unusedValue;
                break;
            case 4:
                int uuid = WinkMessagingActivity.unusedValue;
                break;
            case 5:
                int status_list = WinkStatusActivity.DEFAULT_INDEX;
                break;
            case 6:
                // no-op
                break;
            case 7:
                int statusId = NotificationService.NOTIFICATION_ID;
                break;
            case 8:
                int notificationId = NotificationService.NOTIFICATION_ID;
                break;
        }
    }
}
