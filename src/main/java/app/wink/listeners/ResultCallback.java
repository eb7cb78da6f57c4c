/*
 * Eight shared instances, told apart only by mode, act as response and error listeners, a function
 * and a JSON reader hook. a(Object) turns the Throwable it receives into a thrown b6.a_2 carrying
 * a timeout message, and b(JsonReader) hands the reader to u9.a_2.b. d(Object) casts the response
 * to a String and tests it for a success word, while e(...) branches on mode for failures.
 */
package app.wink.listeners;

import android.util.JsonReader;

import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.comments.CommentsActivity;
import biz.qualaro.wink.shared.NotificationService;

import app.groupmembers.GroupContactAdapter;

import java.io.IOException;

public final class ResultCallback implements l3.p_2.a_2,
        l3.p_2.b_2,
        a6.k_2.b_2,
        u9.a_2.a_3 {

    /**
     * One instance per mode value 0 to 7; behaviour follows mode, not the field name.
     */
    public static final ResultCallback LOG_STATUS = new ResultCallback(0);
    public static final ResultCallback LOG_STATUS_ALT = new ResultCallback(1);
    public static final ResultCallback LOG_SUCCESS = new ResultCallback(2);
    public static final ResultCallback LOG_MESSAGING = new ResultCallback(3);
    public static final ResultCallback LOG_COMMENTS = new ResultCallback(4);
    public static final ResultCallback LOG_CODE_VERIFY = new ResultCallback(5);
    public static final ResultCallback NO_OP = new ResultCallback(6);
    public static final ResultCallback LOG_NOTIFICATION = new ResultCallback(7);

    public final int mode;

    @Override // a6.k_2.b_2
    public Object a(Object input) {
        Throwable cause = (Throwable) input;
        s5.a_2 storeConstant = a6.k_2.r;
        // Never returns normally: every call throws, with the input passed as the cause.
        throw new b6.a_2("Timed out while trying to open db.", cause);
    }

    public ResultCallback(int mode) {
        this.mode = mode;
    }

    @Override // u9.a_2.a_3
    public Object b(JsonReader reader) throws IOException {
        // Any IOException from u9.a_2.b passes straight out to the caller.
        return u9.a_2.b(reader);
    }


    @Override // l3.p_2.b_2
    public void d(Object mV) {
        switch (this.mode) {
            // Only mode 2 looks for "success"; every other mode looks for "successfully". A result
            // that is not a String fails the cast with ClassCastException.
            case 2:
                String mStatus = (String) mV;
                int status_life = StatusUserActivity.ZERO;
                if (mStatus.contains("success")) {
                }
                break;

            default:
                String status_id = (String) mV;
                int uuid = WinkMessagingActivity.unusedValue;
                if (status_id.contains("successfully")) {
                }
                break;
        }
    }

    @Override // l3.p_2.a_2
    public void e(l3.t_2 error) {
        // Modes 2 and 3 share one branch, and a mode outside 0 to 7 matches no case.
        switch (this.mode) {
            case 0:
                int status_life = StatusUserActivity.ZERO;
                break;
            case 1:
                int status_loadfeed = StatusUserActivity.ZERO;
                break;
            case 2:
            case 3:
                int notificationId = NotificationService.NOTIFICATION_ID;
                break;
            case 4:
                int add_comment = CommentsActivity.ZERO;
                break;
            case 5:
                int update = GroupContactAdapter.NO_FLAGS;
                break;
            case 6:
                // no-op
                break;
            case 7:
                int statusId = NotificationService.NOTIFICATION_ID;
                break;
        }
    }
}
