/*
 * Declares an encoder over decoded resources that also hands out a Glide-side encoder chosen from
 * the given options.
 */
package app.cache;

import resources.DecodedResource;

public interface EncoderProvider<T> extends FileEncoder<DecodedResource<T>> {
    com.bumptech.glide.load.c_2 getEncoder(Options options);
}
