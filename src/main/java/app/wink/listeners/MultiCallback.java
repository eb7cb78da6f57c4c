package app.wink.listeners;

import android.database.Cursor;
import android.util.JsonReader;

import biz.qualaro.wink.EditProfileActivity;
import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.comments.CommentsActivity;

import java.io.IOException;

/** Shared stateless callbacks; the behaviour is chosen by {@link #type}. */
public final class MultiCallback
        implements l3.p_2.a_2, a6.k_2.b_2, ma.a_2.a_3, u9.a_2.a_3 {
    /**
     * One shared instance per type; type is the only state, so the same instance can serve any
     * number of requests.
     */
    public static final MultiCallback VARIANT_0 = new MultiCallback(0);
    public static final MultiCallback VARIANT_1 = new MultiCallback(1);
    public static final MultiCallback VARIANT_2 = new MultiCallback(2);
    public static final MultiCallback VARIANT_3 = new MultiCallback(3);
    public static final MultiCallback VARIANT_4 = new MultiCallback(4);
    public static final MultiCallback VARIANT_5 = new MultiCallback(5);
    public static final MultiCallback VARIANT_7 = new MultiCallback(7);
    public final int type;

    // Error responses are ignored; the static reads only make sure the owning activity class is initialized.
    @Override
    public void e(l3.t_2 error) {
        switch (this.type) {
            case 0 -> {
                int i = EditProfileActivity.DEFAULT_INT;
            }
            case 1 -> {
                int i2 = StatusUserActivity.ZERO;
            }
            case 2 -> {
                int i3 = StatusUserActivity.ZERO;
            }
            case 3 -> {
                int i4 = WinkMessagingActivity.DEFAULT_INT;
            }
            case 4 -> {
                int i5 = WinkMessagingActivity.DEFAULT_INT;
            }
            // Types 5, 7 and any other value not listed above end here.
            default -> {
                int i6 = CommentsActivity.ZERO;
            }
        }
    }

    public MultiCallback(int i) {
        this.type = i;
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        // Parsing is handed to u9.a_2.b whatever the type.
        return u9.a_2.b(jsonReader);
    }

    @Override
    public void c(ma.b_2 value) {
        ma.a_2.a_3<Object> classInit = m9.u_2.c;
    }

    // Returns the first column of the next row as a long, or 0 when there is no row.
    @Override
    public Object a(Object cursor) {
        s5.a_2 classInit = a6.k_2.r;
        Cursor resultCursor = (Cursor) cursor;
        // A genuine first value of 0 cannot be told apart from an empty cursor. A cursor already
        // past its last row also gives 0.
        return Long.valueOf(resultCursor.moveToNext() ? resultCursor.getLong(0) : 0L);
    }
}
