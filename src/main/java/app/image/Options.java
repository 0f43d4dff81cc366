/*
 * Keeps option values in a CachedArrayMap and serves as a cache key. Equality and hash are
 * delegated to that map, and updateDiskCacheKey feeds each entry, in map index order, to its
 * option's own KeyUpdater.
 */
package app.image;

import java.security.MessageDigest;

import util.CachedArrayMap;

/**
 * A set of option values keyed by {@link Option}, usable as a cache key.
 */
public final class Options implements CacheKey {
    public final CachedArrayMap values = new CachedArrayMap();

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        for (int i = 0; i < values.size; i++) {
            Option key = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            KeyUpdater updater = key.updater;
            // The bytes are stored on the shared Option, so later digests reuse them; two threads
            // racing here only compute the same bytes twice.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(CacheKey.charset);
            }
            updater.update(key.keyBytes, value, digest);
        }
    }

    public Object getValue(Option option) {
        // A present option returns its stored value, even if that value is null; an absent option
        // falls back to the Option's own default value.
        return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
