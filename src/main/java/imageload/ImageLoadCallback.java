package imageload;

import com.squareup.picasso.Callback;

/** Picasso Callback (onSuccess / onError) under the name the callers use. */
public interface ImageLoadCallback extends Callback {
}
