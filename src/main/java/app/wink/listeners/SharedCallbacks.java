/*
 * Implements five callback interfaces in one class, with twelve shared instances numbered 0 to 11
 * in declaration order. Only e looks at the action code. a joins the byte blobs from a Cursor, b
 * reads one JSON object into a t9.n_2, c looks up the installer's package name, and d checks a
 * reply for "success", the same way for every instance.
 */
package app.wink.listeners;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import biz.qualaro.wink.NotificationActivity;
import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.WinkStatusActivity;
import biz.qualaro.wink.group.GroupDetailsActivity;
import biz.qualaro.wink.payment.MakePaymentActivity;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.ArrayList;

public final class SharedCallbacks implements l3.p_2.a_2, l3.p_2.b_2,
                                            a6.k_2.b_2, sa.g_2.a_2, u9.a_2.a_3 {

    public final static SharedCallbacks blobReader = new SharedCallbacks(0);
    public final static SharedCallbacks userParser = new SharedCallbacks(1);
    public final static SharedCallbacks installerReader = new SharedCallbacks(2);
    public final static SharedCallbacks successChecker = new SharedCallbacks(3);
    public final static SharedCallbacks activityNotifier = new SharedCallbacks(4);
    public final static SharedCallbacks groupNotifier = new SharedCallbacks(5);
    public final static SharedCallbacks profileNotifier = new SharedCallbacks(6);
    public final static SharedCallbacks paymentNotifier = new SharedCallbacks(7);
    public final static SharedCallbacks videoNotifier = new SharedCallbacks(8);
    public final static SharedCallbacks chatNotifier = new SharedCallbacks(9);
    public final static SharedCallbacks gameNotifier = new SharedCallbacks(10);
    public final static SharedCallbacks loginNotifier = new SharedCallbacks(11);
    final public int action;

    public SharedCallbacks(int action) {
        this.action = action;
    }

    /**
     * Reads column 0 of each remaining row in two passes: it first collects the blobs and sums
     * their lengths, then copies them back to back into one array. Rows of 3 and 5 bytes give an
     * 8-byte result, with the first row at offsets 0 to 2 and the second at 3 to 7; a cursor with
     * no further rows gives an empty array.
     */
    @Override
    public Object a(Object script) {
        Cursor cursor = (Cursor) script;
        s5.a_2 eventStoreValue = a6.k_2.r;
        ArrayList arrayList = new ArrayList();
        int totalLength = 0;
        // moveToNext starts from the cursor's current position, so rows already passed are
        // skipped.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            totalLength += blob.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < arrayList.size(); index++) {
            byte[] chunk = (byte[]) arrayList.get(index);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    /**
     * Reads one JSON object field by field and skips unknown fields; baseAddress, size and name
     * are required, and uuid is optional.
     */
    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        fa.a_2 createDeserializer = u9.a_2.a;

        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    break;
                case "uuid":
                    // uuid arrives Base64-encoded; flag 2 is Base64.NO_WRAP, and the decoded bytes
                    // become a String using the charset in t9.a0_2.a.
                    uuid = new String(Base64.decode(jsonReader.nextString(), 2), t9.a0_2.a);
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Each absent required field adds its name to missing through e.d_2.a, so one check below
        // covers all three; uuid is never checked.
        String missing = "";
        if (baseAddress == null) {
            missing = " baseAddress";
        }
        if (size == null) {
            missing = e.d_2.a(missing, " size");
        }
        if (name == null) {
            missing = e.d_2.a(missing, " name");
        }
        if (missing.isEmpty()) {
            // uuid may still be null here when the object had no uuid field.
            return new t9.n_2(baseAddress, size, name, uuid, null);
        }
        throw new IllegalStateException(e.d_2.a("Missing required properties:", missing));
    }

    @Override
    public String c(Object item) {
        Context context = (Context) item;
        // A null installer name yields an empty string; otherwise the name goes through
        // FirebaseCommonRegistrar.a.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    /**
     * Behaves the same for every instance: it casts the reply to String, which throws for other
     * types, and tests it for "success".
     */
    @Override
    public void d(Object items) {
        ((String) items).contains("success");
    }

    @Override
    public final void e(l3.t_2 data) {
        // Actions 6 and 8 to 11 match no case; each matched case only reads one static field.
        switch (action) {
            case 1:
                int statusUserDefault = StatusUserActivity.ZERO;
                break;
            case 3:
                int messagingDefault = WinkMessagingActivity.DEFAULT_VALUE;
                break;
            case 0:
                int notificationDefault = NotificationActivity.DEFAULT_VALUE;
                break;
            case 2:
                int winkDefault = WinkActivity.defaultFlag;
                break;
            case 4:
                int winkStatusDefault = WinkStatusActivity.DEFAULT_INDEX;
                break;
            case 5:
                int groupDefault = GroupDetailsActivity.DEFAULT_VALUE;
                break;
            case 7:
                com.paypal.android.sdk.payments.PayPalConfiguration paypalConfig = MakePaymentActivity.paypalConfig;
                break;

        }
    }
}
