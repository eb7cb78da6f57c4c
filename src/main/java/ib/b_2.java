package ib;

import com.squareup.picasso.Callback;

/** Picasso Callback: b = onSuccess, a = onError. */
public interface b_2 extends Callback {
    void b();

    void a(Exception e);

    @Override
    default void onSuccess() {
        b();
    }

    @Override
    default void onError(Exception e) {
        a(e);
    }
}
