package app.image;

import android.text.TextUtils;

import app.media2.MediaUtils;

/**
 * A keyed option with a default value, used to configure resource loads. Options are equal when
 * their keys are equal.
 */
public final class Option {
    public static final MediaUtils DEFAULT_UPDATER = new MediaUtils(21);

    public final String key;
    // Filled lazily with the key's UTF-8 bytes.
    public volatile byte[] keyBytes;
    public final Object value;
    public final KeyUpdater updater;

    public Option(String key, Object value, KeyUpdater updater) {
        // A null or empty key is rejected because the key alone defines equality and hashing.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Uses DEFAULT_UPDATER; use the constructor to supply another updater.
     */
    public static Option of(String key, Object value) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            // Only keys are compared, so options with the same key but different values or
            // updaters share one slot in Options.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
