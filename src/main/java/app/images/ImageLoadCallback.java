package app.images;

/** Picasso Callback (as imageload.ImageLoadCallback) under the name the callers import. */
public interface ImageLoadCallback extends imageload.ImageLoadCallback {
}
