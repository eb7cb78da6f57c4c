package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

import app.wink.AppConfig;

/** Picasso as the app names it: d() = get(), f(String) = load(String), e(int) = load(resourceId). */
public final class k_2 {
    private final Picasso picasso;

    private k_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /**
     * Makes the process-wide Picasso one whose requests go through AppConfig.url (the backend
     * address setting); done once per Application.
     */
    public static synchronized void useBackend(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Picasso.singleton == null || Picasso.singleton.context != app) {
            Picasso.singleton = new Picasso.Builder(app).requestTransformer(request -> request.uri == null
                    ? request
                    : request.buildUpon().setUri(Uri.parse(AppConfig.url(request.uri.toString()))).build())
                    .build();
        }
    }

    public static k_2 d() {
        if (Picasso.singleton == null && PicassoProvider.context != null) {
            useBackend(PicassoProvider.context);
        }
        return new k_2(Picasso.get());
    }

    public n_2 f(String path) {
        return new n_2(picasso.load(path));
    }

    public n_2 e(int resourceId) {
        return new n_2(picasso.load(resourceId));
    }
}
