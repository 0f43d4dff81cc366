package app.image;

import java.security.MessageDigest;

/** Feeds an option's key bytes and value into a digest. */
public interface KeyUpdater {

    /**
     * keyBytes is the option key encoded with CacheKey.charset, as Options passes it.
     */
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
