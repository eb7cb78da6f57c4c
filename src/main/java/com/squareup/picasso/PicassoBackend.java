package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

import app.wink.AppConfig;

/**
 * The backend address setting for Picasso. It sits in Picasso's package because it replaces the
 * process-wide instance that Picasso.get() returns.
 */
public final class PicassoBackend {
    private PicassoBackend() {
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
}
