/*
 * Defines a named cache option with a default value and a hook that writes the option into a
 * disk-cache digest. Identity rests on the key string alone, so two options with the same key
 * collide in any map, whatever their defaults or updaters.
 */
package app.cache;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * A no-op updater, so options made through of() add nothing to the digest.
     */
    public static final KeyUpdater<Object> DEFAULT_UPDATER = new KeyUpdater<Object>() {
        @Override
        public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        }
    };
    /**
     * Volatile so the lazily cached key bytes written by one thread are seen by others; a race at
     * worst computes the same bytes twice.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final KeyUpdater<T> updater;
    public final T value;

    public interface KeyUpdater<T> {
        void update(byte[] bArr, T t, MessageDigest messageDigest);
    }

    /**
     * The key must be non-empty and the updater non-null; the default value may be null.
     */
    public Option(String str, T t, KeyUpdater<T> keyUpdater) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = t;
        if (keyUpdater == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.updater = keyUpdater;
    }

    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(String str, T t) {
        Option<T> option = new Option<>(str, t, (KeyUpdater<T>) DEFAULT_UPDATER);
        return option;
    }

    @Override
    public boolean equals(Object obj) {
        // Default value and updater are ignored, so equals and hashCode agree on the key alone.
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.e_2.a("Option{key='");
        builder.append(this.key);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
