package com.squareup.picasso;

import android.widget.ImageView;

/** RequestCreator: c = into(ImageView, Callback), b(int) = error(int), b.a = resize, a() = centerCrop(). */
public final class n_2 {
    private final RequestCreator creator;
    public final Data b;

    n_2(RequestCreator creator) {
        this.creator = creator;
        this.b = new Data();
    }

    public n_2 b(int errorResId) {
        creator.error(errorResId);
        return this;
    }

    public n_2 a() {
        creator.centerCrop();
        return this;
    }

    public void c(ImageView target, Callback callback) {
        creator.into(target, callback);
    }

    /** The request data builder: a = resize. */
    public final class Data {
        public Data a(int targetWidth, int targetHeight) {
            creator.resize(targetWidth, targetHeight);
            return this;
        }
    }
}
