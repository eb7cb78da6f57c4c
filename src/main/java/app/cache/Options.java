/*
 * Holds option-to-value overrides and falls back to each option's default when no override is set.
 * The same map drives equality, hashing and the disk-cache digest, so two Options with the same
 * overrides produce equal keys. updateDiskCacheKey feeds each stored entry to its option's updater
 * with the option's key bytes.
 */
package app.cache;

import collections.IndexedMap;

import java.security.MessageDigest;

import maps.HashCodeCachingMap;

public final class Options implements CacheKey {
    public final IndexedMap<Option<?>, Object> values = new HashCodeCachingMap<>();

    public void putAll(Options options) {
        // Entries from the other instance overwrite existing ones with the same option key.
        this.values.putAllFrom(options.values);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // Checks presence first so an override explicitly stored as null is returned as null
        // instead of falling back to the default.
        if (this.values.indexOfKey(option) >= 0) {
            return (T) this.values.getOrDefault(option, null);
        }
        return option.value;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Walks the map by index, so the digest follows the map's entry order; only overridden
        // options contribute, not defaults.
        for (int i = 0; i < this.values.size; i++) {
            Option option = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.KeyUpdater updater = option.updater;
            // Key bytes are computed lazily and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares stored overrides only; an Options with no entries equals any other empty
        // Options.
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.e_2.a("Options{values=");
        builder.append(this.values);
        builder.append('}');
        return builder.toString();
    }
}
